/*
 * Declares the data-binding class for the login-bonus ticket item layout as ten final view fields.
 * Compared with the point items, the amount group is a ConstraintLayout, and there are ticketIcon
 * and multiplicationSign images instead of a point icon. Overloads without a component use
 * DataBindingUtil's default component and forward to deprecated overloads that inflate or bind
 * with the item_login_bonus_gift_ticket layout id. ItemLoginBonusGiftTicketBindingImpl supplies
 * every view to the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;

public abstract class ItemLoginBonusGiftTicketBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final ConstraintLayout amountGroup;

  @NonNull
  public final View blackoutMask;

  @NonNull
  public final ImageView getIcon;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final ImageView multiplicationSign;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ticketIcon;

  /**
   * Parameters follow alphabetical field order, not layout order, so the Impl subclass must pass
   * array slots in this order; for example, amount comes first, from slot 6.
   */
  public ItemLoginBonusGiftTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amount, ConstraintLayout amountGroup, View blackoutMask,
      ImageView getIcon, View itemBackground, TextView itemNumber, ImageView multiplicationSign,
      ImageView nextIcon, ConstraintLayout rootLayout, ImageView ticketIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountGroup = amountGroup;
    this.blackoutMask = blackoutMask;
    this.getIcon = getIcon;
    this.itemBackground = itemBackground;
    this.itemNumber = itemNumber;
    this.multiplicationSign = multiplicationSign;
    this.nextIcon = nextIcon;
    this.rootLayout = rootLayout;
    this.ticketIcon = ticketIcon;
  }

  @NonNull
  public static ItemLoginBonusGiftTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginBonusGiftTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the item root comes back detached.
    return ViewDataBinding.<ItemLoginBonusGiftTicketBinding>inflateInternal(inflater, R.layout.item_login_bonus_gift_ticket, null, false, component);
  }

  @NonNull
  public static ItemLoginBonusGiftTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginBonusGiftTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, gives the inflated item its layout params; it becomes the parent only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemLoginBonusGiftTicketBinding>inflateInternal(inflater, R.layout.item_login_bonus_gift_ticket, root, attachToRoot, component);
  }

  public static ItemLoginBonusGiftTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoginBonusGiftTicketBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the library create the binding for this layout, which is then cast to
    // this type.
    return (ItemLoginBonusGiftTicketBinding)bind(component, view, R.layout.item_login_bonus_gift_ticket);
  }
}
