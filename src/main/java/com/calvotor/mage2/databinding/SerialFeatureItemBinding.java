/*
 * Wraps a layout whose root is a ConstraintLayout and makes no child lookups. The root itself is
 * exposed as featureConstraintLayout, so that field and getRoot return the same object. Both
 * inflate overloads end in bind.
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

public final class SerialFeatureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout featureConstraintLayout;

  private SerialFeatureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout featureConstraintLayout) {
    this.rootView = rootView;
    this.featureConstraintLayout = featureConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When asked, addView does the attaching, so the binding wraps the
    // new root.
    View root = inflater.inflate(R.layout.serial_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialFeatureItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so a null root is rejected here with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ConstraintLayout featureConstraintLayout = (ConstraintLayout) rootView;

    return new SerialFeatureItemBinding((ConstraintLayout) rootView, featureConstraintLayout);
  }
}
