/*
 * Wraps a medium-banner list item whose layout is a single RoundImageView, exposed both as the
 * root and as image. inflate inflates the layout unattached and hands the view to bind, which
 * checks for null and casts it without any id lookup.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.RoundImageView;

public final class TopMediumBannerListItemBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView image;

  private TopMediumBannerListItemBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMediumBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopMediumBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.top_medium_banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopMediumBannerListItemBinding bind(@NonNull View rootView) {
    // Without this check, a null view would pass both casts and yield a binding whose root and
    // image are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image, so image and getRoot() return the same object. A root of
    // another type throws ClassCastException here.
    RoundImageView image = (RoundImageView) rootView;

    return new TopMediumBannerListItemBinding((RoundImageView) rootView, image);
  }
}
