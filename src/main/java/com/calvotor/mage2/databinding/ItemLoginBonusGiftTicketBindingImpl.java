/*
 * Concrete binding for the ticket item layout with no variables or expressions, so after wiring
 * views it tracks only a single dirty flag. The public constructor has mapBindings walk the root
 * into a ten-slot array: slot 0 is the root ConstraintLayout and slots 1 to 9 are the ids in
 * sViewsWithIds. The private constructor casts each slot to the field type the superclass expects.
 * invalidateAll marks the flag and requests a rebind; executeBindings clears it.
 */
package com.calvotor.mage2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;

public class ItemLoginBonusGiftTicketBindingImpl extends ItemLoginBonusGiftTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.itemBackground, 1);
        sViewsWithIds.put(R.id.itemNumber, 2);
        sViewsWithIds.put(R.id.ticketIcon, 3);
        sViewsWithIds.put(R.id.amountGroup, 4);
        sViewsWithIds.put(R.id.multiplicationSign, 5);
        sViewsWithIds.put(R.id.amount, 6);
        sViewsWithIds.put(R.id.getIcon, 7);
        sViewsWithIds.put(R.id.blackoutMask, 8);
        // Nine ids plus the root give the array size of 10 passed to mapBindings; adding a view
        // means raising that count and this table together.
        sViewsWithIds.put(R.id.nextIcon, 9);
    }

    public ItemLoginBonusGiftTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLoginBonusGiftTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: amount is slot 6, while ticketIcon, slot 3,
        // comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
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
        // Accepts any variableId without storing the value, since the binding keeps no variables.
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
            // There are no expressions to evaluate, so executing bindings only marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }
}
