/*
 * Abstract binding for the small login-bonus gift ticket item layout. It keeps final references to
 * ten of the layout's views and offers static bind and inflate entry points. Each entry point
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * matching overload that takes one. Those overloads hand the layout resource id to
 * ViewDataBinding's bind or inflateInternal, which builds the binding object.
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

public abstract class ItemLoginBonusGiftTicketSmallBinding extends ViewDataBinding {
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
   * Stores each view exactly as passed; the caller must already have found and cast them. The
   * bindingComponent, root and local field count go to ViewDataBinding unchanged.
   */
  public ItemLoginBonusGiftTicketSmallBinding(Object _bindingComponent, View _root,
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

  /**
   * Use on a view already inflated from this layout; the default component is filled in here.
   */
  public static ItemLoginBonusGiftTicketSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLoginBonusGiftTicketSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged, so the two public inflate paths differ only in
    // where the component comes from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoginBonusGiftTicketSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the given layout id; the cast narrows it
    // to this type.
    return (ItemLoginBonusGiftTicketSmallBinding)bind(component, view, R.layout.item_login_bonus_gift_ticket_small);
  }

  @Deprecated
  @NonNull
  public static ItemLoginBonusGiftTicketSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument fixes the result type of the generic inflateInternal, so no cast
    // is needed here.
    return ViewDataBinding.<ItemLoginBonusGiftTicketSmallBinding>inflateInternal(inflater, R.layout.item_login_bonus_gift_ticket_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoginBonusGiftTicketSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginBonusGiftTicketSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the view detached, so the caller decides where to
    // add it.
    return ViewDataBinding.<ItemLoginBonusGiftTicketSmallBinding>inflateInternal(inflater, R.layout.item_login_bonus_gift_ticket_small, null, false, component);
  }
}
