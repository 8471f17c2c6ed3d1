/*
 * Binds the service-suspension dialog layout, exposing its title, description, close and contact
 * buttons, two border images and a header image as typed final fields. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind finds each child by id in a
 * fixed order and builds the binding only after all seven are found, since none of them is
 * optional.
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
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogServiceSuspendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView contactButton;

  @NonNull
  public final ImageView contactButtonBottomBorder;

  @NonNull
  public final ImageView descBottomBorder;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView headerAlertImage;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the root and the seven views; it is reached only after bind has confirmed that each one
   * is non-null.
   */
  private DialogServiceSuspendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView contactButton,
      @NonNull ImageView contactButtonBottomBorder, @NonNull ImageView descBottomBorder,
      @NonNull TextView descriptionText, @NonNull ImageView headerAlertImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contactButton = contactButton;
    this.contactButtonBottomBorder = contactButtonBottomBorder;
    this.descBottomBorder = descBottomBorder;
    this.descriptionText = descriptionText;
    this.headerAlertImage = headerAlertImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceSuspendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done below so that the return value is the
    // dialog root, not the parent.
    View root = inflater.inflate(R.layout.dialog_service_suspend, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not looked up but cast to ConstraintLayout when the binding is built, so a root of
   * another type fails only after all seven children are found.
   */
  @NonNull
  public static DialogServiceSuspendBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = (TextView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contactButton;
      TextView contactButton = (TextView) rootView.findViewById(id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.contactButtonBottomBorder;
      ImageView contactButtonBottomBorder = (ImageView) rootView.findViewById(id);
      if (contactButtonBottomBorder == null) {
        break missingId;
      }

      id = R.id.descBottomBorder;
      ImageView descBottomBorder = (ImageView) rootView.findViewById(id);
      if (descBottomBorder == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.headerAlertImage;
      ImageView headerAlertImage = (ImageView) rootView.findViewById(id);
      if (headerAlertImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogServiceSuspendBinding((ConstraintLayout) rootView, closeButton, contactButton,
          contactButtonBottomBorder, descBottomBorder, descriptionText, headerAlertImage, titleText);
    }
    // Reached only by a break, with id set to the failed lookup. For example, a missing
    // descBottomBorder gives an exception naming descBottomBorder, and the views after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
