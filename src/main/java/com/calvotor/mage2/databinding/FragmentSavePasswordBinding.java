/*
 * Binds the save-password layout's views to typed fields so that callers can reach them without
 * repeated lookups. Callers either use an inflate overload, which inflates the layout and passes
 * its root to bind, or pass an already inflated root to bind directly. bind looks up fifteen
 * required views by id under the root. If every view is found, bind casts the root to
 * NestedScrollView and passes everything to the private constructor. If any lookup finds nothing,
 * bind throws rather than return a partial binding.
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

public final class FragmentSavePasswordBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView availablePasswordsMessage;

  @NonNull
  public final TextView availablePasswordsTitle;

  @NonNull
  public final TextView currentPasswordTitle;

  @NonNull
  public final EditText currentPasswordValue;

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
   * Declared as a plain View, so the lookup in bind accepts a widget of any type that has this id.
   */
  @NonNull
  public final View passwordRequirementsView;

  @NonNull
  public final EditText recheckPasswordValue;

  @NonNull
  public final TextView savePasswordButton;

  @NonNull
  public final TextView savePasswordExplanation;

  private FragmentSavePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView availablePasswordsMessage, @NonNull TextView availablePasswordsTitle,
      @NonNull TextView currentPasswordTitle, @NonNull EditText currentPasswordValue,
      @NonNull TextView newPasswordTitle, @NonNull EditText newPasswordValue,
      @NonNull TextView passwordRequirementLimit, @NonNull TextView passwordRequirementLimitBullet,
      @NonNull TextView passwordRequirementType, @NonNull TextView passwordRequirementTypeBullet,
      @NonNull TextView passwordRequirementsTitle, @NonNull View passwordRequirementsView,
      @NonNull EditText recheckPasswordValue, @NonNull TextView savePasswordButton,
      @NonNull TextView savePasswordExplanation) {
    this.rootView = rootView;
    this.availablePasswordsMessage = availablePasswordsMessage;
    this.availablePasswordsTitle = availablePasswordsTitle;
    this.currentPasswordTitle = currentPasswordTitle;
    this.currentPasswordValue = currentPasswordValue;
    this.newPasswordTitle = newPasswordTitle;
    this.newPasswordValue = newPasswordValue;
    this.passwordRequirementLimit = passwordRequirementLimit;
    this.passwordRequirementLimitBullet = passwordRequirementLimitBullet;
    this.passwordRequirementType = passwordRequirementType;
    this.passwordRequirementTypeBullet = passwordRequirementTypeBullet;
    this.passwordRequirementsTitle = passwordRequirementsTitle;
    this.passwordRequirementsView = passwordRequirementsView;
    this.recheckPasswordValue = recheckPasswordValue;
    this.savePasswordButton = savePasswordButton;
    this.savePasswordExplanation = savePasswordExplanation;
  }

  /**
   * Returns the root given to bind, typed as NestedScrollView instead of View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a parent.
   */
  @NonNull
  public static FragmentSavePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching. The parent still supplies layout params
    // for the root, and this call returns the layout root itself, because inflating with true
    // would return the parent.
    View root = inflater.inflate(R.layout.fragment_save_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it. The view is
    // added before bind runs, so if bind throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's id,
    // which skips the return and reaches the throw. For example, if the first three views are
    // found but currentPasswordValue is not, id holds R.id.currentPasswordValue when the block
    // exits.
    missingId: {
      id = R.id.availablePasswordsMessage;
      // findViewById searches rootView and all its descendants. Assigning the result to TextView
      // means a view with this id but an unrelated type fails with ClassCastException, not a null.
      TextView availablePasswordsMessage = rootView.findViewById(id);
      if (availablePasswordsMessage == null) {
        break missingId;
      }

      id = R.id.availablePasswordsTitle;
      TextView availablePasswordsTitle = rootView.findViewById(id);
      if (availablePasswordsTitle == null) {
        break missingId;
      }

      id = R.id.currentPasswordTitle;
      TextView currentPasswordTitle = rootView.findViewById(id);
      if (currentPasswordTitle == null) {
        break missingId;
      }

      id = R.id.currentPasswordValue;
      EditText currentPasswordValue = rootView.findViewById(id);
      if (currentPasswordValue == null) {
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
      View passwordRequirementsView = rootView.findViewById(id);
      if (passwordRequirementsView == null) {
        break missingId;
      }

      id = R.id.recheckPasswordValue;
      EditText recheckPasswordValue = rootView.findViewById(id);
      if (recheckPasswordValue == null) {
        break missingId;
      }

      id = R.id.savePasswordButton;
      TextView savePasswordButton = rootView.findViewById(id);
      if (savePasswordButton == null) {
        break missingId;
      }

      id = R.id.savePasswordExplanation;
      TextView savePasswordExplanation = rootView.findViewById(id);
      if (savePasswordExplanation == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a missing view is reported before
      // a root of the wrong type can raise ClassCastException.
      return new FragmentSavePasswordBinding((NestedScrollView) rootView,
          availablePasswordsMessage, availablePasswordsTitle, currentPasswordTitle,
          currentPasswordValue, newPasswordTitle, newPasswordValue, passwordRequirementLimit,
          passwordRequirementLimitBullet, passwordRequirementType, passwordRequirementTypeBullet,
          passwordRequirementsTitle, passwordRequirementsView, recheckPasswordValue,
          savePasswordButton, savePasswordExplanation);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
