/*
 * Keeps typed references to the six views of the save-email-address form under a NestedScrollView
 * root: two titles, an email EditText, a password EditText, a pre-save control and an explanation.
 * inflate creates the tree and hands its root to bind. bind looks the views up in declaration
 * order and builds the instance only when all of them are found; otherwise it throws, naming the
 * first missing id.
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

public final class FragmentSaveEmailAddressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView emailAddressTitle;

  @NonNull
  public final EditText emailAddressValue;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final EditText passwordValue;

  /**
   * A TextView used as the control, so clicks rely on the listener inherited from View.
   */
  @NonNull
  public final TextView preSaveEmailAddressButton;

  @NonNull
  public final TextView saveEmailAddressExplanation;

  /**
   * Private, so instances only come from bind after every argument has been checked against null.
   */
  private FragmentSaveEmailAddressBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emailAddressTitle, @NonNull EditText emailAddressValue,
      @NonNull TextView passwordTitle, @NonNull EditText passwordValue,
      @NonNull TextView preSaveEmailAddressButton, @NonNull TextView saveEmailAddressExplanation) {
    this.rootView = rootView;
    this.emailAddressTitle = emailAddressTitle;
    this.emailAddressValue = emailAddressValue;
    this.passwordTitle = passwordTitle;
    this.passwordValue = passwordValue;
    this.preSaveEmailAddressButton = preSaveEmailAddressButton;
    this.saveEmailAddressExplanation = saveEmailAddressExplanation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved into container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_save_email_address, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveEmailAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break leaves id set to the view that was missing. For example, if passwordTitle is absent,
    // the two email views pass, the last three lookups are skipped, and the exception names
    // passwordTitle.
    missingId: {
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

      id = R.id.preSaveEmailAddressButton;
      TextView preSaveEmailAddressButton = rootView.findViewById(id);
      if (preSaveEmailAddressButton == null) {
        break missingId;
      }

      id = R.id.saveEmailAddressExplanation;
      TextView saveEmailAddressExplanation = rootView.findViewById(id);
      if (saveEmailAddressExplanation == null) {
        break missingId;
      }

      // Assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException.
      return new FragmentSaveEmailAddressBinding((NestedScrollView) rootView, emailAddressTitle,
          emailAddressValue, passwordTitle, passwordValue, preSaveEmailAddressButton,
          saveEmailAddressExplanation);
    }
    // getResourceName converts the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
