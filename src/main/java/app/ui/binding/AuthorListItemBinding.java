/*
 * Data binding for an author list row whose layout has no bound expressions, so executeBindings()
 * only clears the dirty flag that invalidateAll() sets. The row's views are held by the base
 * class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.kodansha.kmanga.R;

public final class AuthorListItemBinding extends AuthorListItemBindingBase {
    /**
     * Nonzero means a rebind is pending; every access in this class happens inside
     * synchronized(this).
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Nothing is bound, so a rebind just resets the flag, which makes hasPendingBindings() return
     * false again.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Sets the flag to 1 and then calls requestRebind().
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
     * No observable fields are registered, so a field change never marks this binding dirty.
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

    public AuthorListItemBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, View view2, TextView textView) {
        super(dataBindingComponent, view, constraintLayout, view2, textView);
    }

    static {
        // Filled once at class load with the ids of the row's three views.
        viewIdMap.put(R.id.authorListItemName, 1);
        viewIdMap.put(R.id.authorListItemIcon, 2);
        viewIdMap.put(R.id.authorListItemDivider, 3);
    }
}
