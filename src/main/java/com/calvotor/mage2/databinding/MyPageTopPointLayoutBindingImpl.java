/*
 * Concrete data binding for the point section layout. mapBindings collects the root and five
 * id-tagged children into an array, using the slot numbers set up in the static block. The
 * constructor casts those slots to fields and wraps included layouts in their own bindings. The
 * layout declares no variables, so the rebinding cycle only sets and clears one dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.calvotor.mage2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kodansha.kmanga.R;

public class MyPageTopPointLayoutBindingImpl extends MyPageTopPointLayoutBinding  {

    /**
     * Null because the included layouts are found as ordinary id-tagged views and bound by hand in
     * the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot index in the array that mapBindings fills; slot 0 is reserved for
        // the root.
        sViewsWithIds.put(R.id.ownPointInfoIncluded, 1);
        sViewsWithIds.put(R.id.noticeBalloonIncluded, 2);
        sViewsWithIds.put(R.id.ownTicketInfoIncluded, 3);
        sViewsWithIds.put(R.id.pointPurchaseButton, 4);
        sViewsWithIds.put(R.id.borderTicketSpace, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyPageTopPointLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: the root in slot 0 plus the five mapped ids in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MyPageTopPointLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, hence 0, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (bindings[2] != null) ? com.calvotor.mage2.databinding.MyPageTopNoticeBalloonLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[1] != null) ? com.calvotor.mage2.databinding.MyPageTopOwnPointLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (bindings[3] != null) ? com.calvotor.mage2.databinding.MyPageTopOwnTicketLayoutBinding.bind((android.view.View) bindings[3]) : null
            , (com.calvotor.mage2.ui.common.views.ImageCenteredTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done with it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup on that view returns it.
        setRootTag(root);
        // Starts with a pending rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables or observables to mark
                // separately.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
