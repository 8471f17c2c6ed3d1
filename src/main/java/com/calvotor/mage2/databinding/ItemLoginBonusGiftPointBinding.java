/*
 * Declares the data-binding class for the login-bonus point item layout as nine final view fields
 * plus static factories. Each overload without a component argument substitutes DataBindingUtil's
 * default component and delegates to the deprecated overload that takes one. Those overloads call
 * inflateInternal or ViewDataBinding.bind with the item_login_bonus_gift_point layout id.
 * ItemLoginBonusGiftPointBindingImpl supplies the views to the constructor from the array that
 * mapBindings fills.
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

public abstract class ItemLoginBonusGiftPointBinding extends ViewDataBinding {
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
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the Impl subclass
   * passes 0.
   */
  public ItemLoginBonusGiftPointBinding(Object _bindingComponent, View _root,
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
  public static ItemLoginBonusGiftPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginBonusGiftPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new root comes back detached and has no parent-derived
    // layout params.
    return ViewDataBinding.<ItemLoginBonusGiftPointBinding>inflateInternal(inflater, R.layout.item_login_bonus_gift_point, null, false, component);
  }

  @NonNull
  public static ItemLoginBonusGiftPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginBonusGiftPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params and is attached to only when attachToRoot is true.
    return ViewDataBinding.<ItemLoginBonusGiftPointBinding>inflateInternal(inflater, R.layout.item_login_bonus_gift_point, root, attachToRoot, component);
  }

  public static ItemLoginBonusGiftPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoginBonusGiftPointBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding for view from the layout id; the cast to this type holds only
    // if view is the root of this layout.
    return (ItemLoginBonusGiftPointBinding)bind(component, view, R.layout.item_login_bonus_gift_point);
  }
}
