/*
 * Finishes PointItemBaseSecondBinding in the same way as PointItemBindingImpl: no variables, no
 * observed fields, and a single dirty flag guarded by the binding's own monitor. invalidateAll
 * raises the flag to 1 and requests a rebind, executeBindings lowers it to 0 and updates no views,
 * and hasPendingBindings tests it. The static table gives eight view IDs the indices 1 to 8 in the
 * listed order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.kodansha.kmanga.R;

public final class PointItemBindingSecondImpl extends PointItemBaseSecondBinding {

    /**
     * pointIcon is indexed at 3, though no field in the base class holds it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemBackground, 1);
        sViewsWithIds.put(R.id.itemNumber, 2);
        sViewsWithIds.put(R.id.pointIcon, 3);
        sViewsWithIds.put(R.id.amountGroup, 4);
        sViewsWithIds.put(R.id.amount, 5);
        sViewsWithIds.put(R.id.getIcon, 6);
        sViewsWithIds.put(R.id.blackoutMask, 7);
        sViewsWithIds.put(R.id.nextIcon, 8);
    }

    /**
     * Holds 1 between invalidateAll and the next executeBindings, and 0 otherwise.
     */
    public long mDirtyFlags;

    public PointItemBindingSecondImpl(DataBindingComponent bindingComponent, View root,
            TextView amount, FrameLayout amountGroup, View blackoutMask, ImageView getIcon,
            View itemBackground, TextView itemNumber, ImageView nextIcon, ConstraintLayout rootLayout) {
        super(bindingComponent, root, amount, amountGroup, blackoutMask, getIcon, itemBackground,
            itemNumber, nextIcon, rootLayout);
    }
    @Override
    public final void executeBindings() {
        // Cleared under the lock shared with hasPendingBindings and invalidateAll, so the dirty check and the invalidation do
        // not interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The test is against zero, so any value other than 0 reports pending work.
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
        // requestRebind is called only after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false, because there are no observable fields whose change could mark the binding
        // dirty.
        return false;
    }

    /** The layout declares no variables, so none is ever set. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
