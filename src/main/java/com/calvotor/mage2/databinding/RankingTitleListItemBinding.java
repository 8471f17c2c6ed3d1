/*
 * Binds the ranking title list item layout, holding two RoundImageView children and a rank
 * TextView in final fields next to the ConstraintLayout root. Both inflate variants end in bind.
 * bind checks logoLowerImage, rankText and rankingTitleImage in that order and throws a
 * NullPointerException naming the first absent id.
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

public final class RankingTitleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView logoLowerImage;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final RoundImageView rankingTitleImage;

  private RankingTitleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView logoLowerImage, @NonNull TextView rankText,
      @NonNull RoundImageView rankingTitleImage) {
    this.rootView = rootView;
    this.logoLowerImage = logoLowerImage;
    this.rankText = rankText;
    this.rankingTitleImage = rankingTitleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false ensures the inflated item, not the parent, is what bind receives. The addView adds it
    // to the parent only on request.
    View root = inflater.inflate(R.layout.ranking_title_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingTitleListItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup, so a layout lacking only rankingTitleImage
    // reports that id after both earlier views were found.
    missingId: {
      id = R.id.logoLowerImage;
      // The cast expects a RoundImageView or a subclass under this id; another view type throws
      // ClassCastException rather than reaching the missing-id path.
      RoundImageView logoLowerImage = (RoundImageView) rootView.findViewById(id);
      if (logoLowerImage == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = (TextView) rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.rankingTitleImage;
      RoundImageView rankingTitleImage = (RoundImageView) rootView.findViewById(id);
      if (rankingTitleImage == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root element in the layout.
      return new RankingTitleListItemBinding((ConstraintLayout) rootView, logoLowerImage, rankText,
          rankingTitleImage);
    }
    // getResourceName converts the failing id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
