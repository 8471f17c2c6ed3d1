/*
 * Binds one row of the title_detail_recommend_title_list_item layout, a ConstraintLayout holding
 * two TextViews and a RoundImageView. The inflate overloads inflate unattached and then call bind.
 * bind resolves the three children in order and throws on the first absent one.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.RoundImageView;

public final class TitleDetailRecommendTitleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleDetailRecommendCampaignText;

  /**
   * findViewById's result is cast to RoundImageView on assignment, so a view with this ID of
   * another class makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundImageView titleDetailRecommendTitleImage;

  @NonNull
  public final TextView titleDetailRecommendTitleText;

  private TitleDetailRecommendTitleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleDetailRecommendCampaignText,
      @NonNull RoundImageView titleDetailRecommendTitleImage,
      @NonNull TextView titleDetailRecommendTitleText) {
    this.rootView = rootView;
    this.titleDetailRecommendCampaignText = titleDetailRecommendCampaignText;
    this.titleDetailRecommendTitleImage = titleDetailRecommendTitleImage;
    this.titleDetailRecommendTitleText = titleDetailRecommendTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDetailRecommendTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDetailRecommendTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets LayoutParams of the parent's type but
    // is not added, leaving its placement to the caller.
    View root = inflater.inflate(R.layout.title_detail_recommend_title_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDetailRecommendTitleListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, which is what lets the code after the
    // block report the failing view.
    missingId: {
      id = R.id.titleDetailRecommendCampaignText;
      TextView titleDetailRecommendCampaignText = rootView.findViewById(id);
      if (titleDetailRecommendCampaignText == null) {
        break missingId;
      }

      id = R.id.titleDetailRecommendTitleImage;
      RoundImageView titleDetailRecommendTitleImage = rootView.findViewById(id);
      if (titleDetailRecommendTitleImage == null) {
        break missingId;
      }

      id = R.id.titleDetailRecommendTitleText;
      TextView titleDetailRecommendTitleText = rootView.findViewById(id);
      if (titleDetailRecommendTitleText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the cast requires the root to
      // be a ConstraintLayout.
      return new TitleDetailRecommendTitleListItemBinding((ConstraintLayout) rootView,
          titleDetailRecommendCampaignText, titleDetailRecommendTitleImage,
          titleDetailRecommendTitleText);
    }
    // For example, if the image lookup failed, the message ends with the resource name for
    // titleDetailRecommendTitleImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
