/*
 * Gives typed access to the two children of the fragment_viewer_web_vertical layout, a
 * PageController and a WebView under a ConstraintLayout root. inflate builds the tree, and bind
 * checks both IDs and fails on the first one that is missing.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.viewer.common.views.PageController;

public final class FragmentViewerWebVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageController pageController;

  @NonNull
  public final WebView webView;

  private FragmentViewerWebVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageController pageController, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pageController = pageController;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewerWebVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewerWebVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the return value is the layout root, which bind then
    // expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_viewer_web_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewerWebVerticalBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, a break here leaves id on pageController or webView, whichever was
    // missing first.
    missingId: {
      id = R.id.pageController;
      PageController pageController = rootView.findViewById(id);
      if (pageController == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentViewerWebVerticalBinding((ConstraintLayout) rootView, pageController,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree with a PageController but no webView ID passes the first check and breaks at
    // the second, so the message names the webView resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
