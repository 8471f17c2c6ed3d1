/*
 * View binding for one row of a device logout list: a root ConstraintLayout with a logout button
 * text and a device name text. bind looks up the two children in order and stops at the first one
 * missing, then throws a NullPointerException that carries that id's resource name. The inflate
 * overloads inflate the layout, attach it to the parent when asked, and bind it.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class LogoutDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView logoutDeviceName;

  private LogoutDeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView logoutButton, @NonNull TextView logoutDeviceName) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
    this.logoutDeviceName = logoutDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDeviceListItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    // Exits on the first null lookup, so the later lookups are not tried.
    missingId: {
      id = R.id.logoutButton;
      // A null result means this view has no descendant with that id, and the method then reports
      // logoutButton.
      TextView logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logoutDeviceName;
      TextView logoutDeviceName = rootView.findViewById(id);
      if (logoutDeviceName == null) {
        break missingId;
      }

      // Only reached when both views are found; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new LogoutDeviceListItemBinding((ConstraintLayout) rootView, logoutButton,
          logoutDeviceName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LogoutDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached under parent, so the parent's layout params still apply.
    View root = inflater.inflate(R.layout.logout_device_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
