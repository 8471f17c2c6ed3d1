/*
 * Binds the viewer_page_video_ads layout, exposing the height adjuster, an image, a frame layout
 * and the CommonViewerItemLayout root, which doubles as the constraint layout field. inflate
 * builds the tree and hands it to bind. bind resolves each view by id, stops at the first one
 * missing and reports it by resource name.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout;

public final class ViewerPageVideoAdsBinding implements ViewBinding {
  @NonNull
  private final CommonViewerItemLayout rootView;

  @NonNull
  public final View heightAdjuster;

  @NonNull
  public final ImageView viewerHorizontalPageVideoAdsAlterImage;

  /**
   * Holds the root view itself, not a separate child, so it is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final CommonViewerItemLayout viewerHorizontalPageVideoAdsConstraintLayout;

  @NonNull
  public final FrameLayout viewerHorizontalPageVideoAdsFrameLayout;

  private ViewerPageVideoAdsBinding(@NonNull CommonViewerItemLayout rootView,
      @NonNull View heightAdjuster, @NonNull ImageView viewerHorizontalPageVideoAdsAlterImage,
      @NonNull CommonViewerItemLayout viewerHorizontalPageVideoAdsConstraintLayout,
      @NonNull FrameLayout viewerHorizontalPageVideoAdsFrameLayout) {
    this.rootView = rootView;
    this.heightAdjuster = heightAdjuster;
    this.viewerHorizontalPageVideoAdsAlterImage = viewerHorizontalPageVideoAdsAlterImage;
    this.viewerHorizontalPageVideoAdsConstraintLayout = viewerHorizontalPageVideoAdsConstraintLayout;
    this.viewerHorizontalPageVideoAdsFrameLayout = viewerHorizontalPageVideoAdsFrameLayout;
  }

  @Override
  @NonNull
  public CommonViewerItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerPageVideoAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerPageVideoAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and handled below instead, so the root is
    // added to parent only when asked for. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.viewer_page_video_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerPageVideoAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.heightAdjuster;
      View heightAdjuster = rootView.findViewById(id);
      if (heightAdjuster == null) {
        break missingId;
      }

      id = R.id.viewerHorizontalPageVideoAdsAlterImage;
      ImageView viewerHorizontalPageVideoAdsAlterImage = rootView.findViewById(id);
      if (viewerHorizontalPageVideoAdsAlterImage == null) {
        break missingId;
      }

      // The cast happens here, between lookups, so a root that is not a CommonViewerItemLayout
      // fails with ClassCastException before the frame layout is searched for.
      CommonViewerItemLayout viewerHorizontalPageVideoAdsConstraintLayout = (CommonViewerItemLayout) rootView;

      id = R.id.viewerHorizontalPageVideoAdsFrameLayout;
      FrameLayout viewerHorizontalPageVideoAdsFrameLayout = rootView.findViewById(id);
      if (viewerHorizontalPageVideoAdsFrameLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through the cast above, so both fields
      // refer to one view.
      return new ViewerPageVideoAdsBinding((CommonViewerItemLayout) rootView, heightAdjuster,
          viewerHorizontalPageVideoAdsAlterImage, viewerHorizontalPageVideoAdsConstraintLayout,
          viewerHorizontalPageVideoAdsFrameLayout);
    }
    // Only reached after a break, when id names the view that was not found; for example, it names
    // the frame layout if the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
