/*
 * Gives typed access to the seven views of a bonus guidance block in the shop tab, on a
 * ConstraintLayout root. The inflate overloads create the view tree from its layout and hand it to
 * bind, which finds each child by ID and throws if any is absent. bind can also be used on a tree
 * inflated elsewhere.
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

public final class ShopTabBonusGuidanceBinding implements ViewBinding {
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

  /**
   * Typed only as View, so any view class placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View shopBonusGuidanceTextsBg;

  /**
   * Guideline helpers are bound like ordinary views, so both guidelines must be present in the
   * layout or bind fails.
   */
  @NonNull
  public final Guideline shopBonusGuidanceTextsBgLowerLine;

  @NonNull
  public final Guideline shopBonusGuidanceTextsBgUpperLine;

  private ShopTabBonusGuidanceBinding(@NonNull ConstraintLayout rootView,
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
  public static ShopTabBonusGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopTabBonusGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand when asked, so bind receives the
    // layout's own ConstraintLayout root. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.shop_tab_bonus_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopTabBonusGuidanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shopBonusGuidanceArrow;
      ImageView shopBonusGuidanceArrow = rootView.findViewById(id);
      if (shopBonusGuidanceArrow == null) {
        break missingId;
      }

      id = R.id.shopBonusGuidanceGuidance;
      TextView shopBonusGuidanceGuidance = rootView.findViewById(id);
      if (shopBonusGuidanceGuidance == null) {
        break missingId;
      }

      id = R.id.shopBonusGuidanceIcon;
      ImageView shopBonusGuidanceIcon = rootView.findViewById(id);
      if (shopBonusGuidanceIcon == null) {
        break missingId;
      }

      id = R.id.shopBonusGuidanceInformation;
      TextView shopBonusGuidanceInformation = rootView.findViewById(id);
      if (shopBonusGuidanceInformation == null) {
        break missingId;
      }

      id = R.id.shopBonusGuidanceTextsBg;
      View shopBonusGuidanceTextsBg = rootView.findViewById(id);
      if (shopBonusGuidanceTextsBg == null) {
        break missingId;
      }

      id = R.id.shopBonusGuidanceTextsBgLowerLine;
      Guideline shopBonusGuidanceTextsBgLowerLine = rootView.findViewById(id);
      if (shopBonusGuidanceTextsBgLowerLine == null) {
        break missingId;
      }

      id = R.id.shopBonusGuidanceTextsBgUpperLine;
      Guideline shopBonusGuidanceTextsBgUpperLine = rootView.findViewById(id);
      if (shopBonusGuidanceTextsBgUpperLine == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ShopTabBonusGuidanceBinding((ConstraintLayout) rootView, shopBonusGuidanceArrow, shopBonusGuidanceGuidance, shopBonusGuidanceIcon, shopBonusGuidanceInformation, shopBonusGuidanceTextsBg, shopBonusGuidanceTextsBgLowerLine, shopBonusGuidanceTextsBgUpperLine);
    }
    // The message gives the resource name of the lookup that failed, not of every absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
