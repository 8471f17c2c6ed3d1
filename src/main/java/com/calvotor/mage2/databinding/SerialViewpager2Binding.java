/*
 * Wraps a layout whose root is a ViewPager2 and exposes that same pager as viewPagerInfinite; no
 * children are looked up. The root is created detached and then passed to bind.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.kodansha.kmanga.R;

public final class SerialViewpager2Binding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPagerInfinite;

  private SerialViewpager2Binding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPagerInfinite) {
    this.rootView = rootView;
    this.viewPagerInfinite = viewPagerInfinite;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialViewpager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialViewpager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.serial_viewpager2, parent, false);
    // Attaching is done here rather than by the inflater, so the binding wraps the pager itself. A
    // true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialViewpager2Binding bind(@NonNull View rootView) {
    // The cast would pass null through, so null is rejected up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ViewPager2 throws ClassCastException here.
    ViewPager2 viewPagerInfinite = (ViewPager2) rootView;

    return new SerialViewpager2Binding((ViewPager2) rootView, viewPagerInfinite);
  }
}
