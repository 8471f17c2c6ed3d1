package app.viewer3;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

/** Data access for TitleComicSort rows: the database, the sort-order insert adapter and the clear statement. */
public final class IncompatibleOsNoticeDialogBinding {
    public final PersistentDatabase_Impl database;
    public final RoomInsertAdapter insertAdapter;
    public final RoomDeleteStatement deleteStatement;

    public IncompatibleOsNoticeDialogBinding(PersistentDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RoomInsertAdapter(database, 7);
        this.deleteStatement = new RoomDeleteStatement(database, 16);
    }
}
