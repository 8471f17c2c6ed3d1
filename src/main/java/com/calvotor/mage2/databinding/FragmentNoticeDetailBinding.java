/*
 * Declares the data-binding type for the fragment_notice_detail layout, with three view fields, a
 * bindable view model and static factories. Every inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with this layout id. The data-binding library then
 * supplies the concrete subclass that fills the fields and implements setViewModel. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.viewmodels.NoticeDetailViewModel;

public abstract class FragmentNoticeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView noticeDetailMessage;

  @NonNull
  public final TextView noticeDetailReceiveButton;

  /**
   * Written by the subclass's setViewModel; getViewModel reads it back and returns null until a
   * model is set.
   */
  @Bindable
  public NoticeDetailViewModel mViewModel;

  /**
   * Takes views already located by the subclass; _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  public FragmentNoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView noticeDetailMessage,
      TextView noticeDetailReceiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.noticeDetailMessage = noticeDetailMessage;
    this.noticeDetailReceiveButton = noticeDetailReceiveButton;
  }

  /**
   * The implementation stores the model and requests a rebind, so the views refresh on the next
   * binding pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable NoticeDetailViewModel viewModel);

  @Nullable
  public NoticeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it; the type argument only
    // fixes the return type.
    return ViewDataBinding.<FragmentNoticeDetailBinding>inflateInternal(inflater, R.layout.fragment_notice_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeDetailBinding>inflateInternal(inflater, R.layout.fragment_notice_detail, null, false, component);
  }

  public static FragmentNoticeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_notice_detail, the layout id given
    // here.
    return (FragmentNoticeDetailBinding)bind(component, view, R.layout.fragment_notice_detail);
  }
}
