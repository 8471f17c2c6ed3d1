/*
 * Gives typed access to the five views of the incompatible-OS registration dialog layout: two
 * buttons, an image and two text views under a ConstraintLayout root. The inflate overloads build
 * the layout and pass its root to bind. bind finds every view by id in a fixed order and stops at
 * the first one absent, so a binding object always has all five fields set.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class IncompatibleOsRegistrationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView headerAlertImage;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final Button registrationButton;

  @NonNull
  public final TextView textView5;

  private IncompatibleOsRegistrationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull ImageView headerAlertImage,
      @NonNull TextView noticeText, @NonNull Button registrationButton,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerAlertImage = headerAlertImage;
    this.noticeText = noticeText;
    this.registrationButton = registrationButton;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncompatibleOsRegistrationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncompatibleOsRegistrationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params, and the
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.incompatible_os_registration_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncompatibleOsRegistrationDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the first missing one.
    int id;
    // Every lookup sets id before testing its result, so leaving the block by break carries the
    // failing id to the error below.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerAlertImage;
      ImageView headerAlertImage = rootView.findViewById(id);
      if (headerAlertImage == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.registrationButton;
      Button registrationButton = rootView.findViewById(id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView must be a ConstraintLayout or the
      // cast throws.
      return new IncompatibleOsRegistrationDialogBinding((ConstraintLayout) rootView, closeButton,
          headerAlertImage, noticeText, registrationButton, textView5);
    }
    // getResourceName turns the int id into its full resource name for the message, so a missing
    // textView5 reports that id's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
