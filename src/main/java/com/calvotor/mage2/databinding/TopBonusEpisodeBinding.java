/*
 * Declares a data-binding class for a bonus-episode layout, exposing a nested header binding, two
 * banner images, a ContentFitRecyclerView and a bindable TopViewModel. The class is abstract:
 * setViewModel is left to a concrete subclass, while the static inflate and bind overloads obtain
 * an instance through ViewDataBinding. The inflate overloads that take no component fill in
 * DataBindingUtil's default component. All inflate overloads then end in inflateInternal with this
 * class's layout id. bind likewise resolves the default component before delegating.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;
import com.calvotor.mage2.viewmodels.top.TopViewModel;

@SuppressWarnings("unchecked")
public abstract class TopBonusEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final TopBlockHeaderBinding header;

  @NonNull
  public final ImageView miniGameBanner;

  @NonNull
  public final ImageView noahBanner;

  @NonNull
  public final ContentFitRecyclerView recyclerView;

  /**
   * Holds whatever view model has been assigned; it is null until one is. The annotation marks it
   * as a bindable property.
   */
  @Bindable
  public TopViewModel mViewModel;

  /**
   * The binding component, root view and local field count go to ViewDataBinding. Only the child
   * view references are stored here.
   */
  public TopBonusEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopBlockHeaderBinding header, ImageView miniGameBanner, ImageView noahBanner,
      ContentFitRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.miniGameBanner = miniGameBanner;
    this.noahBanner = noahBanner;
    this.recyclerView = recyclerView;
  }

  /**
   * Left abstract, so how the view model is stored and applied to the layout depends on the
   * concrete subclass.
   */
  public abstract void setViewModel(@Nullable TopViewModel viewModel);

  @Nullable
  public TopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TopBonusEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload behaves like the deprecated four-argument one
    // with DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopBonusEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBonusEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false inflates the layout detached, with no parent
    // layout params.
    return inflate(inflater, (ViewGroup) null, false, component);
  }

  @NonNull
  @Deprecated
  public static TopBonusEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id given here and returns the binding typed by the
    // generic argument. root and attachToRoot follow LayoutInflater's meaning.
    return ViewDataBinding.<TopBonusEpisodeBinding>inflateInternal(inflater, R.layout.top_bonus_episode, root, attachToRoot, component);
  }

  public static TopBonusEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopBonusEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the top_bonus_episode layout, whose id is passed
    // so ViewDataBinding can create or find the matching binding.
    return (TopBonusEpisodeBinding)bind(component, view, R.layout.top_bonus_episode);
  }
}
