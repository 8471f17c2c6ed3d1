/*
 * Binds the recommended title list item layout and exposes its RoundImageView along with the
 * ConstraintLayout root. bind looks up only the image by id. recommendTitleListConstraint is the
 * root itself, so the same object is reachable through getRoot and through that field.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.RoundImageView;

public final class RecommendTitleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView recommendTitleImage;

  @NonNull
  public final ConstraintLayout recommendTitleListConstraint;

  private RecommendTitleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView recommendTitleImage,
      @NonNull ConstraintLayout recommendTitleListConstraint) {
    this.rootView = rootView;
    this.recommendTitleImage = recommendTitleImage;
    this.recommendTitleListConstraint = recommendTitleListConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root that bind casts. Attaching to the parent is done
    // separately and only when requested.
    View root = inflater.inflate(R.layout.recommend_title_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendTitleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Only recommendTitleImage is searched, so it is the only id the exception can report.
    missingId: {
      id = R.id.recommendTitleImage;
      RoundImageView recommendTitleImage = (RoundImageView) rootView.findViewById(id);
      if (recommendTitleImage == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused as recommendTitleListConstraint, so this step
      // can fail only through the cast.
      ConstraintLayout recommendTitleListConstraint = (ConstraintLayout) rootView;

      return new RecommendTitleListItemBinding((ConstraintLayout) rootView, recommendTitleImage,
          recommendTitleListConstraint);
    }
    // Reached only when recommendTitleImage is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
