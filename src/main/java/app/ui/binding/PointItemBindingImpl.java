/*
 * Completes the point item binding for a layout with no variables and no observed fields, so its
 * whole binding state is one dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports whether it
 * is still set. Each of these reads or writes mDirtyFlags while synchronized on the binding, and
 * sViewsWithIds maps eight view IDs to the indices 1 to 8.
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

public final class PointItemBindingImpl extends PointItemBaseBinding {

    /**
     * pointIcon gets index 3 here, though the base class has no field for it.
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
     * Only 0 and 1 are ever written: 1 by invalidateAll and 0 by executeBindings.
     */
    public long mDirtyFlags;

    public PointItemBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView amount, FrameLayout amountGroup, View blackoutMask, ImageView getIcon,
            View itemBackground, TextView itemNumber, ImageView nextIcon, ConstraintLayout rootLayout) {
        super(bindingComponent, root, amount, amountGroup, blackoutMask, getIcon, itemBackground,
            itemNumber, nextIcon, rootLayout);
    }
    @Override
    public final void executeBindings() {
        // Cleared under the same lock that hasPendingBindings and invalidateAll use, so a concurrent check never sees a
        // half-updated state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so this returns true after invalidateAll and
            // before the next executeBindings.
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
        // requestRebind runs after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // With no observable fields this never reports a change, so field updates never set
        // mDirtyFlags.
        return false;
    }

    /** The layout declares no variables, so none is ever set. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
