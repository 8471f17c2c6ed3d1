/*
 * Gives typed access to the views of the fragment_viewer_vertical layout, whose root is a
 * VerticalViewerMultiFingerDetectLayout holding a VerticalViewerRecyclerView, a PageController, a
 * TutorialView and a ViewerDirectionIndicatorView. The inflate overloads build the tree and call
 * bind, which finds the four children by ID. Only if all four exist does bind construct the
 * binding, with the root cast to its layout type.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.viewer.common.views.PageController;
import com.calvotor.mage2.ui.viewer.common.views.TutorialView;
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView;
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerMultiFingerDetectLayout;
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView;

public final class FragmentViewerVerticalBinding implements ViewBinding {
  /**
   * Typed as the custom root class, so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final VerticalViewerMultiFingerDetectLayout rootView;

  @NonNull
  public final ViewerDirectionIndicatorView directionIndicator;

  @NonNull
  public final PageController pageController;

  @NonNull
  public final VerticalViewerRecyclerView recyclerView;

  @NonNull
  public final TutorialView tutorialView;

  private FragmentViewerVerticalBinding(
      @NonNull VerticalViewerMultiFingerDetectLayout rootView,
      @NonNull ViewerDirectionIndicatorView directionIndicator,
      @NonNull PageController pageController, @NonNull VerticalViewerRecyclerView recyclerView,
      @NonNull TutorialView tutorialView) {
    this.rootView = rootView;
    this.directionIndicator = directionIndicator;
    this.pageController = pageController;
    this.recyclerView = recyclerView;
    this.tutorialView = tutorialView;
  }

  @Override
  @NonNull
  public VerticalViewerMultiFingerDetectLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to generate params from, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_viewer_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewerVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. The first one that returns null breaks out with id still
    // set to its ID, and later IDs are never checked.
    missingId: {
      id = R.id.directionIndicator;
      ViewerDirectionIndicatorView directionIndicator = rootView.findViewById(id);
      if (directionIndicator == null) {
        break missingId;
      }

      id = R.id.pageController;
      PageController pageController = rootView.findViewById(id);
      if (pageController == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VerticalViewerRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      TutorialView tutorialView = rootView.findViewById(id);
      if (tutorialView == null) {
        break missingId;
      }

      // The root cast is done last, after all children are found, and throws ClassCastException if
      // the root is some other type.
      return new FragmentViewerVerticalBinding((VerticalViewerMultiFingerDetectLayout) rootView,
          directionIndicator, pageController, recyclerView, tutorialView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
