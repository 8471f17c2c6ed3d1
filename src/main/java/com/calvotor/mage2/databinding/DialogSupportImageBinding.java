/*
 * Binds the support-image dialog layout, exposing its image, message and title views, an optional
 * guideline and the root layout under a second name. inflate creates the tree from the layout
 * resource and hands the root to bind. bind checks the three required children in order and
 * throws, naming the first absent one, while the guideline may be absent.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogSupportImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Null when the inflated layout has no view with this id; bind does not treat that as an error.
   */
  @Nullable
  public final Guideline dialogSupportCenter;

  @NonNull
  public final ImageView dialogSupportImage;

  @NonNull
  public final TextView dialogSupportMessage;

  @NonNull
  public final TextView dialogSupportTitle;

  private DialogSupportImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @Nullable Guideline dialogSupportCenter,
      @NonNull ImageView dialogSupportImage, @NonNull TextView dialogSupportMessage,
      @NonNull TextView dialogSupportTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dialogSupportCenter = dialogSupportCenter;
    this.dialogSupportImage = dialogSupportImage;
    this.dialogSupportMessage = dialogSupportMessage;
    this.dialogSupportTitle = dialogSupportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, so the inflater only uses parent for layout params. Adding to the parent, if
    // asked, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_support_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportImageBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This first statement casts the root, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Looked up without setting id, so a missing guideline neither breaks out nor changes the
      // error message.
      Guideline dialogSupportCenter = (Guideline) rootView.findViewById(R.id.dialogSupportCenter);

      id = R.id.dialogSupportImage;
      ImageView dialogSupportImage = (ImageView) rootView.findViewById(id);
      if (dialogSupportImage == null) {
        break missingId;
      }

      id = R.id.dialogSupportMessage;
      TextView dialogSupportMessage = (TextView) rootView.findViewById(id);
      if (dialogSupportMessage == null) {
        break missingId;
      }

      id = R.id.dialogSupportTitle;
      TextView dialogSupportTitle = (TextView) rootView.findViewById(id);
      if (dialogSupportTitle == null) {
        break missingId;
      }

      return new DialogSupportImageBinding((ConstraintLayout) rootView, constraintLayout,
          dialogSupportCenter, dialogSupportImage, dialogSupportMessage, dialogSupportTitle);
    }
    // For example, if only dialogSupportMessage is absent, the image lookup passes, id becomes
    // R.id.dialogSupportMessage, the break lands here, and the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
