/*
 * Data binding for the ticket charge area whose layout binds no expressions. executeBindings()
 * just clears the flag that invalidateAll() sets, and hasPendingBindings() reports whether that
 * flag is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.kodansha.kmanga.R;

public final class TicketChargeBinding extends TicketChargeBindingBase {
    /**
     * Accessed only under synchronized(this); 0 means no rebind is pending.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Sets the flag to 1 before calling requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable is registered, so a field change never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    /** The layout declares no variables, so none is ever set. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * view is the layout root; view2 becomes bottomBorder in the base class.
     */
    public TicketChargeBinding(DataBindingComponent dataBindingComponent, View view, View view2) {
        super(dataBindingComponent, view, view2);
    }

    static {
        // Filled once at class load with nine view ids of the ticket charge layout, numbered 1 to
        // 9.
        viewIdMap.put(R.id.bottomBorder, 1);
        viewIdMap.put(R.id.totalEpisodesText, 2);
        viewIdMap.put(R.id.episodesFreeText, 3);
        viewIdMap.put(R.id.chargeTicket, 4);
        viewIdMap.put(R.id.ticketChargeProgress, 5);
        viewIdMap.put(R.id.ticketChargeCondition, 6);
        viewIdMap.put(R.id.titleDetailTicketHelp, 7);
        viewIdMap.put(R.id.chargeTicketAreaView, 8);
        viewIdMap.put(R.id.chargeTicketGroup, 9);
    }
}
