/*
 * Gives typed access to the seven views of a guidance panel whose root is a ConstraintLayout: two
 * images, two text views, a background view and two Guidelines. bind looks them up under the given
 * root in a fixed order and fails on the first one absent. The inflate overloads inflate the
 * layout and pass its root to bind. The fields are final and set once, so a binding stays tied to
 * the view tree it was built from.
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

public final class ShopBonusGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shopBonusGuidanceArrow;

  @NonNull
  public final TextView shopBonusGuidanceGuidance;

  @NonNull
  public final ImageView shopBonusGuidanceIcon;

  @NonNull
  public final TextView shopBonusGuidanceInformation;

  @NonNull
  public final View shopBonusGuidanceTextsBg;

  /**
   * Guidelines are looked up and required like the other views, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline shopBonusGuidanceTextsBgLowerLine;

  @NonNull
  public final Guideline shopBonusGuidanceTextsBgUpperLine;

  private ShopBonusGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shopBonusGuidanceArrow, @NonNull TextView shopBonusGuidanceGuidance,
      @NonNull ImageView shopBonusGuidanceIcon, @NonNull TextView shopBonusGuidanceInformation,
      @NonNull View shopBonusGuidanceTextsBg,
      @NonNull Guideline shopBonusGuidanceTextsBgLowerLine,
      @NonNull Guideline shopBonusGuidanceTextsBgUpperLine) {
    this.rootView = rootView;
    this.shopBonusGuidanceArrow = shopBonusGuidanceArrow;
    this.shopBonusGuidanceGuidance = shopBonusGuidanceGuidance;
    this.shopBonusGuidanceIcon = shopBonusGuidanceIcon;
    this.shopBonusGuidanceInformation = shopBonusGuidanceInformation;
    this.shopBonusGuidanceTextsBg = shopBonusGuidanceTextsBg;
    this.shopBonusGuidanceTextsBgLowerLine = shopBonusGuidanceTextsBgLowerLine;
    this.shopBonusGuidanceTextsBgUpperLine = shopBonusGuidanceTextsBgUpperLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopBonusGuidanceBinding bind(@NonNull View view) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    // Every successful lookup falls through to the return inside the block. Only a break reaches
    // the exception after it, with id set by the check that failed.
    missingId: {
      // findViewById searches the given view and its descendants, so it also matches when the root
      // itself carries the id.
      ImageView shopBonusGuidanceArrow = view.findViewById(R.id.shopBonusGuidanceArrow);
      if (shopBonusGuidanceArrow == null) {
        id = R.id.shopBonusGuidanceArrow;
        break missingId;
      }

      TextView shopBonusGuidanceGuidance = view.findViewById(R.id.shopBonusGuidanceGuidance);
      if (shopBonusGuidanceGuidance == null) {
        id = R.id.shopBonusGuidanceGuidance;
        break missingId;
      }

      ImageView shopBonusGuidanceIcon = view.findViewById(R.id.shopBonusGuidanceIcon);
      if (shopBonusGuidanceIcon == null) {
        id = R.id.shopBonusGuidanceIcon;
        break missingId;
      }

      TextView shopBonusGuidanceInformation = view.findViewById(R.id.shopBonusGuidanceInformation);
      if (shopBonusGuidanceInformation == null) {
        id = R.id.shopBonusGuidanceInformation;
        break missingId;
      }

      View shopBonusGuidanceTextsBg = view.findViewById(R.id.shopBonusGuidanceTextsBg);
      if (shopBonusGuidanceTextsBg == null) {
        id = R.id.shopBonusGuidanceTextsBg;
        break missingId;
      }

      Guideline shopBonusGuidanceTextsBgLowerLine = view.findViewById(R.id.shopBonusGuidanceTextsBgLowerLine);
      if (shopBonusGuidanceTextsBgLowerLine == null) {
        id = R.id.shopBonusGuidanceTextsBgLowerLine;
        break missingId;
      }

      Guideline shopBonusGuidanceTextsBgUpperLine = view.findViewById(R.id.shopBonusGuidanceTextsBgUpperLine);
      if (shopBonusGuidanceTextsBgUpperLine == null) {
        id = R.id.shopBonusGuidanceTextsBgUpperLine;
        break missingId;
      }

      // The cast assumes the bound view is the layout's ConstraintLayout root. A view of another
      // class throws ClassCastException here, after all lookups have succeeded.
      return new ShopBonusGuidanceBinding((ConstraintLayout) view, shopBonusGuidanceArrow,
          shopBonusGuidanceGuidance, shopBonusGuidanceIcon, shopBonusGuidanceInformation,
          shopBonusGuidanceTextsBg, shopBonusGuidanceTextsBgLowerLine,
          shopBonusGuidanceTextsBgUpperLine);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing arrow
    // gives a message ending in id/shopBonusGuidanceArrow.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopBonusGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, so a
    // caller adding the root later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopBonusGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root, which bind requires; with true,
    // LayoutInflater would return the parent instead. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.shop_bonus_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
