/*
 * Concrete binding for the point item layout that holds no variables or expressions, so beyond
 * wiring views it keeps only one dirty flag. The public constructor has mapBindings walk the root
 * into a nine-slot array: slot 0 is the root layout and slots 1 to 8 are the ids in sViewsWithIds.
 * The private constructor casts each slot into the matching superclass field. invalidateAll sets
 * the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.calvotor.mage2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;

public class ItemLoginBonusGiftPointBindingImpl extends ItemLoginBonusGiftPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts at -1 so all bits read dirty until the constructor's invalidateAll sets the flag to
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    static {
        // Values are slots in the mapBindings array and must match the indices the private
        // constructor reads; for example, amount comes from slot 5.
        sViewsWithIds.put(R.id.itemBackground, 1);
        sViewsWithIds.put(R.id.itemNumber, 2);
        sViewsWithIds.put(R.id.pointIcon, 3);
        sViewsWithIds.put(R.id.amountGroup, 4);
        sViewsWithIds.put(R.id.amount, 5);
        sViewsWithIds.put(R.id.getIcon, 6);
        sViewsWithIds.put(R.id.blackoutMask, 7);
        sViewsWithIds.put(R.id.nextIcon, 8);
    }

    public ItemLoginBonusGiftPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemLoginBonusGiftPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With a local field count of 0 nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
