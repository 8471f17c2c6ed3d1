/*
 * Declares the binding holder for the top_today_title layout, exposing the RecyclerView, the
 * nested binding of the included block header and the bound TopViewModel. Its static factories
 * mirror the notice-bar binding's. The short forms supply DataBindingUtil's default component and
 * forward to variants that call inflateInternal or bind with the top_today_title layout id.
 * setViewModel is left to the subclass, which must store the model and schedule a rebind.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.viewmodels.top.TopViewModel;

public abstract class TopTodayTitleBinding extends ViewDataBinding {
  @NonNull
  public final TopBlockHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public TopViewModel mViewModel;

  public TopTodayTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopBlockHeaderBinding header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable TopViewModel viewModel);

  @Nullable
  public TopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TopTodayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopTodayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TopTodayTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopTodayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopTodayTitleBinding>inflateInternal(inflater, R.layout.top_today_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopTodayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is detached and gets no layout params from
    // a parent.
    return ViewDataBinding.<TopTodayTitleBinding>inflateInternal(inflater, R.layout.top_today_title, null, false, component);
  }

  @Deprecated
  public static TopTodayTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopTodayTitleBinding)bind(component, view, R.layout.top_today_title);
  }
}
