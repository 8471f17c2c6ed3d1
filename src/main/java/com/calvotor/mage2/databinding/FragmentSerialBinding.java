/*
 * Binds the serial screen layout: a tab strip, a SerialViewPager2 and a background View inside a
 * ConstraintLayout root. Inflation and binding follow the same path as the other bindings:
 * inflate, optionally add to the parent, then bind. Unlike the others, the constraintLayout field
 * is not looked up by id. It is the root itself, so the binding holds the root twice, once in
 * rootView and once in constraintLayout.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.serial.views.layouts.SerialViewPager2;

public final class FragmentSerialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundTab;

  /**
   * The same object as the private rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TabLayout serialTabLayout;

  @NonNull
  public final SerialViewPager2 serialViewPager;

  private FragmentSerialBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundTab,
      @NonNull ConstraintLayout constraintLayout, @NonNull TabLayout serialTabLayout,
      @NonNull SerialViewPager2 serialViewPager) {
    this.rootView = rootView;
    this.backgroundTab = backgroundTab;
    this.constraintLayout = constraintLayout;
    this.serialTabLayout = serialTabLayout;
    this.serialViewPager = serialViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives layout params only; attachment is done by addView below.
    View root = inflater.inflate(R.layout.fragment_serial, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSerialBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.backgroundTab;
      View backgroundTab = rootView.findViewById(id);
      if (backgroundTab == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException here, after backgroundTab is found but before the tab layout and pager
      // are checked. It needs no null check, because rootView is already in hand.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.serialTabLayout;
      TabLayout serialTabLayout = rootView.findViewById(id);
      if (serialTabLayout == null) {
        break missingId;
      }

      id = R.id.serialViewPager;
      // The target type is the app's own pager class, so a view with this id of another type fails
      // the assignment with ClassCastException.
      SerialViewPager2 serialViewPager = rootView.findViewById(id);
      if (serialViewPager == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as constraintLayout.
      return new FragmentSerialBinding((ConstraintLayout) rootView, backgroundTab, constraintLayout,
          serialTabLayout, serialViewPager);
    }
    // Reports the first view not found, by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
