/*
 * Gives typed access to the views of the incompatible_os_no_registration_dialog layout: a close
 * button, a header image and a notice text under a ConstraintLayout root. inflate builds the tree,
 * bind checks the three IDs in order, and the private constructor stores what was found.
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

public final class IncompatibleOsNoRegistrationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView headerAlertImage;

  @NonNull
  public final TextView noticeText;

  private IncompatibleOsNoRegistrationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull ImageView headerAlertImage,
      @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerAlertImage = headerAlertImage;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncompatibleOsNoRegistrationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncompatibleOsNoRegistrationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching is a separate step, so
    // bind sees the layout root either way.
    View root = inflater.inflate(R.layout.incompatible_os_no_registration_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncompatibleOsNoRegistrationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves the failing ID for the error path after
    // this block.
    missingId: {
      id = R.id.closeButton;
      // If a view with this ID exists but is not a Button, the assignment throws
      // ClassCastException rather than breaking out.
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

      return new IncompatibleOsNoRegistrationDialogBinding((ConstraintLayout) rootView, closeButton,
          headerAlertImage, noticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree missing only noticeText passes the first two checks, and the message ends in
    // id/noticeText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
