/*
 * Gives typed access to the views of the fragment_webview layout: a WebView, left and right
 * ImageViews each paired with a ConstraintLayout, and a webViewSpace layout, all under a
 * ConstraintLayout root. inflate builds the tree, and bind gathers six children by ID, throwing on
 * the first absent one. The found views are then passed to the private constructor.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind stores the root here, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView webViewNavLeft;

  @NonNull
  public final ConstraintLayout webViewNavLeftClick;

  @NonNull
  public final ImageView webViewNavRight;

  @NonNull
  public final ConstraintLayout webViewNavRightClick;

  @NonNull
  public final ConstraintLayout webViewSpace;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull WebView webView,
      @NonNull ImageView webViewNavLeft, @NonNull ConstraintLayout webViewNavLeftClick,
      @NonNull ImageView webViewNavRight, @NonNull ConstraintLayout webViewNavRightClick,
      @NonNull ConstraintLayout webViewSpace) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.webView = webView;
    this.webViewNavLeft = webViewNavLeft;
    this.webViewNavLeftClick = webViewNavLeftClick;
    this.webViewNavRight = webViewNavRight;
    this.webViewNavRightClick = webViewNavRightClick;
    this.webViewSpace = webViewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the layout root. If attachToParent is true,
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the lookups that follow, the root cast comes first, so a root of the wrong type
    // throws ClassCastException before any ID is checked.
    missingId: {
      // The root view itself is the constraint layout
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewNavLeft;
      ImageView webViewNavLeft = rootView.findViewById(id);
      if (webViewNavLeft == null) {
        break missingId;
      }

      id = R.id.webViewNavLeftClick;
      // Left and right each have an image and a separate layout, and the left pair is checked
      // before the right. So when views on both sides are missing, the left one is reported.
      ConstraintLayout webViewNavLeftClick = rootView.findViewById(id);
      if (webViewNavLeftClick == null) {
        break missingId;
      }

      id = R.id.webViewNavRight;
      ImageView webViewNavRight = rootView.findViewById(id);
      if (webViewNavRight == null) {
        break missingId;
      }

      id = R.id.webViewNavRightClick;
      ConstraintLayout webViewNavRightClick = rootView.findViewById(id);
      if (webViewNavRightClick == null) {
        break missingId;
      }

      id = R.id.webViewSpace;
      ConstraintLayout webViewSpace = rootView.findViewById(id);
      if (webViewSpace == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((ConstraintLayout) rootView, constraintLayout, webView,
          webViewNavLeft, webViewNavLeftClick, webViewNavRight, webViewNavRightClick, webViewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only webViewSpace is absent, five lookups succeed and the sixth breaks, so the
    // message ends in id/webViewSpace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
