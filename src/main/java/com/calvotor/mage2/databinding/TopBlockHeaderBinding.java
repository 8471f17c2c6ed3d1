/*
 * Declares the views and the two bindable variables of the block header layout for the androidx
 * data-binding library, leaving the setters abstract. TopBlockHeaderBindingImpl implements those
 * setters and the binding logic. Static inflate and bind methods route to ViewDataBinding with the
 * top_block_header layout. The overloads without a component argument pass DataBindingUtil's
 * default component. When bindings run, mParam supplies the texts, icon and link, and
 * mIsShadowInvisible chooses the header elevation.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;

import app.core.common.model.BlockHeaderParam;

/**
 * Abstract because setParam and setIsShadowInvisible must flag the change for rebinding, which
 * only the subclass does.
 */
public abstract class TopBlockHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView borderBlue;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView linkToDetail;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Barrier rightSideContentsBarrier;

  @NonNull
  public final TextView topBlockHeaderTitle1;

  @NonNull
  public final TextView topBlockHeaderTitle2;

  @NonNull
  public final TextView topBlockHeaderfeatureText;

  /**
   * Public, but assigning it directly skips the dirty flag that setParam raises, so the views are
   * not updated until something else triggers a full rebind.
   */
  @Bindable
  public BlockHeaderParam mParam;

  /**
   * A null value counts as false when bindings run, which gives the normal elevation.
   */
  @Bindable
  public Boolean mIsShadowInvisible;

  public TopBlockHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView borderBlue, ImageView headerIcon, TextView linkToDetail,
      ConstraintLayout mainLayout, Barrier rightSideContentsBarrier, TextView topBlockHeaderTitle1,
      TextView topBlockHeaderTitle2, TextView topBlockHeaderfeatureText) {
    // _localFieldCount is how many observable local fields the base class tracks. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.borderBlue = borderBlue;
    this.headerIcon = headerIcon;
    this.linkToDetail = linkToDetail;
    this.mainLayout = mainLayout;
    this.rightSideContentsBarrier = rightSideContentsBarrier;
    this.topBlockHeaderTitle1 = topBlockHeaderTitle1;
    this.topBlockHeaderTitle2 = topBlockHeaderTitle2;
    this.topBlockHeaderfeatureText = topBlockHeaderfeatureText;
  }

  public abstract void setParam(@Nullable BlockHeaderParam param);

  @Nullable
  public BlockHeaderParam getParam() {
    return mParam;
  }

  public abstract void setIsShadowInvisible(@Nullable Boolean isShadowInvisible);

  @Nullable
  public Boolean getIsShadowInvisible() {
    return mIsShadowInvisible;
  }

  @NonNull
  public static TopBlockHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards attachToRoot so that the inflater itself attaches the root to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated from top_block_header, as TopBlockTypeABinding does for
   * its header child.
   */
  public static TopBlockHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates top_block_header and returns the binding created for the new root.
    return ViewDataBinding.<TopBlockHeaderBinding>inflateInternal(inflater, R.layout.top_block_header, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static TopBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates detached with no parent, matching the one-argument inflate above.
    return ViewDataBinding.<TopBlockHeaderBinding>inflateInternal(inflater, R.layout.top_block_header, null, false, _bindingComponent);
  }

  @Deprecated
  public static TopBlockHeaderBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The base bind resolves the binding for this view using the top_block_header layout id, and
    // the cast narrows it to this class.
    return (TopBlockHeaderBinding)bind(_bindingComponent, view, R.layout.top_block_header);
  }
}
