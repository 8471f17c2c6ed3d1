/*
 * Gives typed access to the four child views of the dialog_magazine_buy layout, one of them a
 * DialogPointView from the app's own view package. The inflate overloads build the view tree and
 * pass it to bind, which resolves each child in a fixed order and hands them to the private
 * constructor. getRoot returns the ConstraintLayout root.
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
import com.calvotor.mage2.ui.common.views.DialogPointView;

public final class DialogMagazineBuyBinding implements ViewBinding {
  /**
   * Holds the layout root; unlike the public fields, it is cast from the view given to bind rather
   * than looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogPointView dialogPointView;

  @NonNull
  public final TextView magazineBuyCategoryName;

  @NonNull
  public final ImageView magazineBuyCoverImage;

  @NonNull
  public final TextView magazineBuyIssueText;

  private DialogMagazineBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogPointView dialogPointView, @NonNull TextView magazineBuyCategoryName,
      @NonNull ImageView magazineBuyCoverImage, @NonNull TextView magazineBuyIssueText) {
    this.rootView = rootView;
    this.dialogPointView = dialogPointView;
    this.magazineBuyCategoryName = magazineBuyCategoryName;
    this.magazineBuyCoverImage = magazineBuyCoverImage;
    this.magazineBuyIssueText = magazineBuyIssueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMagazineBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagazineBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets the root take layout params from
    // the parent, yet still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_magazine_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagazineBuyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // When a lookup fails, the break sends control past the return to the exception. With an empty
    // layout, the first lookup, dialogPointView, is the one named.
    missingId: {
      id = R.id.dialogPointView;
      DialogPointView dialogPointView = rootView.findViewById(id);
      if (dialogPointView == null) {
        break missingId;
      }

      id = R.id.magazineBuyCategoryName;
      TextView magazineBuyCategoryName = rootView.findViewById(id);
      if (magazineBuyCategoryName == null) {
        break missingId;
      }

      id = R.id.magazineBuyCoverImage;
      ImageView magazineBuyCoverImage = rootView.findViewById(id);
      if (magazineBuyCoverImage == null) {
        break missingId;
      }

      id = R.id.magazineBuyIssueText;
      TextView magazineBuyIssueText = rootView.findViewById(id);
      if (magazineBuyIssueText == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DialogMagazineBuyBinding((ConstraintLayout) rootView, dialogPointView,
          magazineBuyCategoryName, magazineBuyCoverImage, magazineBuyIssueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
