/*
 * Binds the horizontal page episode layout, a ConstraintLayout root holding one
 * HorizontalViewerPageView. inflate builds the root, and bind looks the page view up by ID,
 * throwing with its resource name when it is absent.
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
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerPageView;

public final class ViewerHorizontalPageEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalViewerPageView pageView;

  private ViewerHorizontalPageEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalViewerPageView pageView) {
    this.rootView = rootView;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerHorizontalPageEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerHorizontalPageEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still gives the root the parent's layout params. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.viewer_horizontal_page_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerHorizontalPageEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pageView;
      // findViewById is generic, so the result is cast to HorizontalViewerPageView at this
      // assignment. A view of another type under this ID throws ClassCastException instead of
      // reaching the null check.
      HorizontalViewerPageView pageView = rootView.findViewById(id);
      if (pageView == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup, so a missing page view is reported before a
      // root that is not a ConstraintLayout.
      return new ViewerHorizontalPageEpisodeBinding((ConstraintLayout) rootView, pageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
