/*
 * Abstract data-binding type for a recommended-titles block: a nested header binding, a recycler
 * view, and a bindable MyPageTopViewModel variable. The generated subclass implements setViewModel
 * and applies the model to the views when bindings run. Its static factories pass this layout's id
 * to ViewDataBinding's inflate and bind helpers, which choose that subclass. The non-deprecated
 * overloads fill in DataBindingUtil's default component.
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

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;
import com.calvotor.mage2.viewmodels.MyPageTopViewModel;

public abstract class MyPageTopRecommendTitleListBinding extends ViewDataBinding {
  @NonNull
  public final TopBlockHeaderBinding header;

  /**
   * A ContentFitRecyclerView; its sizing behaviour is defined by that view class, not by this
   * binding.
   */
  @NonNull
  public final ContentFitRecyclerView recyclerView;

  /**
   * Null until setViewModel is called; getViewModel simply returns it.
   */
  @Bindable
  public MyPageTopViewModel mViewModel;

  /**
   * The subclass supplies the already-found header binding and recycler view, along with the
   * number of observable fields it tracks.
   */
  public MyPageTopRecommendTitleListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopBlockHeaderBinding header, ContentFitRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the generated subclass, which stores the model and arranges for the views to be
   * rebound.
   */
  public abstract void setViewModel(@Nullable MyPageTopViewModel viewModel);

  @Nullable
  public MyPageTopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyPageTopRecommendTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyPageTopRecommendTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MyPageTopRecommendTitleListBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyPageTopRecommendTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding class registered for it.
    return ViewDataBinding.<MyPageTopRecommendTitleListBinding>inflateInternal(inflater, R.layout.my_page_top_recommend_title_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyPageTopRecommendTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyPageTopRecommendTitleListBinding>inflateInternal(inflater, R.layout.my_page_top_recommend_title_list, null, false, component);
  }

  @Deprecated
  public static MyPageTopRecommendTitleListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind finds the generated class for this layout id; the cast restores this
    // abstract type.
    return (MyPageTopRecommendTitleListBinding)bind(component, view, R.layout.my_page_top_recommend_title_list);
  }
}
