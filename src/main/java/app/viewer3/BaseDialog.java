/*
 * Wraps four untyped slots that serve either as a view binding or as a database helper, depending
 * on the constructor used. getRoot casts the first slot to SwipeRefreshLayout, so it suits only
 * instances whose first argument is that layout.
 */
package app.viewer3;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.util.date.DateConverter;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

public final class BaseDialog implements ViewBinding {
    public final int kind;
    public final Object first;
    public final Object second;
    public Object third;

    public BaseDialog(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return (SwipeRefreshLayout) this.first;
    }

    /**
     * Database constructor: fills the slots with the database, a date converter and an insertion
     * adapter that is given this object.
     */
    public BaseDialog(PersistentDatabase_Impl database) {
        this.kind = 0;
        this.third = new DateConverter();
        this.first = database;
        this.second = new InsertionAdapter(this, database, 6);
        new RoomDeleteStatement(database, 23);
        new RoomDeleteStatement(database, 24);
    }
}
