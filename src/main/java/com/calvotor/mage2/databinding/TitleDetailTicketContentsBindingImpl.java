/*
 * Binds the title detail ticket-contents layout to typed view fields and holds no data variables.
 * The static table gives each identified view a slot in the array that mapBindings fills, with
 * slot 0 for the root, and the private constructor hands those slots to the superclass. The dirty
 * flag only records that a rebind is pending, and executeBindings clears it without changing any
 * view.
 */
package com.calvotor.mage2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kodansha.kmanga.R;

public class TitleDetailTicketContentsBindingImpl extends TitleDetailTicketContentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indices the private constructor reads, or a view lands in
        // the wrong field or fails its cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomBorder, 1);
        sViewsWithIds.put(R.id.totalEpisodesText, 2);
        sViewsWithIds.put(R.id.episodesFreeText, 3);
        sViewsWithIds.put(R.id.chargeTicket, 4);
        sViewsWithIds.put(R.id.ticketChargeProgress, 5);
        sViewsWithIds.put(R.id.ticketChargeCondition, 6);
        sViewsWithIds.put(R.id.titleDetailTicketHelp, 7);
        sViewsWithIds.put(R.id.chargeTicketAreaView, 8);
        sViewsWithIds.put(R.id.chargeTicketGroup, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TitleDetailTicketContentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at slot 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TitleDetailTicketContentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; slot 1 is wrapped in ListSeparatorBinding
        // only when a view was found there, otherwise that field is null.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? ListSeparatorBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests sees every field already set.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no binding expressions to evaluate, so no view
            // changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
