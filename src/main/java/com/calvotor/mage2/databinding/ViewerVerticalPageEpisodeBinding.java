/*
 * Binds the viewer_vertical_page_episode layout, a ConstraintLayout with a page image, a progress
 * bar inside a frame layout, and an included failure view wrapped in its own
 * ViewerLoadingImageFailedBinding. bind finds each view by id, fails on the first one missing, and
 * nests the failure view's binding inside this one.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class ViewerVerticalPageEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view found under the pageFailed id.
   */
  @NonNull
  public final ViewerLoadingImageFailedBinding pageFailed;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final ProgressBar pageProgressBar;

  @NonNull
  public final FrameLayout pageProgressLayout;

  private ViewerVerticalPageEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewerLoadingImageFailedBinding pageFailed, @NonNull ImageView pageImage,
      @NonNull ProgressBar pageProgressBar, @NonNull FrameLayout pageProgressLayout) {
    this.rootView = rootView;
    this.pageFailed = pageFailed;
    this.pageImage = pageImage;
    this.pageProgressBar = pageProgressBar;
    this.pageProgressLayout = pageProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerVerticalPageEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerVerticalPageEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches the root only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.viewer_vertical_page_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerVerticalPageEpisodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.pageFailed;
      View pageFailed = rootView.findViewById(id);
      if (pageFailed == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws leaves this
      // method before pageImage is searched for.
      ViewerLoadingImageFailedBinding binding_pageFailed = ViewerLoadingImageFailedBinding.bind(pageFailed);

      id = R.id.pageImage;
      ImageView pageImage = rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.pageProgressBar;
      ProgressBar pageProgressBar = rootView.findViewById(id);
      if (pageProgressBar == null) {
        break missingId;
      }

      id = R.id.pageProgressLayout;
      FrameLayout pageProgressLayout = rootView.findViewById(id);
      if (pageProgressLayout == null) {
        break missingId;
      }

      // Casts the root only after all four lookups pass; a root of another type throws
      // ClassCastException.
      return new ViewerVerticalPageEpisodeBinding((ConstraintLayout) rootView, binding_pageFailed,
          pageImage, pageProgressBar, pageProgressLayout);
    }
    // id refers to the view that was missing, so the message names it; a failure inside the nested
    // bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
