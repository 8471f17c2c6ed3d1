/*
 * Finishes TicketItemBaseSecondBinding the way TicketItemBindingImpl finishes its base: no
 * variables, no observed fields, and one dirty flag read and written under the binding's monitor.
 * invalidateAll raises the flag and requests a rebind, executeBindings lowers it and sets no
 * views, and hasPendingBindings reports it. The static table gives nine view IDs the indices 1 to
 * 9 in the listed order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.kodansha.kmanga.R;

public final class TicketItemBindingSecondImpl extends TicketItemBaseSecondBinding {

    /**
     * Three of the indexed IDs, ticketIcon, amountGroup and multiplicationSign, have no matching
     * field in the base class.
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
     * 1 from invalidateAll until executeBindings runs, and 0 otherwise.
     */
    public long mDirtyFlags;

    public TicketItemBindingSecondImpl(DataBindingComponent bindingComponent, View root,
            TextView amount, View blackoutMask, ImageView getIcon, View itemBackground,
            TextView itemNumber, ImageView nextIcon, ConstraintLayout rootLayout) {
        super(bindingComponent, root, amount, blackoutMask, getIcon, itemBackground, itemNumber,
            nextIcon, rootLayout);
    }
    @Override
    public final void executeBindings() {
        // Shares its lock with hasPendingBindings and invalidateAll, so the flag is never read while it is being changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Compared with zero, so any other value reports work still pending.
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
        // requestRebind is invoked after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false, because no observable field exists whose change could set the flag.
        return false;
    }

    /** The layout declares no variables, so none is ever set. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
