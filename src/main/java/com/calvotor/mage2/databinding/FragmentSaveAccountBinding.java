/*
 * Keeps typed references to the seventeen views of the save-account form under a NestedScrollView
 * root. The views are the email, password and re-entry fields with their titles, the requirement
 * texts and bullets, an explanation, and the privacy, login and pre-save controls. inflate builds
 * the tree and passes it to bind, which looks each view up in a fixed order. The first absent view
 * aborts with an exception naming it, so a built instance never holds a null field.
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

public final class FragmentSaveAccountBinding implements ViewBinding {
  /**
   * The NestedScrollView root is also the return type of getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The privacy, login and pre-save controls are all TextViews, so click handling uses the
   * listener inherited from View.
   */
  @NonNull
  public final TextView aboutPrivacyPolicyButton;

  @NonNull
  public final TextView availablePasswordsMessage;

  @NonNull
  public final TextView availablePasswordsTitle;

  @NonNull
  public final TextView emailAddressTitle;

  /**
   * emailAddressValue, passwordValue and recheckPasswordValue are the only references typed
   * EditText.
   */
  @NonNull
  public final EditText emailAddressValue;

  @NonNull
  public final TextView goToLoginPageButton;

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
   * Typed as plain View, so reaching anything beyond View methods needs a cast.
   */
  @NonNull
  public final View passwordRequirementsView;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final EditText passwordValue;

  @NonNull
  public final TextView preSaveAccountButton;

  @NonNull
  public final EditText recheckPasswordValue;

  @NonNull
  public final TextView saveAccountExplanation;

  /**
   * Private, so every instance comes from bind after all seventeen references have been checked
   * against null.
   */
  private FragmentSaveAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView aboutPrivacyPolicyButton, @NonNull TextView availablePasswordsMessage,
      @NonNull TextView availablePasswordsTitle, @NonNull TextView emailAddressTitle,
      @NonNull EditText emailAddressValue, @NonNull TextView goToLoginPageButton,
      @NonNull TextView passwordRequirementLimit,
      @NonNull TextView passwordRequirementLimitBullet, @NonNull TextView passwordRequirementType,
      @NonNull TextView passwordRequirementTypeBullet,
      @NonNull TextView passwordRequirementsTitle, @NonNull View passwordRequirementsView,
      @NonNull TextView passwordTitle, @NonNull EditText passwordValue,
      @NonNull TextView preSaveAccountButton, @NonNull EditText recheckPasswordValue,
      @NonNull TextView saveAccountExplanation) {
    this.rootView = rootView;
    this.aboutPrivacyPolicyButton = aboutPrivacyPolicyButton;
    this.availablePasswordsMessage = availablePasswordsMessage;
    this.availablePasswordsTitle = availablePasswordsTitle;
    this.emailAddressTitle = emailAddressTitle;
    this.emailAddressValue = emailAddressValue;
    this.goToLoginPageButton = goToLoginPageButton;
    this.passwordRequirementLimit = passwordRequirementLimit;
    this.passwordRequirementLimitBullet = passwordRequirementLimitBullet;
    this.passwordRequirementType = passwordRequirementType;
    this.passwordRequirementTypeBullet = passwordRequirementTypeBullet;
    this.passwordRequirementsTitle = passwordRequirementsTitle;
    this.passwordRequirementsView = passwordRequirementsView;
    this.passwordTitle = passwordTitle;
    this.passwordValue = passwordValue;
    this.preSaveAccountButton = preSaveAccountButton;
    this.recheckPasswordValue = recheckPasswordValue;
    this.saveAccountExplanation = saveAccountExplanation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout attributes without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind casts to
    // NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_save_account, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing view's id.
    // For example, if goToLoginPageButton is missing, five views pass, the search stops, and later
    // views such as passwordValue are never checked. Assigning a view of a different class to a
    // typed local throws ClassCastException instead of breaking.
    missingId: {
      id = R.id.aboutPrivacyPolicyButton;
      TextView aboutPrivacyPolicyButton = rootView.findViewById(id);
      if (aboutPrivacyPolicyButton == null) {
        break missingId;
      }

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

      id = R.id.goToLoginPageButton;
      TextView goToLoginPageButton = rootView.findViewById(id);
      if (goToLoginPageButton == null) {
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
      // Assigned to plain View, so any view class with this id satisfies the check.
      View passwordRequirementsView = rootView.findViewById(id);
      if (passwordRequirementsView == null) {
        break missingId;
      }

      id = R.id.passwordTitle;
      TextView passwordTitle = rootView.findViewById(id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.passwordValue;
      EditText passwordValue = rootView.findViewById(id);
      if (passwordValue == null) {
        break missingId;
      }

      id = R.id.preSaveAccountButton;
      TextView preSaveAccountButton = rootView.findViewById(id);
      if (preSaveAccountButton == null) {
        break missingId;
      }

      id = R.id.recheckPasswordValue;
      EditText recheckPasswordValue = rootView.findViewById(id);
      if (recheckPasswordValue == null) {
        break missingId;
      }

      id = R.id.saveAccountExplanation;
      TextView saveAccountExplanation = rootView.findViewById(id);
      if (saveAccountExplanation == null) {
        break missingId;
      }

      // Requires the layout root to be a NestedScrollView; another root type throws
      // ClassCastException here.
      return new FragmentSaveAccountBinding((NestedScrollView) rootView, aboutPrivacyPolicyButton,
          availablePasswordsMessage, availablePasswordsTitle, emailAddressTitle, emailAddressValue,
          goToLoginPageButton, passwordRequirementLimit, passwordRequirementLimitBullet,
          passwordRequirementType, passwordRequirementTypeBullet, passwordRequirementsTitle,
          passwordRequirementsView, passwordTitle, passwordValue, preSaveAccountButton,
          recheckPasswordValue, saveAccountExplanation);
    }
    // getResourceName gives the id's readable package:type/entry name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
