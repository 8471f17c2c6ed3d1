/*
 * Binds the dialog_parts_common_purchase_point layout, exposing six TextViews, a FrameLayout and a
 * nested binding for an included layout. The inflate overloads create the tree and call bind. bind
 * looks up each view in order and hands the included layout to
 * MyPageTopNoticeBalloonLayoutBinding.bind. It then passes everything to the private constructor.
 * The root appears twice: as the private rootView returned by getRoot, and as the public
 * dialogPartsPointConstrantLayout field.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogPartsCommonPurchasePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogPartsPointBackText;

  /**
   * Same object as the root: bind casts rootView into this field instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout dialogPartsPointConstrantLayout;

  @NonNull
  public final TextView dialogPartsPointNeedTitle;

  @NonNull
  public final TextView dialogPartsPointSelectedEpisodesText;

  @NonNull
  public final TextView dialogPartsPointTitle;

  @NonNull
  public final FrameLayout pointPurchaseButton;

  @NonNull
  public final TextView pointPurchaseButtonByPurchasePoint;

  @NonNull
  public final TextView pointPurchaseButtonByUsePoint;

  /**
   * A nested binding rather than a plain View. It is built by passing the view found under
   * specialOfferBalloonIncluded to MyPageTopNoticeBalloonLayoutBinding.bind.
   */
  @NonNull
  public final MyPageTopNoticeBalloonLayoutBinding specialOfferBalloonIncluded;

  private DialogPartsCommonPurchasePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogPartsPointBackText,
      @NonNull ConstraintLayout dialogPartsPointConstrantLayout,
      @NonNull TextView dialogPartsPointNeedTitle,
      @NonNull TextView dialogPartsPointSelectedEpisodesText,
      @NonNull TextView dialogPartsPointTitle, @NonNull FrameLayout pointPurchaseButton,
      @NonNull TextView pointPurchaseButtonByPurchasePoint,
      @NonNull TextView pointPurchaseButtonByUsePoint,
      @NonNull MyPageTopNoticeBalloonLayoutBinding specialOfferBalloonIncluded) {
    this.rootView = rootView;
    this.dialogPartsPointBackText = dialogPartsPointBackText;
    this.dialogPartsPointConstrantLayout = dialogPartsPointConstrantLayout;
    this.dialogPartsPointNeedTitle = dialogPartsPointNeedTitle;
    this.dialogPartsPointSelectedEpisodesText = dialogPartsPointSelectedEpisodesText;
    this.dialogPartsPointTitle = dialogPartsPointTitle;
    this.pointPurchaseButton = pointPurchaseButton;
    this.pointPurchaseButtonByPurchasePoint = pointPurchaseButtonByPurchasePoint;
    this.pointPurchaseButtonByUsePoint = pointPurchaseButtonByUsePoint;
    this.specialOfferBalloonIncluded = specialOfferBalloonIncluded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartsCommonPurchasePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartsCommonPurchasePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the explicit
    // addView below, so root is always the layout's own root view.
    View root = inflater.inflate(R.layout.dialog_parts_common_purchase_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartsCommonPurchasePointBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dialogPartsPointBackText;
      TextView dialogPartsPointBackText = rootView.findViewById(id);
      if (dialogPartsPointBackText == null) {
        break missingId;
      }

      // Taken from the root by a cast with no lookup, so this step never leads to the missing-view
      // path; a root of another type throws ClassCastException here instead.
      ConstraintLayout dialogPartsPointConstrantLayout = (ConstraintLayout) rootView;

      id = R.id.dialogPartsPointNeedTitle;
      TextView dialogPartsPointNeedTitle = rootView.findViewById(id);
      if (dialogPartsPointNeedTitle == null) {
        break missingId;
      }

      id = R.id.dialogPartsPointSelectedEpisodesText;
      TextView dialogPartsPointSelectedEpisodesText = rootView.findViewById(id);
      if (dialogPartsPointSelectedEpisodesText == null) {
        break missingId;
      }

      id = R.id.dialogPartsPointTitle;
      TextView dialogPartsPointTitle = rootView.findViewById(id);
      if (dialogPartsPointTitle == null) {
        break missingId;
      }

      id = R.id.pointPurchaseButton;
      FrameLayout pointPurchaseButton = rootView.findViewById(id);
      if (pointPurchaseButton == null) {
        break missingId;
      }

      id = R.id.pointPurchaseButtonByPurchasePoint;
      TextView pointPurchaseButtonByPurchasePoint = rootView.findViewById(id);
      if (pointPurchaseButtonByPurchasePoint == null) {
        break missingId;
      }

      id = R.id.pointPurchaseButtonByUsePoint;
      TextView pointPurchaseButtonByUsePoint = rootView.findViewById(id);
      if (pointPurchaseButtonByUsePoint == null) {
        break missingId;
      }

      id = R.id.specialOfferBalloonIncluded;
      // Looked up as a plain View because it is handed whole to the nested binding; only the
      // presence of this one view is checked here.
      View specialOfferBalloonIncluded = rootView.findViewById(id);
      if (specialOfferBalloonIncluded == null) {
        break missingId;
      }
      // Any checks on the views inside the included layout happen in this nested bind call, after
      // the outer lookup has already succeeded; any exception it throws propagates out of this
      // bind unchanged.
      MyPageTopNoticeBalloonLayoutBinding binding_specialOfferBalloonIncluded = MyPageTopNoticeBalloonLayoutBinding.bind(specialOfferBalloonIncluded);

      return new DialogPartsCommonPurchasePointBinding((ConstraintLayout) rootView,
          dialogPartsPointBackText, dialogPartsPointConstrantLayout, dialogPartsPointNeedTitle,
          dialogPartsPointSelectedEpisodesText, dialogPartsPointTitle, pointPurchaseButton,
          pointPurchaseButtonByPurchasePoint, pointPurchaseButtonByUsePoint,
          binding_specialOfferBalloonIncluded);
    }
    // Reached only through a break, when id names the lookup that failed; for example, a missing
    // pointPurchaseButton gives a name ending in :id/pointPurchaseButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
