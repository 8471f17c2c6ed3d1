/*
 * Declares the data-binding class for the small variant of the login-bonus point item. It exposes
 * nine final view fields with the same names and types as the regular point item but is tied to
 * the item_login_bonus_gift_point_small layout. Factories without a component fall back to
 * DataBindingUtil's default component and forward to the deprecated overloads, which do the
 * inflating or binding. The constructor only stores the views it is handed;
 * ItemLoginBonusGiftPointSmallBindingImpl supplies them.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;

public abstract class ItemLoginBonusGiftPointSmallBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout amountGroup;

  @NonNull
  public final View blackoutMask;

  @NonNull
  public final ImageView getIcon;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Every view argument is stored as given; the Impl subclass passes 0 for _localFieldCount
   * because nothing is observed.
   */
  public ItemLoginBonusGiftPointSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amount, FrameLayout amountGroup, View blackoutMask,
      ImageView getIcon, View itemBackground, TextView itemNumber, ImageView nextIcon,
      ImageView pointIcon, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountGroup = amountGroup;
    this.blackoutMask = blackoutMask;
    this.getIcon = getIcon;
    this.itemBackground = itemBackground;
    this.itemNumber = itemNumber;
    this.nextIcon = nextIcon;
    this.pointIcon = pointIcon;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemLoginBonusGiftPointSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginBonusGiftPointSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is not attached to any parent, so the caller must add the root to a view
    // hierarchy itself.
    return ViewDataBinding.<ItemLoginBonusGiftPointSmallBinding>inflateInternal(inflater, R.layout.item_login_bonus_gift_point_small, null, false, component);
  }

  @NonNull
  public static ItemLoginBonusGiftPointSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginBonusGiftPointSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated item is added to root; a non-null root also
    // supplies its layout params.
    return ViewDataBinding.<ItemLoginBonusGiftPointSmallBinding>inflateInternal(inflater, R.layout.item_login_bonus_gift_point_small, root, attachToRoot, component);
  }

  public static ItemLoginBonusGiftPointSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoginBonusGiftPointSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the library creates for view, and the result is cast to
    // this type.
    return (ItemLoginBonusGiftPointSmallBinding)bind(component, view, R.layout.item_login_bonus_gift_point_small);
  }
}
