/*
 * Declares the data binding holder for the title_detail_ticket_contents layout: typed references
 * to its views, plus an included separator binding, with ViewDataBinding supplying the binding
 * lifecycle. The class is abstract, so instances come only from the static inflate and bind
 * methods, which go through the data binding library and return the concrete class it maps to this
 * layout. The non-deprecated overloads pass DataBindingUtil.getDefaultComponent(); the deprecated
 * ones take the component directly.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;

public abstract class TitleDetailTicketContentsBinding extends ViewDataBinding {
  /**
   * Binding for an included separator layout rather than a plain view; its own root and children
   * are reached through it.
   */
  @NonNull
  public final ListSeparatorBinding bottomBorder;

  @NonNull
  public final ImageView chargeTicket;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View chargeTicketAreaView;

  @NonNull
  public final Group chargeTicketGroup;

  @NonNull
  public final TextView episodesFreeText;

  @NonNull
  public final TextView ticketChargeCondition;

  @NonNull
  public final ProgressBar ticketChargeProgress;

  @NonNull
  public final ImageView titleDetailTicketHelp;

  @NonNull
  public final TextView totalEpisodesText;

  /**
   * Public so subclasses can call it; _localFieldCount tells ViewDataBinding how many observable
   * local fields it has to track for this binding.
   */
  public TitleDetailTicketContentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListSeparatorBinding bottomBorder, ImageView chargeTicket,
      View chargeTicketAreaView, Group chargeTicketGroup, TextView episodesFreeText,
      TextView ticketChargeCondition, ProgressBar ticketChargeProgress,
      ImageView titleDetailTicketHelp, TextView totalEpisodesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorder = bottomBorder;
    this.chargeTicket = chargeTicket;
    this.chargeTicketAreaView = chargeTicketAreaView;
    this.chargeTicketGroup = chargeTicketGroup;
    this.episodesFreeText = episodesFreeText;
    this.ticketChargeCondition = ticketChargeCondition;
    this.ticketChargeProgress = ticketChargeProgress;
    this.titleDetailTicketHelp = titleDetailTicketHelp;
    this.totalEpisodesText = totalEpisodesText;
  }

  @NonNull
  public static TitleDetailTicketContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component; root only supplies
    // LayoutParams unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleDetailTicketContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleDetailTicketContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through the data binding library, which binds the views for this
    // layout ID and returns the resulting holder.
    return ViewDataBinding.<TitleDetailTicketContentsBinding>inflateInternal(inflater, R.layout.title_detail_ticket_contents, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TitleDetailTicketContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitleDetailTicketContentsBinding>inflateInternal(inflater, R.layout.title_detail_ticket_contents, null, false, component);
  }

  /**
   * Unlike the view binding classes, this bind does no ID checks of its own; finding the views is
   * left to the data binding library.
   */
  public static TitleDetailTicketContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleDetailTicketContentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to build for view; the result is cast to
    // this abstract type.
    return (TitleDetailTicketContentsBinding)bind(component, view, R.layout.title_detail_ticket_contents);
  }
}
