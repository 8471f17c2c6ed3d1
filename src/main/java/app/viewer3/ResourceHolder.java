/*
 * Holds two mutable untyped slots and a fixed type tag, and exposes primary as a view root. The
 * constructor used decides what the slots hold: objects passed by the caller, a database plus an
 * insert adapter over it, or a pair of Rects.
 */
package app.viewer3;

import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

public class ResourceHolder implements ViewBinding {

    public final int type;
    public Object primary;
    public Object secondary;

    public ResourceHolder(int i, Object obj, Object obj2) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Type is fixed at 0, and secondary wraps the same database in a RoomInsertAdapter.
     */
    public ResourceHolder(PersistentDatabase_Impl persistentDatabase_Impl) {
        this.type = 0;
        this.primary = persistentDatabase_Impl;
        this.secondary = new RoomInsertAdapter(persistentDatabase_Impl, 8);
        new RoomDeleteStatement(persistentDatabase_Impl, 19);
    }

    public ResourceHolder(int i) {
        this.type = i;
        // Only type 9 gets two fresh Rects; any other type leaves both slots null.
        switch (i) {
            case 9:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            default:
                return;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Every type returns primary cast to ConstraintLayout, so a primary holding a Rect throws
        // ClassCastException here.
        switch (this.type) {
            case 4:
                return (ConstraintLayout) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }
}
