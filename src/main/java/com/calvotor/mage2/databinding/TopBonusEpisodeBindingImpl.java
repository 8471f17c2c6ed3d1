/*
 * Binds the bonus-episode block: it holds a TopViewModel, observes the view model's bonus-episode
 * header LiveData, and passes that LiveData's current value to the included header binding.
 * Setters and change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * reads and clears those bits under the instance lock, re-reads the LiveData, calls
 * header.setParam, and then runs the header's own pending bindings. The included header shares
 * this binding's invalidation, pending check and lifecycle owner.
 */
package com.calvotor.mage2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kodansha.kmanga.R;

public class TopBonusEpisodeBindingImpl extends TopBonusEpisodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots. Slot 0 is the root layout. The one include inside it fills slot 1.
        // Slots 2 to 4 hold the id-mapped views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_block_header"},
            new int[] {1},
            new int[] {R.layout.top_block_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.miniGameBanner, 3);
        sViewsWithIds.put(R.id.noahBanner, 4);
    }
    @NonNull
    private final com.calvotor.mage2.ui.top.views.TopBonusEpisodeLayout mboundView0;

    public TopBonusEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a five-element array in the slot
        // order set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopBonusEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the header-param LiveData and field 1 is the included
        // header, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.calvotor.mage2.databinding.TopBlockHeaderBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.calvotor.mage2.ui.common.views.ContentFitRecyclerView) bindings[2]
            );
        // Registering the header as a contained binding routes its changes back here through
        // onFieldChange with local field 1.
        setContainedBinding(this.header);
        this.mboundView0 = (com.calvotor.mage2.ui.top.views.TopBonusEpisodeLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings push the initial header value even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough, because executeBindings checks it
                // through the same 0xd mask as the other inputs.
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own dirty state, so it must be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any own flag counts, including the header-change flag 0x2, which executeBindings
            // never tests.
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
        // Only id 3 is accepted and routed to setViewModel. Any other id returns false, so a
        // caller can tell the variable was not taken.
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
            // Flag 0x4 makes the next pass fetch the LiveData from the new view model and move the
            // observer to it.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 3 that setVariable maps to the view model, so property listeners hear
        // of the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header needs the same owner so that any LiveData it observes follows this screen's
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the slots set up by updateLiveDataRegistration and setContainedBinding.
        // Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBonusEpisodeHeaderParam((androidx.lifecycle.LiveData<app.core.common.model.BlockHeaderParam>) object, fieldId);
            case 1 :
                return onChangeHeader((com.calvotor.mage2.databinding.TopBlockHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBonusEpisodeHeaderParam(androidx.lifecycle.LiveData<app.core.common.model.BlockHeaderParam> ViewModelBonusEpisodeHeaderParam, int fieldId) {
        // fieldId 0 means the whole object changed, which for the LiveData is a new value. That
        // sets flag 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.calvotor.mage2.databinding.TopBlockHeaderBinding Header, int fieldId) {
        // Flag 0x2 lies outside the 0xd mask, so a header change does not re-run setParam. It only
        // keeps hasPendingBindings true until the next pass.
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
            // Copying and clearing under the lock means changes that arrive mid-bind set fresh
            // flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.core.common.model.BlockHeaderParam> viewModelBonusEpisodeHeaderParam = null;
        app.core.common.model.BlockHeaderParam viewModelBonusEpisodeHeaderParamGetValue = null;
        com.calvotor.mage2.viewmodels.top.TopViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8: a new LiveData value, a new view model, or invalidateAll.
        // Example: after setViewModel alone, 0x4 & 0xd = 0x4, so this block runs. A header-only
        // change gives 0x2 & 0xd = 0, so it is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.bonusEpisodeHeaderParam
                    viewModelBonusEpisodeHeaderParam = viewModel.getBonusEpisodeHeaderParam();
                }
                // Runs even when the LiveData is null, so switching to a null view model drops the
                // observer on the previous LiveData.
                updateLiveDataRegistration(0, viewModelBonusEpisodeHeaderParam);


                // With a null view model or LiveData, the value stays null and null is what the
                // header receives.
                if (viewModelBonusEpisodeHeaderParam != null) {
                    // read viewModel.bonusEpisodeHeaderParam.getValue()
                    viewModelBonusEpisodeHeaderParamGetValue = viewModelBonusEpisodeHeaderParam.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.header.setParam(viewModelBonusEpisodeHeaderParamGetValue);
        }
        // Comes after setParam so the header binds the value it was just given within this same
        // pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bonusEpisodeHeaderParam
        flag 1 (0x2L): header
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
