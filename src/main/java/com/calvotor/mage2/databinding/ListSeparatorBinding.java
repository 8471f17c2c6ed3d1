/*
 * View binding for a separator layout whose only view is its root ImageView. bind wraps a given
 * view, and each inflate overload inflates the layout and then binds the result.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class ListSeparatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ListSeparatorBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSeparatorBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name rather than failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not an ImageView.
    return new ListSeparatorBinding((ImageView) rootView);
  }

  @NonNull
  public static ListSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and attachment is then done
    // explicitly below.
    View root = inflater.inflate(R.layout.list_separator, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
