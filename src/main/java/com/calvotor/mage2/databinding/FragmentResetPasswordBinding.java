/*
 * Keeps typed references to every view of the reset-password form under a NestedScrollView root.
 * The views are the email and new-password fields, the re-entry field, the requirement texts with
 * their bullets, an explanation, and the send-request control. inflate creates the tree and hands
 * it to bind. bind resolves all fifteen views in one fixed order and throws as soon as one is
 * absent, so an instance exists only when every field is non-null.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type instead of a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView availablePasswordsMessage;

  @NonNull
  public final TextView availablePasswordsTitle;

  @NonNull
  public final TextView emailAddressTitle;

  /**
   * Only emailAddressValue, newPasswordValue and recheckPasswordValue are typed EditText. Every
   * other reference is a TextView or a plain View.
   */
  @NonNull
  public final EditText emailAddressValue;

  @NonNull
  public final TextView newPasswordTitle;

  @NonNull
  public final EditText newPasswordValue;

  @NonNull
  public final TextView passwordRequirementLimit;

  @NonNull
  public final TextView passwordRequirementLimitBullet;

  @NonNull
  public final TextView passwordRequirementType;

  @NonNull
  public final TextView passwordRequirementTypeBullet;

  @NonNull
  public final TextView passwordRequirementsTitle;

  /**
   * Typed as plain View, so only View methods such as visibility are reachable without a cast.
   */
  @NonNull
  public final View passwordRequirementsView;

  @NonNull
  public final EditText recheckPasswordValue;

  @NonNull
  public final TextView resetPasswordExplaination;

  /**
   * The send control is a TextView rather than a Button, so clicks go through the listener it
   * inherits from View.
   */
  @NonNull
  public final TextView sendRequestNewPasswordButton;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * against null.
   */
  private FragmentResetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView availablePasswordsMessage, @NonNull TextView availablePasswordsTitle,
      @NonNull TextView emailAddressTitle, @NonNull EditText emailAddressValue,
      @NonNull TextView newPasswordTitle, @NonNull EditText newPasswordValue,
      @NonNull TextView passwordRequirementLimit,
      @NonNull TextView passwordRequirementLimitBullet, @NonNull TextView passwordRequirementType,
      @NonNull TextView passwordRequirementTypeBullet,
      @NonNull TextView passwordRequirementsTitle, @NonNull View passwordRequirementsView,
      @NonNull EditText recheckPasswordValue, @NonNull TextView resetPasswordExplaination,
      @NonNull TextView sendRequestNewPasswordButton) {
    this.rootView = rootView;
    this.availablePasswordsMessage = availablePasswordsMessage;
    this.availablePasswordsTitle = availablePasswordsTitle;
    this.emailAddressTitle = emailAddressTitle;
    this.emailAddressValue = emailAddressValue;
    this.newPasswordTitle = newPasswordTitle;
    this.newPasswordValue = newPasswordValue;
    this.passwordRequirementLimit = passwordRequirementLimit;
    this.passwordRequirementLimitBullet = passwordRequirementLimitBullet;
    this.passwordRequirementType = passwordRequirementType;
    this.passwordRequirementTypeBullet = passwordRequirementTypeBullet;
    this.passwordRequirementsTitle = passwordRequirementsTitle;
    this.passwordRequirementsView = passwordRequirementsView;
    this.recheckPasswordValue = recheckPasswordValue;
    this.resetPasswordExplaination = resetPasswordExplaination;
    this.sendRequestNewPasswordButton = sendRequestNewPasswordButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the scroll view itself, which
    // bind then casts.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // absent. For example, if newPasswordValue is missing, the six earlier views pass and the
    // remaining nine are never searched. The typed assignments also throw ClassCastException when
    // an id belongs to a view of another class.
    missingId: {
      id = R.id.availablePasswordsMessage;
      TextView availablePasswordsMessage = rootView.findViewById(id);
      if (availablePasswordsMessage == null) {
        break missingId;
      }

      id = R.id.availablePasswordsTitle;
      TextView availablePasswordsTitle = rootView.findViewById(id);
      if (availablePasswordsTitle == null) {
        break missingId;
      }

      id = R.id.emailAddressTitle;
      TextView emailAddressTitle = rootView.findViewById(id);
      if (emailAddressTitle == null) {
        break missingId;
      }

      id = R.id.emailAddressValue;
      EditText emailAddressValue = rootView.findViewById(id);
      if (emailAddressValue == null) {
        break missingId;
      }

      id = R.id.newPasswordTitle;
      TextView newPasswordTitle = rootView.findViewById(id);
      if (newPasswordTitle == null) {
        break missingId;
      }

      id = R.id.newPasswordValue;
      EditText newPasswordValue = rootView.findViewById(id);
      if (newPasswordValue == null) {
        break missingId;
      }

      id = R.id.passwordRequirementLimit;
      TextView passwordRequirementLimit = rootView.findViewById(id);
      if (passwordRequirementLimit == null) {
        break missingId;
      }

      id = R.id.passwordRequirementLimitBullet;
      TextView passwordRequirementLimitBullet = rootView.findViewById(id);
      if (passwordRequirementLimitBullet == null) {
        break missingId;
      }

      id = R.id.passwordRequirementType;
      TextView passwordRequirementType = rootView.findViewById(id);
      if (passwordRequirementType == null) {
        break missingId;
      }

      id = R.id.passwordRequirementTypeBullet;
      TextView passwordRequirementTypeBullet = rootView.findViewById(id);
      if (passwordRequirementTypeBullet == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsTitle;
      TextView passwordRequirementsTitle = rootView.findViewById(id);
      if (passwordRequirementsTitle == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsView;
      // Assigned to plain View, so a view of any class carrying this id passes the check.
      View passwordRequirementsView = rootView.findViewById(id);
      if (passwordRequirementsView == null) {
        break missingId;
      }

      id = R.id.recheckPasswordValue;
      EditText recheckPasswordValue = rootView.findViewById(id);
      if (recheckPasswordValue == null) {
        break missingId;
      }

      id = R.id.resetPasswordExplaination;
      TextView resetPasswordExplaination = rootView.findViewById(id);
      if (resetPasswordExplaination == null) {
        break missingId;
      }

      id = R.id.sendRequestNewPasswordButton;
      TextView sendRequestNewPasswordButton = rootView.findViewById(id);
      if (sendRequestNewPasswordButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root throws
      // ClassCastException here.
      return new FragmentResetPasswordBinding((NestedScrollView) rootView,
          availablePasswordsMessage, availablePasswordsTitle, emailAddressTitle, emailAddressValue,
          newPasswordTitle, newPasswordValue, passwordRequirementLimit,
          passwordRequirementLimitBullet, passwordRequirementType, passwordRequirementTypeBullet,
          passwordRequirementsTitle, passwordRequirementsView, recheckPasswordValue,
          resetPasswordExplaination, sendRequestNewPasswordButton);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
