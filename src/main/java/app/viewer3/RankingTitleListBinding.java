package app.viewer3;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

/**
 * Data access for TitleName rows: the database, and the adapter that writes a title's name. The
 * same class also holds a list screen's views (kind 4: the ranking title list's root and recycler
 * view), with the database fields left null.
 */
public final class RankingTitleListBinding {
    public final PersistentDatabase_Impl db;
    public final RoomInsertAdapter insertAdapter;
    public final int kind;
    public final ConstraintLayout root;
    public final View recyclerView;

    public RankingTitleListBinding(PersistentDatabase_Impl database) {
        this.db = database;
        this.insertAdapter = new RoomInsertAdapter(database, 9);
        this.kind = 0;
        this.root = null;
        this.recyclerView = null;
    }

    public RankingTitleListBinding(int kind, ConstraintLayout root, View recyclerView) {
        this.db = null;
        this.insertAdapter = null;
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
