package app.viewer3;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

/** Data access for TitleName rows: the database, and the adapter that writes a title's name. */
public final class RankingTitleListBinding {
    public final PersistentDatabase_Impl db;
    public final RoomInsertAdapter insertAdapter;

    public RankingTitleListBinding(PersistentDatabase_Impl database) {
        this.db = database;
        this.insertAdapter = new RoomInsertAdapter(database, 9);
    }
}
