/*
 * Binds the two-page horizontal viewer layout: a ConstraintLayout root with a left and a right
 * page, each made of an image, a progress bar, a frame layout and a failure view. bind walks the
 * left page's views, then the right page's. For each failure view it builds a nested
 * ViewerLoadingImageFailedBinding from the found view. Every lookup must succeed before the
 * binding is built, so a later miss discards any nested binding already made.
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

public final class ViewerHorizontalImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the one cast root to both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView leftPage;

  /**
   * A nested binding built from the view with ID leftPageFailed, so the failure view's own
   * children are reached through it rather than through this binding.
   */
  @NonNull
  public final ViewerLoadingImageFailedBinding leftPageFailed;

  @NonNull
  public final ProgressBar leftPageProgressBar;

  @NonNull
  public final FrameLayout leftPageProgressLayout;

  @NonNull
  public final ImageView rightPage;

  @NonNull
  public final ViewerLoadingImageFailedBinding rightPageFailed;

  @NonNull
  public final ProgressBar rightPageProgressBar;

  @NonNull
  public final FrameLayout rightPageProgressLayout;

  private ViewerHorizontalImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView leftPage,
      @NonNull ViewerLoadingImageFailedBinding leftPageFailed,
      @NonNull ProgressBar leftPageProgressBar, @NonNull FrameLayout leftPageProgressLayout,
      @NonNull ImageView rightPage, @NonNull ViewerLoadingImageFailedBinding rightPageFailed,
      @NonNull ProgressBar rightPageProgressBar, @NonNull FrameLayout rightPageProgressLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.leftPage = leftPage;
    this.leftPageFailed = leftPageFailed;
    this.leftPageProgressBar = leftPageProgressBar;
    this.leftPageProgressLayout = leftPageProgressLayout;
    this.rightPage = rightPage;
    this.rightPageFailed = rightPageFailed;
    this.rightPageProgressBar = rightPageProgressBar;
    this.rightPageProgressLayout = rightPageProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerHorizontalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerHorizontalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewer_horizontal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerHorizontalImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-ID error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.leftPage;
      ImageView leftPage = rootView.findViewById(id);
      if (leftPage == null) {
        break missingId;
      }

      id = R.id.leftPageFailed;
      // Fetched as a plain View because it is only handed to the nested binding, never stored
      // directly.
      View leftPageFailed = rootView.findViewById(id);
      if (leftPageFailed == null) {
        break missingId;
      }
      // Any exception the nested bind throws propagates out of this method unchanged, since
      // nothing here catches it.
      ViewerLoadingImageFailedBinding binding_leftPageFailed = ViewerLoadingImageFailedBinding.bind(leftPageFailed);

      id = R.id.leftPageProgressBar;
      ProgressBar leftPageProgressBar = rootView.findViewById(id);
      if (leftPageProgressBar == null) {
        break missingId;
      }

      id = R.id.leftPageProgressLayout;
      FrameLayout leftPageProgressLayout = rootView.findViewById(id);
      if (leftPageProgressLayout == null) {
        break missingId;
      }

      id = R.id.rightPage;
      ImageView rightPage = rootView.findViewById(id);
      if (rightPage == null) {
        break missingId;
      }

      id = R.id.rightPageFailed;
      View rightPageFailed = rootView.findViewById(id);
      if (rightPageFailed == null) {
        break missingId;
      }
      // Built only after every left-page view was found. If the right progress bar is then
      // missing, both nested bindings already made are dropped with the exception.
      ViewerLoadingImageFailedBinding binding_rightPageFailed = ViewerLoadingImageFailedBinding.bind(rightPageFailed);

      id = R.id.rightPageProgressBar;
      ProgressBar rightPageProgressBar = rootView.findViewById(id);
      if (rightPageProgressBar == null) {
        break missingId;
      }

      id = R.id.rightPageProgressLayout;
      FrameLayout rightPageProgressLayout = rootView.findViewById(id);
      if (rightPageProgressLayout == null) {
        break missingId;
      }

      return new ViewerHorizontalImageBinding((ConstraintLayout) rootView, layout, leftPage,
          binding_leftPageFailed, leftPageProgressBar, leftPageProgressLayout, rightPage,
          binding_rightPageFailed, rightPageProgressBar, rightPageProgressLayout);
    }
    // id holds the ID from the step that failed, for example R.id.rightPageFailed if only that
    // view is absent. It never holds an ID from inside the nested layouts, since their lookups do
    // not touch id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
