/*
 * Implements the notice-detail binding by driving the receive button from two LiveData<Boolean>
 * values on the view model. Setting the model, or a change in either LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates the button's enabled state, text and visibility. Bits 0 to 3 are inputs. Bits 4
 * to 9 are set only on the local copy inside executeBindings, to record which branch a derived
 * value took.
 */
package com.calvotor.mage2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;

public class FragmentNoticeDetailBindingImpl extends FragmentNoticeDetailBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, 2 for the container and 3 for the message,
        // matching the casts in the private constructor; mapBindings fills slot 0 with the root
        // and slot 1 with the receive button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.noticeDetailMessage, 3);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentNoticeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree into an array of 4 slots, enough for the indexes 0 to
        // 3 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local fields, the presentReceivable and receiveExpired LiveData,
        // registered under ids 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tags removes the markers the layout used to let mapBindings find these
        // views.
        this.mboundView0.setTag(null);
        this.noticeDetailReceiveButton.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Starts with an input flag dirty, so the first pass writes all three button properties
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in flag 3, which on its own passes both the 0xd and 0xf
                // masks and so forces every branch of executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was ignored.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.calvotor.mage2.viewmodels.NoticeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calvotor.mage2.viewmodels.NoticeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 passes both masks, so a new model recomputes everything, including the
            // LiveData registrations.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners of id 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration calls, 0 for presentReceivable and
        // 1 for receiveExpired; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPresentReceivable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelReceiveExpired((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPresentReceivable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPresentReceivable, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only then is flag 0 set and true
        // returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiveExpired(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelReceiveExpired, int fieldId) {
        // Same rule for receiveExpired, setting flag 1.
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
        // Reading and clearing in one locked step means a change landing during this pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvotor.mage2.viewmodels.NoticeDetailViewModel viewModel = mViewModel;
        int viewModelShowReceiveButtonViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPresentReceivable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReceiveExpired = null;
        java.lang.Boolean viewModelPresentReceivableGetValue = null;
        java.lang.Boolean viewModelReceiveExpiredGetValue = null;
        boolean viewModelPresentReceivableGetValueBoolean = false;
        boolean viewModelReceiveExpiredGetValueBoolean = false;
        boolean viewModelShowReceiveButton = false;
        int viewModelPresentReceivableGetValueRStringNoticeDetailReceiveButtonRStringNoticeDetailReceiveExpired = 0;

        // 0xf covers flags 0 to 3, so any input change or a full invalidate reaches this block.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.presentReceivable
                    viewModelPresentReceivable = viewModel.getPresentReceivable();
                }
                // Points the observer for local field 0 at the current LiveData; with no model it
                // passes null.
                updateLiveDataRegistration(0, viewModelPresentReceivable);


                if (viewModelPresentReceivable != null) {
                    // read ViewModel.presentReceivable.getValue()
                    viewModelPresentReceivableGetValue = viewModelPresentReceivable.getValue();
                }

                // safeUnbox maps a null Boolean, from a missing model or an unset LiveData, to
                // false.
                viewModelPresentReceivableGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPresentReceivableGetValue);
            // 0xd covers flags 0, 2 and 3 but not flag 1, because the text and enabled state
            // depend only on presentReceivable.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelPresentReceivableGetValueBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Flag 8 is what lets the receiveExpired block below run, mirroring the short-circuit
            // in the visibility ternary.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelPresentReceivableGetValueBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    // read ViewModel.presentReceivable.getValue() ? @string/notice_detail_receive_button : @string/notice_detail_receive_expired
                    viewModelPresentReceivableGetValueRStringNoticeDetailReceiveButtonRStringNoticeDetailReceiveExpired = ((viewModelPresentReceivableGetValueBoolean) ? (R.string.notice_detail_receive_button) : (R.string.notice_detail_receive_expired));
            }
        }
        // receiveExpired is read, and its registration updated, only when presentReceivable is
        // false; when it is true the button is shown regardless.
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.receiveExpired
                    viewModelReceiveExpired = viewModel.getReceiveExpired();
                }
                updateLiveDataRegistration(1, viewModelReceiveExpired);


                if (viewModelReceiveExpired != null) {
                    // read ViewModel.receiveExpired.getValue()
                    viewModelReceiveExpiredGetValue = viewModelReceiveExpired.getValue();
                }

                viewModelReceiveExpiredGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReceiveExpiredGetValue);
        }
        // Worked cases: presentReceivable true gives VISIBLE, enabled, receive text; false with
        // receiveExpired true gives VISIBLE, disabled, expired text; both false gives GONE.
        if ((dirtyFlags & 0xfL) != 0) {

                // read ViewModel.presentReceivable.getValue() ? true : ViewModel.receiveExpired.getValue()
                viewModelShowReceiveButton = ((viewModelPresentReceivableGetValueBoolean) ? (true) : (viewModelReceiveExpiredGetValueBoolean));
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelShowReceiveButton) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read showReceiveButton ? View.VISIBLE : View.GONE
                viewModelShowReceiveButtonViewVISIBLEViewGONE = ((viewModelShowReceiveButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Skipped when only receiveExpired changed, since neither value below depends on it.
        if ((dirtyFlags & 0xdL) != 0) {
                this.noticeDetailReceiveButton.setEnabled(viewModelPresentReceivableGetValueBoolean);
                this.noticeDetailReceiveButton.setText(viewModelPresentReceivableGetValueRStringNoticeDetailReceiveButtonRStringNoticeDetailReceiveExpired);
        }
        // Visibility uses the full mask because it depends on both LiveData values.
        if ((dirtyFlags & 0xfL) != 0) {
            this.noticeDetailReceiveButton.setVisibility(viewModelShowReceiveButtonViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x8 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.presentReceivable
        flag 1 (0x2L): viewModel.receiveExpired
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): receive button hidden
        flag 5 (0x20L): receive button shown
        flag 6 (0x40L): presentReceivable false, for the button text
        flag 7 (0x80L): presentReceivable true, for the button text
        flag 8 (0x100L): presentReceivable false, for the visibility
        flag 9 (0x200L): presentReceivable true, for the visibility
    flag mapping end*/
}
