/*
 * Holds a typed reference to a large-banner list item's image view under a ScreenWidthLayout root.
 * inflate inflates the layout unattached and calls bind. bind finds the image by id and throws
 * with the id's resource name if it is absent.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.applovin.sdk.R;
import com.calvotor.mage2.ui.common.views.ScreenWidthLayout;

public final class TopLargeBannerListItemBinding implements ViewBinding {
  @NonNull
  private final ScreenWidthLayout rootView;

  @NonNull
  public final ImageView image;

  private TopLargeBannerListItemBinding(@NonNull ScreenWidthLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ScreenWidthLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLargeBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLargeBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(com.kodansha.kmanga.R.layout.top_large_banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLargeBannerListItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, id still holds the image's id, and the code after the block uses it in
    // the exception message.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast requires a ScreenWidthLayout root; any other root type throws ClassCastException.
      return new TopLargeBannerListItemBinding((ScreenWidthLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
