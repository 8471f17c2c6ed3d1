/*
 * Wraps the view tree of the viewer_page_max_ad_view layout, whose root is a
 * CommonViewerItemLayout, in an object with one typed field for each child view it needs. Callers
 * either inflate the layout through one of the two inflate methods or hand an existing tree to
 * bind. Both paths end in bind, which finds every view by id and fails fast when one is absent.
 * All fields are final and set once in the private constructor, so a binding keeps the views it
 * was built with.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout;

public final class ViewerPageMaxAdViewBinding implements ViewBinding {
  @NonNull
  private final CommonViewerItemLayout rootView;

  @NonNull
  public final View heightAdjuster;

  @NonNull
  public final ImageView viewerPageMaxAdViewAdvertisementBackground;

  @NonNull
  public final TextView viewerPageMaxAdViewAdvertisementLabel;

  @NonNull
  public final ImageView viewerPageMaxAdViewAlterImage;

  @NonNull
  public final ImageView viewerPageMaxAdViewAppLogo;

  /**
   * This is not a child lookup: bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CommonViewerItemLayout viewerPageMaxAdViewConstraintLayout;

  private ViewerPageMaxAdViewBinding(@NonNull CommonViewerItemLayout rootView,
      @NonNull View heightAdjuster, @NonNull ImageView viewerPageMaxAdViewAdvertisementBackground,
      @NonNull TextView viewerPageMaxAdViewAdvertisementLabel,
      @NonNull ImageView viewerPageMaxAdViewAlterImage, @NonNull ImageView viewerPageMaxAdViewAppLogo,
      @NonNull CommonViewerItemLayout viewerPageMaxAdViewConstraintLayout) {
    this.rootView = rootView;
    this.heightAdjuster = heightAdjuster;
    this.viewerPageMaxAdViewAdvertisementBackground = viewerPageMaxAdViewAdvertisementBackground;
    this.viewerPageMaxAdViewAdvertisementLabel = viewerPageMaxAdViewAdvertisementLabel;
    this.viewerPageMaxAdViewAlterImage = viewerPageMaxAdViewAlterImage;
    this.viewerPageMaxAdViewAppLogo = viewerPageMaxAdViewAppLogo;
    this.viewerPageMaxAdViewConstraintLayout = viewerPageMaxAdViewConstraintLayout;
  }

  @Override
  @NonNull
  public CommonViewerItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerPageMaxAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerPageMaxAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached; attaching happens below only when asked for. If attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.viewer_page_max_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerPageMaxAdViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.heightAdjuster;
      View heightAdjuster = rootView.findViewById(id);
      if (heightAdjuster == null) {
        break missingId;
      }

      id = R.id.viewerPageMaxAdViewAdvertisementBackground;
      ImageView viewerPageMaxAdViewAdvertisementBackground = rootView.findViewById(id);
      if (viewerPageMaxAdViewAdvertisementBackground == null) {
        break missingId;
      }

      id = R.id.viewerPageMaxAdViewAdvertisementLabel;
      TextView viewerPageMaxAdViewAdvertisementLabel = rootView.findViewById(id);
      if (viewerPageMaxAdViewAdvertisementLabel == null) {
        break missingId;
      }

      id = R.id.viewerPageMaxAdViewAlterImage;
      ImageView viewerPageMaxAdViewAlterImage = rootView.findViewById(id);
      if (viewerPageMaxAdViewAlterImage == null) {
        break missingId;
      }

      id = R.id.viewerPageMaxAdViewAppLogo;
      ImageView viewerPageMaxAdViewAppLogo = rootView.findViewById(id);
      if (viewerPageMaxAdViewAppLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CommonViewerItemLayout, and it
      // runs only after all five child views were found.
      CommonViewerItemLayout viewerPageMaxAdViewConstraintLayout = (CommonViewerItemLayout) rootView;

      return new ViewerPageMaxAdViewBinding((CommonViewerItemLayout) rootView, heightAdjuster,
          viewerPageMaxAdViewAdvertisementBackground, viewerPageMaxAdViewAdvertisementLabel,
          viewerPageMaxAdViewAlterImage, viewerPageMaxAdViewAppLogo,
          viewerPageMaxAdViewConstraintLayout);
    }
    // Reached only through a break, when id still holds the id of the first view that was not
    // found. For example, if heightAdjuster exists but the background image does not, the message
    // names the background's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
