/*
 * Gives typed access to the views of the fragment_viewer_horizontal layout: a ConstraintLayout
 * holding a HorizontalViewerViewPager, a PageController, a TutorialView and a
 * ViewerDirectionIndicatorView. inflate builds the tree and bind collects the four children by ID.
 * bind throws unless all four are present, so every field of a returned binding is filled.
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
import com.calvotor.mage2.ui.viewer.common.views.PageController;
import com.calvotor.mage2.ui.viewer.common.views.TutorialView;
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView;
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager;

public final class FragmentViewerHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewerDirectionIndicatorView directionIndicator;

  @NonNull
  public final PageController pageController;

  @NonNull
  public final TutorialView tutorialView;

  @NonNull
  public final HorizontalViewerViewPager viewerPager;

  private FragmentViewerHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewerDirectionIndicatorView directionIndicator,
      @NonNull PageController pageController, @NonNull TutorialView tutorialView,
      @NonNull HorizontalViewerViewPager viewerPager) {
    this.rootView = rootView;
    this.directionIndicator = directionIndicator;
    this.pageController = pageController;
    this.tutorialView = tutorialView;
    this.viewerPager = viewerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below, so the same
    // bind path runs whether or not the view is attached.
    View root = inflater.inflate(R.layout.fragment_viewer_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewerHorizontalBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break out of the block below reports the right
    // view.
    int id;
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

      id = R.id.tutorialView;
      TutorialView tutorialView = rootView.findViewById(id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.viewerPager;
      // findViewById is generic here, so a view with this ID but of another type makes the
      // assignment throw ClassCastException instead of breaking out.
      HorizontalViewerViewPager viewerPager = rootView.findViewById(id);
      if (viewerPager == null) {
        break missingId;
      }

      return new FragmentViewerHorizontalBinding((ConstraintLayout) rootView, directionIndicator,
          pageController, tutorialView, viewerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its full resource name for the message, such as
    // one ending in id/viewerPager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
