/*
 * Wraps a layout whose root is a ConstraintLayout and exposes that root again as
 * listConstraintLayout, with no child lookups. Both inflate overloads end in bind.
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

public final class SerialListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listConstraintLayout;

  private SerialListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listConstraintLayout) {
    this.rootView = rootView;
    this.listConstraintLayout = listConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the returned binding always wraps the newly inflated
    // root. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.serial_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialListItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here because the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout listConstraintLayout = (ConstraintLayout) rootView;

    // Both constructor arguments are the same object.
    return new SerialListItemBinding((ConstraintLayout) rootView, listConstraintLayout);
  }
}
