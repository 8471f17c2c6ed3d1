/*
 * Binds the event block: it holds a TopViewModel, observes the view model's event header LiveData,
 * and gives its current value to the included header binding. Changes only mark bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then fetches the LiveData, registers it, reads its value, and calls header.setParam before
 * running the header's own bindings. Invalidation, pending checks and the lifecycle owner all
 * reach the header too.
 */
package com.calvotor.mage2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kodansha.kmanga.R;

public class TopEventBindingImpl extends TopEventBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root in slot 0, the included header in slot 1 (placed from inside the
        // root), and the RecyclerView in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"top_block_header"},
            new int[] {1},
            new int[] {R.layout.top_block_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    @NonNull
    private final com.calvotor.mage2.ui.top.views.TopEventLayout mboundView0;

    public TopEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array whose order matches the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TopEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the event header LiveData and 1 is the included header, as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (com.calvotor.mage2.databinding.TopBlockHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Lets header changes reach onFieldChange as local field 1.
        setContainedBinding(this.header);
        this.mboundView0 = (com.calvotor.mage2.ui.top.views.TopEventLayout) bindings[0];
        // Clears the tag that mapBindings used to place the root in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass binds the header even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 outright; executeBindings tests it inside the same 0xd mask, so no
                // other bit is needed.
                mDirtyFlags = 0x8L;
        }
        // The header has separate dirty state and would otherwise not re-bind.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2, which only this check reads.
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
        // Id 3 is the only variable this binding accepts. A false return tells the caller nothing
        // was set.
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
            // Flag 0x4 makes the next pass re-fetch the LiveData from the new view model.
            mDirtyFlags |= 0x4L;
        }
        // Same id 3 as in setVariable, so property listeners learn the view model changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData observed in the header binding is also lifecycle-aware.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 comes from updateLiveDataRegistration and slot 1 from setContainedBinding. Other
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEventHeaderParam((androidx.lifecycle.LiveData<app.core.common.model.BlockHeaderParam>) object, fieldId);
            case 1 :
                return onChangeHeader((com.calvotor.mage2.databinding.TopBlockHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEventHeaderParam(androidx.lifecycle.LiveData<app.core.common.model.BlockHeaderParam> ViewModelEventHeaderParam, int fieldId) {
        // fieldId 0 means the whole value changed. Only then is flag 0x1 set and true returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.calvotor.mage2.databinding.TopBlockHeaderBinding Header, int fieldId) {
        // Flag 0x2 is not in executeBindings' 0xd mask, so a header change alone never calls
        // setParam again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step keeps flags set during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.core.common.model.BlockHeaderParam> viewModelEventHeaderParam = null;
        app.core.common.model.BlockHeaderParam viewModelEventHeaderParamGetValue = null;
        com.calvotor.mage2.viewmodels.top.TopViewModel viewModel = mViewModel;

        // The mask covers 0x1, 0x4 and 0x8. Example: a LiveData update gives 0x1 & 0xd = 0x1, so
        // the block runs. A header change gives 0x2 & 0xd = 0, so it is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.eventHeaderParam
                    viewModelEventHeaderParam = viewModel.getEventHeaderParam();
                }
                // Passing null here drops the observer of the previous LiveData, for example after
                // the view model becomes null.
                updateLiveDataRegistration(0, viewModelEventHeaderParam);


                // A null view model or LiveData leaves the value null, and the header is given
                // null.
                if (viewModelEventHeaderParam != null) {
                    // read viewModel.eventHeaderParam.getValue()
                    viewModelEventHeaderParamGetValue = viewModelEventHeaderParam.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.header.setParam(viewModelEventHeaderParamGetValue);
        }
        // Runs after setParam, so the header's bindings see the new value in this same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.eventHeaderParam
        flag 1 (0x2L): header
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
