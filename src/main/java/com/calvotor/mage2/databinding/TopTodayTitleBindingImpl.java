/*
 * Feeds the current value of the view model's todayTitleHeaderParam LiveData into the param of the
 * included header binding, then lets the header run its own bindings. The dirty bits track four
 * causes: 1 is a LiveData change, 2 a change reported by the header binding, 4 a new view model
 * and 8 a full invalidation. Invalidation, pending-binding checks and the lifecycle owner are all
 * forwarded to the header, so both bindings update together.
 */
package com.calvotor.mage2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.top.views.TopTodayTitleLayout;

import app.core.common.model.BlockHeaderParam;

public class TopTodayTitleBindingImpl extends TopTodayTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the root at 0, the included top_block_header placed under the root at slot 1,
    // and the RecyclerView, found by id, at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0
        , new String[] {"top_block_header"}
        , new int[] {1}
        , new int[] {R.layout.top_block_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 2);
  }
  @NonNull
  private final TopTodayTitleLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TopTodayTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TopTodayTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (TopBlockHeaderBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (com.calvotor.mage2.ui.top.views.TopTodayTitleLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the header to this binding, so a rebind the header requests is carried out through
    // this one.
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8L;
    }
    // Also resets the header, so a full rebind recomputes the included layout's expressions as
    // well.
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setViewModel((com.calvotor.mage2.viewmodels.top.TopViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.calvotor.mage2.viewmodels.top.TopViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTodayTitleHeaderParam((androidx.lifecycle.LiveData<BlockHeaderParam>) object, fieldId);
      case 1 :
        return onChangeHeader((TopBlockHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTodayTitleHeaderParam(
      androidx.lifecycle.LiveData<BlockHeaderParam> ViewModelTodayTitleHeaderParam, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeader(TopBlockHeaderBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BlockHeaderParam viewModelTodayTitleHeaderParamGetValue = null;
    androidx.lifecycle.LiveData<BlockHeaderParam> viewModelTodayTitleHeaderParam = null;
    com.calvotor.mage2.viewmodels.top.TopViewModel viewModel = mViewModel;

    // The mask 0xd is 1 | 4 | 8 and leaves out bit 2. When only the header reported a change, the
    // flags are 2 and 2 & 0xd is 0, so the param is neither re-read nor reassigned and only the
    // header's own bindings run below.
    if ((dirtyFlags & 0xdL) != 0) {
      if (viewModel != null) {
        // read viewModel.todayTitleHeaderParam
        viewModelTodayTitleHeaderParam = viewModel.getTodayTitleHeaderParam();
      }
      updateLiveDataRegistration(0, viewModelTodayTitleHeaderParam);


      if (viewModelTodayTitleHeaderParam != null) {
        // read viewModel.todayTitleHeaderParam.getValue()
        viewModelTodayTitleHeaderParamGetValue = viewModelTodayTitleHeaderParam.getValue();
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.header.setParam(viewModelTodayTitleHeaderParamGetValue);
    }
    // Runs whatever the flags are, so pending header work is carried out after its param was set
    // in the same pass.
    executeBindingsOn(header);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passing the owner down lets LiveData expressions inside the header observe with the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }
}
