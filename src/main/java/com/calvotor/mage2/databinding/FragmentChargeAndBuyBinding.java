/*
 * Binds the fragment_charge_and_buy layout, whose root is a NestedScrollView, into one object that
 * holds a final reference to each of its seventeen named child views. Both inflate overloads end
 * in bind, and bind can also be called directly on a root inflated elsewhere. bind looks up every
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so any binding it returns has every field set. The constructor sets all fields once, and
 * they never change afterwards.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;

public final class FragmentChargeAndBuyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView chargeAndBuyActOnSettlement;

  @NonNull
  public final ImageView chargeAndBuyActOnSettlementIcon;

  @NonNull
  public final ImageView chargeAndBuyBanner;

  /**
   * Typed as ImageCenteredTextView, so the lookup in bind casts whatever view carries this id to
   * that class; a different view class under the id fails with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public final ImageCenteredTextView chargeAndBuyButton;

  @NonNull
  public final TextView chargeAndBuyBuyPoint;

  @NonNull
  public final TextView chargeAndBuyBuyPointText;

  /**
   * Looked up by id as a child, because in this layout the root is the scroll view and not this
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout chargeAndBuyConstraintLayout;

  @NonNull
  public final View chargeAndBuyDivider1;

  @NonNull
  public final View chargeAndBuyDivider2;

  @NonNull
  public final ImageView chargeAndBuyIcon;

  @NonNull
  public final TextView chargeAndBuyLackPoint;

  @NonNull
  public final TextView chargeAndBuyLackPointText;

  @NonNull
  public final TextView chargeAndBuyOwnPoint;

  @NonNull
  public final TextView chargeAndBuyOwnPointText;

  @NonNull
  public final View chargeAndBuyPointBackground;

  @NonNull
  public final TextView chargeAndBuyPrice;

  @NonNull
  public final TextView chargeAndBuyTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the call in bind, since many parameters share the TextView or ImageView type and a
   * swap would still compile.
   */
  private FragmentChargeAndBuyBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView chargeAndBuyActOnSettlement,
      @NonNull ImageView chargeAndBuyActOnSettlementIcon, @NonNull ImageView chargeAndBuyBanner,
      @NonNull ImageCenteredTextView chargeAndBuyButton, @NonNull TextView chargeAndBuyBuyPoint,
      @NonNull TextView chargeAndBuyBuyPointText,
      @NonNull ConstraintLayout chargeAndBuyConstraintLayout, @NonNull View chargeAndBuyDivider1,
      @NonNull View chargeAndBuyDivider2, @NonNull ImageView chargeAndBuyIcon,
      @NonNull TextView chargeAndBuyLackPoint, @NonNull TextView chargeAndBuyLackPointText,
      @NonNull TextView chargeAndBuyOwnPoint, @NonNull TextView chargeAndBuyOwnPointText,
      @NonNull View chargeAndBuyPointBackground, @NonNull TextView chargeAndBuyPrice,
      @NonNull TextView chargeAndBuyTitle) {
    this.rootView = rootView;
    this.chargeAndBuyActOnSettlement = chargeAndBuyActOnSettlement;
    this.chargeAndBuyActOnSettlementIcon = chargeAndBuyActOnSettlementIcon;
    this.chargeAndBuyBanner = chargeAndBuyBanner;
    this.chargeAndBuyButton = chargeAndBuyButton;
    this.chargeAndBuyBuyPoint = chargeAndBuyBuyPoint;
    this.chargeAndBuyBuyPointText = chargeAndBuyBuyPointText;
    this.chargeAndBuyConstraintLayout = chargeAndBuyConstraintLayout;
    this.chargeAndBuyDivider1 = chargeAndBuyDivider1;
    this.chargeAndBuyDivider2 = chargeAndBuyDivider2;
    this.chargeAndBuyIcon = chargeAndBuyIcon;
    this.chargeAndBuyLackPoint = chargeAndBuyLackPoint;
    this.chargeAndBuyLackPointText = chargeAndBuyLackPointText;
    this.chargeAndBuyOwnPoint = chargeAndBuyOwnPoint;
    this.chargeAndBuyOwnPointText = chargeAndBuyOwnPointText;
    this.chargeAndBuyPointBackground = chargeAndBuyPointBackground;
    this.chargeAndBuyPrice = chargeAndBuyPrice;
    this.chargeAndBuyTitle = chargeAndBuyTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a view tree.
   */
  @NonNull
  public static FragmentChargeAndBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargeAndBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; the add is done separately below so one path serves both
    // cases.
    View root = inflater.inflate(R.layout.fragment_charge_and_buy, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains every id below; the root itself is cast to NestedScrollView
   * only after all the lookups succeed.
   */
  @NonNull
  public static FragmentChargeAndBuyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the id it was trying.
    // For example, if the banner is absent, the first two lookups succeed, id is set to the
    // banner's id, and the break skips the remaining fourteen lookups.
    missingId: {
      id = R.id.chargeAndBuyActOnSettlement;
      TextView chargeAndBuyActOnSettlement = rootView.findViewById(id);
      if (chargeAndBuyActOnSettlement == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyActOnSettlementIcon;
      ImageView chargeAndBuyActOnSettlementIcon = rootView.findViewById(id);
      if (chargeAndBuyActOnSettlementIcon == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyBanner;
      ImageView chargeAndBuyBanner = rootView.findViewById(id);
      if (chargeAndBuyBanner == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyButton;
      ImageCenteredTextView chargeAndBuyButton = rootView.findViewById(id);
      if (chargeAndBuyButton == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyBuyPoint;
      TextView chargeAndBuyBuyPoint = rootView.findViewById(id);
      if (chargeAndBuyBuyPoint == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyBuyPointText;
      TextView chargeAndBuyBuyPointText = rootView.findViewById(id);
      if (chargeAndBuyBuyPointText == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyConstraintLayout;
      ConstraintLayout chargeAndBuyConstraintLayout = rootView.findViewById(id);
      if (chargeAndBuyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyDivider1;
      View chargeAndBuyDivider1 = rootView.findViewById(id);
      if (chargeAndBuyDivider1 == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyDivider2;
      View chargeAndBuyDivider2 = rootView.findViewById(id);
      if (chargeAndBuyDivider2 == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyIcon;
      ImageView chargeAndBuyIcon = rootView.findViewById(id);
      if (chargeAndBuyIcon == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyLackPoint;
      TextView chargeAndBuyLackPoint = rootView.findViewById(id);
      if (chargeAndBuyLackPoint == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyLackPointText;
      TextView chargeAndBuyLackPointText = rootView.findViewById(id);
      if (chargeAndBuyLackPointText == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyOwnPoint;
      TextView chargeAndBuyOwnPoint = rootView.findViewById(id);
      if (chargeAndBuyOwnPoint == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyOwnPointText;
      TextView chargeAndBuyOwnPointText = rootView.findViewById(id);
      if (chargeAndBuyOwnPointText == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyPointBackground;
      View chargeAndBuyPointBackground = rootView.findViewById(id);
      if (chargeAndBuyPointBackground == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyPrice;
      TextView chargeAndBuyPrice = rootView.findViewById(id);
      if (chargeAndBuyPrice == null) {
        break missingId;
      }

      id = R.id.chargeAndBuyTitle;
      TextView chargeAndBuyTitle = rootView.findViewById(id);
      if (chargeAndBuyTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups are non-null; the cast throws ClassCastException
      // if the layout root is not a NestedScrollView.
      return new FragmentChargeAndBuyBinding((NestedScrollView) rootView,
          chargeAndBuyActOnSettlement, chargeAndBuyActOnSettlementIcon, chargeAndBuyBanner,
          chargeAndBuyButton, chargeAndBuyBuyPoint, chargeAndBuyBuyPointText,
          chargeAndBuyConstraintLayout, chargeAndBuyDivider1, chargeAndBuyDivider2,
          chargeAndBuyIcon, chargeAndBuyLackPoint, chargeAndBuyLackPointText,
          chargeAndBuyOwnPoint, chargeAndBuyOwnPointText, chargeAndBuyPointBackground,
          chargeAndBuyPrice, chargeAndBuyTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
