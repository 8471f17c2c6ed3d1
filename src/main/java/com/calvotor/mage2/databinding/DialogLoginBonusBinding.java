/*
 * Gives typed access to the views of the dialog_login_bonus layout, so callers read each view from
 * a public final field instead of looking it up by id. Both inflate overloads build the view tree
 * and then call bind. Code that already holds the tree can call bind directly. bind looks up every
 * child once in a fixed order and passes the results to the private constructor. The object keeps
 * no state beyond these references, and getRoot returns the same ConstraintLayout that rootLayout
 * also points to.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogLoginBonusBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind stores the same object here and in rootLayout, so
   * the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final Barrier bottomInformationBarrier;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ImageView giftListBackground;

  @NonNull
  public final ImageView giftListForeground;

  @NonNull
  public final ImageView giftMultiplicationSign;

  @NonNull
  public final TextView giftMultiplier;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final Space ribbonOffset;

  /**
   * Not found by id: bind casts the root view itself into this field, so this field has no null
   * check of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView topImage;

  private DialogLoginBonusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomImage,
      @NonNull Barrier bottomInformationBarrier, @NonNull Button close,
      @NonNull TextView giftAmount, @NonNull ConstraintLayout giftLayout,
      @NonNull RecyclerView giftList, @NonNull ImageView giftListBackground,
      @NonNull ImageView giftListForeground, @NonNull ImageView giftMultiplicationSign,
      @NonNull TextView giftMultiplier, @NonNull TextView message, @NonNull ImageView ribbon,
      @NonNull Space ribbonOffset, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.bottomInformationBarrier = bottomInformationBarrier;
    this.close = close;
    this.giftAmount = giftAmount;
    this.giftLayout = giftLayout;
    this.giftList = giftList;
    this.giftListBackground = giftListBackground;
    this.giftListForeground = giftListForeground;
    this.giftMultiplicationSign = giftMultiplicationSign;
    this.giftMultiplier = giftMultiplier;
    this.message = message;
    this.ribbon = ribbon;
    this.ribbonOffset = ribbonOffset;
    this.rootLayout = rootLayout;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the layout's root element are not
    // applied, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attaching is done by
    // hand below because inflating with attachToRoot true would return the parent, not the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.dialog_login_bonus, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBonusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break out of this labeled block skips the constructor call and goes straight to the throw
    // below, with id still holding the resource id of the view that was not found.
    missingId: {
      id = R.id.bottomImage;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.bottomInformationBarrier;
      Barrier bottomInformationBarrier = rootView.findViewById(id);
      if (bottomInformationBarrier == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.giftAmount;
      TextView giftAmount = rootView.findViewById(id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      ConstraintLayout giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.giftList;
      RecyclerView giftList = rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.giftListBackground;
      ImageView giftListBackground = rootView.findViewById(id);
      if (giftListBackground == null) {
        break missingId;
      }

      id = R.id.giftListForeground;
      ImageView giftListForeground = rootView.findViewById(id);
      if (giftListForeground == null) {
        break missingId;
      }

      id = R.id.giftMultiplicationSign;
      ImageView giftMultiplicationSign = rootView.findViewById(id);
      if (giftMultiplicationSign == null) {
        break missingId;
      }

      id = R.id.giftMultiplier;
      TextView giftMultiplier = rootView.findViewById(id);
      if (giftMultiplier == null) {
        break missingId;
      }

      // This id comes from the com.applovin.sdk R class rather than the app's own R. findViewById
      // compares plain int values, so the lookup succeeds only when the layout's view carries that
      // same value.
      id = com.applovin.sdk.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ImageView ribbon = rootView.findViewById(id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.ribbonOffset;
      Space ribbonOffset = rootView.findViewById(id);
      if (ribbonOffset == null) {
        break missingId;
      }

      // Because the root is cast here rather than searched for, a root that is not a
      // ConstraintLayout fails with ClassCastException instead of reaching the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.topImage;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      return new DialogLoginBonusBinding((ConstraintLayout) rootView, bottomImage,
          bottomInformationBarrier, close, giftAmount, giftLayout, giftList, giftListBackground,
          giftListForeground, giftMultiplicationSign, giftMultiplier, message, ribbon, ribbonOffset,
          rootLayout, topImage);
    }
    // getResourceName gives the full name in the form package:type/entry, so a missing ribbon
    // yields a message ending in :id/ribbon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
