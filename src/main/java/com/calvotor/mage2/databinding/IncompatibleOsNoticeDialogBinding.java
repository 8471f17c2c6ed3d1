/*
 * Gives typed access to the three views of the incompatible-OS notice dialog layout (a button, an
 * image and a text view) under a ConstraintLayout root. Both inflate overloads end in bind, which
 * looks up each view by id, so inflating and binding an existing root yield the same kind of
 * object.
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

public final class IncompatibleOsNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final ImageView headerAlertImage;

  @NonNull
  public final TextView noticeText;

  private IncompatibleOsNoticeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button contactButton, @NonNull ImageView headerAlertImage,
      @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.headerAlertImage = headerAlertImage;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncompatibleOsNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncompatibleOsNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is passed only so the root gets layout params from
    // it, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.incompatible_os_notice_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncompatibleOsNoticeDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the first missing one.
    int id;
    missingId: {
      id = R.id.contactButton;
      Button contactButton = rootView.findViewById(id);
      if (contactButton == null) {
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

      // The cast requires rootView to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new IncompatibleOsNoticeDialogBinding((ConstraintLayout) rootView, contactButton,
          headerAlertImage, noticeText);
    }
    // Reached only through a break, with id holding the first lookup that failed; if contactButton
    // is found but headerAlertImage is not, the message names headerAlertImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
