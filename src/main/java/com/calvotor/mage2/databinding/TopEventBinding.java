/*
 * Declares what callers of the event block's data binding see: the included header binding, the
 * RecyclerView, and the bindable view model. A subclass supplies setViewModel and the dirty-flag
 * logic. Every factory ends in ViewDataBinding.inflateInternal or bind with the top_event layout,
 * using DataBindingUtil's default component unless a component is passed in.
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

public abstract class TopEventBinding extends ViewDataBinding {
  @NonNull
  public final TopBlockHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public so the subclass can assign it in setViewModel; readers go through getViewModel.
   */
  @Bindable
  public TopViewModel mViewModel;

  /**
   * _localFieldCount sizes the observer slots the subclass registers, for example the LiveData and
   * the included header.
   */
  public TopEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static TopEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The non-deprecated overloads supply the default component and delegate to the deprecated
    // forms below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TopEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates top_event and returns the binding created for it, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<TopEventBinding>inflateInternal(inflater, R.layout.top_event, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TopEventBinding>inflateInternal(inflater, R.layout.top_event, null, false, component);
  }

  @Deprecated
  public static TopEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by the top_event layout id and casts the result to this type.
    return (TopEventBinding)bind(component, view, R.layout.top_event);
  }
}
