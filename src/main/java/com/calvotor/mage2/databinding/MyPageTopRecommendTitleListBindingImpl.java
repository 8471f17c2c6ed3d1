/*
 * Binds the my-page recommended-titles block. The views are a root MyPageTopRecommendTitleLayout,
 * an included header binding and a ContentFitRecyclerView. Three events each set one bit in a
 * dirty mask and request a rebind: setting the viewModel, a change reported by the header binding,
 * and a new value in the view model's recommend-title header LiveData. executeBindings takes and
 * clears the mask under the lock, re-reads the header parameter through the view model,
 * re-registers its LiveData, passes the value to the header's setParam and then runs the header's
 * own pending bindings. Construction ends in invalidateAll, so the first pass pushes the header
 * parameter even when it is null.
 */
package com.calvotor.mage2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kodansha.kmanga.R;

public class MyPageTopRecommendTitleListBindingImpl extends MyPageTopRecommendTitleListBinding {

    /**
     * Describes the one included layout: under the root at index 0, top_block_header fills
     * bindings slot 1; the size 3 matches the number of slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"top_block_header"},
            new int[] {1},
            new int[] {R.layout.top_block_header});
        // Views found by id rather than by binding tag; the recycler view goes into slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    @NonNull
    private final com.calvotor.mage2.ui.mypage.views.MyPageTopRecommendTitleLayout mboundView0;

    public MyPageTopRecommendTitleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 3 slots (root, header, recycler),
        // which the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyPageTopRecommendTitleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the header binding and field 1
        // is the header-param LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.calvotor.mage2.databinding.TopBlockHeaderBinding) bindings[1]
            , (com.calvotor.mage2.ui.common.views.ContentFitRecyclerView) bindings[2]
            );
        // Registers the header as a child binding so it follows this binding's lifecycle owner and
        // rebinds.
        setContainedBinding(this.header);
        this.mboundView0 = (com.calvotor.mage2.ui.mypage.views.MyPageTopRecommendTitleLayout) bindings[0];
        // Clearing the tag drops the marker that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 (0x8) is set, and it lies inside the 0xe mask, so the next pass
                // re-reads the view model even though the view model did not change; the header is
                // invalidated separately because it keeps its own flags.
                mDirtyFlags = 0x8L;
        }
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
        // A change pending in the included header also counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.calvotor.mage2.viewmodels.MyPageTopViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout; returning false tells the caller the
            // value was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calvotor.mage2.viewmodels.MyPageTopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) marks the view model as changed; notifyPropertyChanged(3) then tells
            // observers of this binding that the variable changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.calvotor.mage2.databinding.TopBlockHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelRecommendTitleHeaderParam((androidx.lifecycle.MutableLiveData<app.core.common.model.BlockHeaderParam>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.calvotor.mage2.databinding.TopBlockHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 0 (0x1) is outside the 0xe mask, so a header change alone does not
                        // push the parameter again; it only keeps the binding pending until the
                        // next pass clears it.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRecommendTitleHeaderParam(androidx.lifecycle.MutableLiveData<app.core.common.model.BlockHeaderParam> ViewModelRecommendTitleHeaderParam, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 1 (0x2) is inside 0xe, so a new LiveData value makes the next pass
                        // call getValue again and forward it to the header.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so flags set by another thread during
        // this pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvotor.mage2.viewmodels.MyPageTopViewModel viewModel = mViewModel;
        // read viewModel.getRecommendTitleHeaderParam().getValue()
        app.core.common.model.BlockHeaderParam viewModelRecommendTitleHeaderParamGetValue = null;
        // 0xe is 0x2 | 0x4 | 0x8. Example: after only setViewModel the mask is 0x4, and 0x4 & 0xe
        // = 0x4, so this block runs; after only a header change the mask is 0x1, and 0x1 & 0xe =
        // 0, so it is skipped.
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.getRecommendTitleHeaderParam()
                androidx.lifecycle.LiveData<app.core.common.model.BlockHeaderParam> viewModelRecommendTitleHeaderParam = null;

                if (viewModel != null) {
                    viewModelRecommendTitleHeaderParam = viewModel.getRecommendTitleHeaderParam();
                }

                // Runs even with null, so the LiveData of a replaced view model is no longer
                // observed and the new one reports changes as field 1.
                updateLiveDataRegistration(1, viewModelRecommendTitleHeaderParam);

                if (viewModelRecommendTitleHeaderParam != null) {
                    viewModelRecommendTitleHeaderParamGetValue = viewModelRecommendTitleHeaderParam.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.header.setParam(viewModelRecommendTitleHeaderParamGetValue);
        }
        // The header's pending work runs after setParam so the new parameter is included in the
        // same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.recommendTitleHeaderParam
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag mapping end*/
}
