/*
 * Declares the binding holder for the top_notice_bar layout. It keeps the icon, the bar container
 * and the title views, plus the bound TopViewModel, and offers static factories that inflate the
 * layout or bind an existing view. The short inflate and bind forms fill in DataBindingUtil's
 * default component and forward to the variants that take an explicit component, which call
 * ViewDataBinding's inflateInternal or bind. Subclasses must implement setViewModel so that
 * storing the model also schedules a rebind.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.top.views.TopNoticeBarLayout;
import com.calvotor.mage2.viewmodels.top.TopViewModel;

public abstract class TopNoticeBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView iconNotice;

  @NonNull
  public final TopNoticeBarLayout noticeBar;

  @NonNull
  public final TextView title;

  /**
   * Assigned by the subclass's setViewModel, which also marks the binding dirty; assigning this
   * public field directly skips that step, so no rebind follows.
   */
  @Bindable
  public TopViewModel mViewModel;

  public TopNoticeBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView iconNotice, TopNoticeBarLayout noticeBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconNotice = iconNotice;
    this.noticeBar = noticeBar;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable TopViewModel viewModel);

  @Nullable
  public TopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TopNoticeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopNoticeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TopNoticeBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopNoticeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopNoticeBarBinding>inflateInternal(inflater, R.layout.top_notice_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopNoticeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is detached and gets no layout params from
    // a parent.
    return ViewDataBinding.<TopNoticeBarBinding>inflateInternal(inflater, R.layout.top_notice_bar, null, false, component);
  }

  @Deprecated
  public static TopNoticeBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopNoticeBarBinding)bind(component, view, R.layout.top_notice_bar);
  }
}
