/*
 * Gives typed access to the eight required views of the fragment_logout layout, whose root is a
 * NestedScrollView. One of the views is a ContentFitRecyclerView and the other seven are
 * TextViews. In this layout even the email address and password value views are TextViews, not
 * EditTexts. inflate builds the layout and passes its root to bind. bind looks up each view by ID
 * in order and throws a NullPointerException naming the first one not found.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;

public final class FragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView accountResignButton;

  /**
   * The only field that is not a TextView; its lookup in bind casts to ContentFitRecyclerView.
   */
  @NonNull
  public final ContentFitRecyclerView loginDeviceRecyclerView;

  @NonNull
  public final TextView loginDeviceTitle;

  @NonNull
  public final TextView loginEmailAddressTitle;

  /**
   * Typed as a TextView in this layout, so its text is set by code rather than typed in through an
   * EditText.
   */
  @NonNull
  public final TextView loginEmailAddressValue;

  @NonNull
  public final TextView loginPasswordTitle;

  @NonNull
  public final TextView loginPasswordValue;

  @NonNull
  public final TextView logoutExplanation;

  /**
   * Private, so every instance comes from bind with all eight views already checked non-null.
   */
  private FragmentLogoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView accountResignButton,
      @NonNull ContentFitRecyclerView loginDeviceRecyclerView,
      @NonNull TextView loginDeviceTitle, @NonNull TextView loginEmailAddressTitle,
      @NonNull TextView loginEmailAddressValue, @NonNull TextView loginPasswordTitle,
      @NonNull TextView loginPasswordValue, @NonNull TextView logoutExplanation) {
    this.rootView = rootView;
    this.accountResignButton = accountResignButton;
    this.loginDeviceRecyclerView = loginDeviceRecyclerView;
    this.loginDeviceTitle = loginDeviceTitle;
    this.loginEmailAddressTitle = loginEmailAddressTitle;
    this.loginEmailAddressValue = loginEmailAddressValue;
    this.loginPasswordTitle = loginPasswordTitle;
    this.loginPasswordValue = loginPasswordValue;
    this.logoutExplanation = logoutExplanation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and relies on addView below for attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountResignButton;
      TextView accountResignButton = rootView.findViewById(id);
      if (accountResignButton == null) {
        break missingId;
      }

      id = R.id.loginDeviceRecyclerView;
      // The implicit cast from findViewById throws ClassCastException if the view with this ID is
      // not a ContentFitRecyclerView.
      ContentFitRecyclerView loginDeviceRecyclerView = rootView.findViewById(id);
      if (loginDeviceRecyclerView == null) {
        // Example: if this view is missing, accountResignButton has already been found, and id
        // holds R.id.loginDeviceRecyclerView when the block is left. The message names it, and the
        // six later views are not looked up.
        break missingId;
      }

      id = R.id.loginDeviceTitle;
      TextView loginDeviceTitle = rootView.findViewById(id);
      if (loginDeviceTitle == null) {
        break missingId;
      }

      id = R.id.loginEmailAddressTitle;
      TextView loginEmailAddressTitle = rootView.findViewById(id);
      if (loginEmailAddressTitle == null) {
        break missingId;
      }

      id = R.id.loginEmailAddressValue;
      TextView loginEmailAddressValue = rootView.findViewById(id);
      if (loginEmailAddressValue == null) {
        break missingId;
      }

      id = R.id.loginPasswordTitle;
      TextView loginPasswordTitle = rootView.findViewById(id);
      if (loginPasswordTitle == null) {
        break missingId;
      }

      id = R.id.loginPasswordValue;
      TextView loginPasswordValue = rootView.findViewById(id);
      if (loginPasswordValue == null) {
        break missingId;
      }

      id = R.id.logoutExplanation;
      TextView logoutExplanation = rootView.findViewById(id);
      if (logoutExplanation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a NestedScrollView.
      return new FragmentLogoutBinding((NestedScrollView) rootView, accountResignButton,
          loginDeviceRecyclerView, loginDeviceTitle, loginEmailAddressTitle, loginEmailAddressValue,
          loginPasswordTitle, loginPasswordValue, logoutExplanation);
    }
    // Resolves the ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
