/*
 * Binds the viewer_page_support layout: two Lottie animation views and a height adjuster under a
 * CommonViewerItemLayout root, all looked up by id in bind, which both inflate methods call after
 * inflating.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout;

public final class ViewerPageSupportBinding implements ViewBinding {
  @NonNull
  private final CommonViewerItemLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView confettiBaseAnimationView;

  @NonNull
  public final View heightAdjuster;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ViewerPageSupportBinding(@NonNull CommonViewerItemLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull LottieAnimationView confettiBaseAnimationView, @NonNull View heightAdjuster) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.confettiBaseAnimationView = confettiBaseAnimationView;
    this.heightAdjuster = heightAdjuster;
  }

  @Override
  @NonNull
  public CommonViewerItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerPageSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerPageSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.viewer_page_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerPageSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in field order, and findViewById searches rootView and its descendants, so
      // each id may sit at any depth in the tree.
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.confettiBaseAnimationView;
      LottieAnimationView confettiBaseAnimationView = rootView.findViewById(id);
      if (confettiBaseAnimationView == null) {
        break missingId;
      }

      id = R.id.heightAdjuster;
      View heightAdjuster = rootView.findViewById(id);
      if (heightAdjuster == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type fails
      // here with ClassCastException rather than with the missing-view error.
      return new ViewerPageSupportBinding((CommonViewerItemLayout) rootView, animationView,
          confettiBaseAnimationView, heightAdjuster);
    }
    // id holds the id of the first lookup that came back null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
