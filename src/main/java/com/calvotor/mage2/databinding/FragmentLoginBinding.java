/*
 * Gives typed access to the eight required views of the fragment_login layout, whose root is a
 * NestedScrollView. Two of the views are EditTexts for the email address and password values, and
 * the other six are TextViews. inflate builds the layout and hands its root to bind. bind finds
 * every view by ID in a fixed order and throws on the first absent one, so a returned binding
 * always has all fields set.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginEmailAddressTitle;

  /**
   * Declared as an EditText, so the lookup in bind casts the found view to EditText. Callers can
   * read or change its editable text directly.
   */
  @NonNull
  public final EditText loginEmailAddressValue;

  @NonNull
  public final TextView loginExplanation;

  @NonNull
  public final TextView loginPasswordTitle;

  /**
   * The second EditText in this binding. It is found by the same cast lookup as the email value
   * field.
   */
  @NonNull
  public final EditText loginPasswordValue;

  @NonNull
  public final TextView resetPasswordButton;

  @NonNull
  public final TextView saveAccountButton;

  /**
   * Private, so bind is the only place that creates an instance, and it does so only after all
   * eight lookups succeed.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView, @NonNull TextView loginButton,
      @NonNull TextView loginEmailAddressTitle, @NonNull EditText loginEmailAddressValue,
      @NonNull TextView loginExplanation, @NonNull TextView loginPasswordTitle,
      @NonNull EditText loginPasswordValue, @NonNull TextView resetPasswordButton,
      @NonNull TextView saveAccountButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginEmailAddressTitle = loginEmailAddressTitle;
    this.loginEmailAddressValue = loginEmailAddressValue;
    this.loginExplanation = loginExplanation;
    this.loginPasswordTitle = loginPasswordTitle;
    this.loginPasswordValue = loginPasswordValue;
    this.resetPasswordButton = resetPasswordButton;
    this.saveAccountButton = saveAccountButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent then adds the root through parent.addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loginButton;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginEmailAddressTitle;
      TextView loginEmailAddressTitle = rootView.findViewById(id);
      if (loginEmailAddressTitle == null) {
        break missingId;
      }

      id = R.id.loginEmailAddressValue;
      // If the view with this ID is not an EditText, the implicit cast from findViewById throws
      // ClassCastException instead of breaking out.
      EditText loginEmailAddressValue = rootView.findViewById(id);
      if (loginEmailAddressValue == null) {
        break missingId;
      }

      id = R.id.loginExplanation;
      TextView loginExplanation = rootView.findViewById(id);
      if (loginExplanation == null) {
        break missingId;
      }

      id = R.id.loginPasswordTitle;
      TextView loginPasswordTitle = rootView.findViewById(id);
      if (loginPasswordTitle == null) {
        break missingId;
      }

      id = R.id.loginPasswordValue;
      EditText loginPasswordValue = rootView.findViewById(id);
      if (loginPasswordValue == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      TextView resetPasswordButton = rootView.findViewById(id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.saveAccountButton;
      TextView saveAccountButton = rootView.findViewById(id);
      if (saveAccountButton == null) {
        // Example: if only saveAccountButton is absent, the seven earlier lookups succeed and the
        // break leaves id set to R.id.saveAccountButton, so the message names that view.
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a NestedScrollView.
      return new FragmentLoginBinding((NestedScrollView) rootView, loginButton,
          loginEmailAddressTitle, loginEmailAddressValue, loginExplanation, loginPasswordTitle,
          loginPasswordValue, resetPasswordButton, saveAccountButton);
    }
    // The ID left in id when the block was exited is resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
