/*
 * Binds the notice bar by observing the view model's noticeBarDescription LiveData and copying its
 * current value into the title text. Each state change sets bits in mDirtyFlags under the object's
 * lock. requestRebind later leads to executeBindings, which takes and clears the flags in one
 * step, re-reads the LiveData, re-registers its observer and writes the text. Bit 1 marks a
 * LiveData change, bit 2 a new view model and bit 4 a full invalidation.
 */
package com.calvotor.mage2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kodansha.kmanga.R;

public class TopNoticeBarBindingImpl extends TopNoticeBarBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only iconNotice has no binding expression, so it is found by id and placed in slot 2 of the
    // three-slot bindings array; the root sits in slot 0 and the tagged title in slot 1.
    sViewsWithIds.put(R.id.iconNotice, 2);
  }

  private long mDirtyFlags = -1L;

  public TopNoticeBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TopNoticeBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (com.calvotor.mage2.ui.top.views.TopNoticeBarLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags that mapBindings used to locate the bound views, leaving those tags free for
    // other use.
    this.noticeBar.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than ORing them, but 4 still falls inside the 0x7 mask, so every
      // expression is recomputed.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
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
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNoticeBarDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNoticeBarDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelNoticeBarDescription, int fieldId) {
    // A field id 0 change on the observed LiveData sets bit 1; returning true tells the base class
    // that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L;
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
    java.lang.String viewModelNoticeBarDescriptionGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelNoticeBarDescription = null;
    com.calvotor.mage2.viewmodels.top.TopViewModel viewModel = mViewModel;

    // Example: after setViewModel the flags are 2, and 2 & 0x7 is nonzero, so the description is
    // re-read. With a null view model the LiveData stays null, its registration is dropped and the
    // title receives null.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.noticeBarDescription
        viewModelNoticeBarDescription = viewModel.getNoticeBarDescription();
      }
      updateLiveDataRegistration(0, viewModelNoticeBarDescription);


      if (viewModelNoticeBarDescription != null) {
        // read viewModel.noticeBarDescription.getValue()
        viewModelNoticeBarDescriptionGetValue = viewModelNoticeBarDescription.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelNoticeBarDescriptionGetValue);
    }
  }
}
