/*
 * Completes the ticket item binding for a layout with no variables and no observed fields, so one
 * dirty flag is all it tracks. invalidateAll sets mDirtyFlags to 1 and requests a rebind,
 * executeBindings resets it to 0 without updating views, and hasPendingBindings tests it, each
 * synchronized on the binding. sViewsWithIds assigns nine view IDs the indices 1 to 9.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.kodansha.kmanga.R;

public final class TicketItemBindingImpl extends TicketItemBaseBinding {

    /**
     * ticketIcon, amountGroup and multiplicationSign are indexed here, though the base class keeps
     * no field for them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemBackground, 1);
        sViewsWithIds.put(R.id.itemNumber, 2);
        sViewsWithIds.put(R.id.ticketIcon, 3);
        sViewsWithIds.put(R.id.amountGroup, 4);
        sViewsWithIds.put(R.id.multiplicationSign, 5);
        sViewsWithIds.put(R.id.amount, 6);
        sViewsWithIds.put(R.id.getIcon, 7);
        sViewsWithIds.put(R.id.blackoutMask, 8);
        sViewsWithIds.put(R.id.nextIcon, 9);
    }

    /**
     * Takes only 0 or 1: 1 after invalidateAll and 0 after executeBindings.
     */
    public long mDirtyFlags;

    public TicketItemBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView amount, View blackoutMask, ImageView getIcon, View itemBackground,
            TextView itemNumber, ImageView nextIcon, ConstraintLayout rootLayout) {
        super(bindingComponent, root, amount, blackoutMask, getIcon, itemBackground, itemNumber,
            nextIcon, rootLayout);
    }
    @Override
    public final void executeBindings() {
        // Uses the same lock as hasPendingBindings and invalidateAll, so checking and setting the flag never race.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, so this returns true between invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // requestRebind runs outside the synchronized block.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No fields are observed, so no field change ever marks this binding dirty.
        return false;
    }

    /** The layout declares no variables, so none is ever set. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
