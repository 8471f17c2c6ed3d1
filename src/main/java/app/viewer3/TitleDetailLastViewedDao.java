/*
 * Reads TitleDetailLastViewed rows back into ReadStatus objects. When built from the database it
 * also creates the kind 0 adapter that writes them. With the three-argument constructor the fields
 * instead hold caller-supplied objects, and getRoot then treats the first one as a
 * ConstraintLayout.
 */
package app.viewer3;

import android.database.Cursor;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.viewbinding.ViewBinding;

import app.util.date.DateConverter;
import com.calvotor.mage2.model.sqlite.entity.ReadStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import java.util.ArrayList;

// Shared holder: the three fields mean different things depending on which constructor built it.
public final class TitleDetailLastViewedDao implements ViewBinding {
    public final Object database;
    public final Object second;
    public final Object third;

    /**
     * Stores the database, a new DateConverter, and a kind 0 insertion adapter, which writes with
     * INSERT OR REPLACE.
     */
    public TitleDetailLastViewedDao(PersistentDatabase_Impl persistentDatabase_Impl) {
        this.third = new DateConverter();
        this.database = persistentDatabase_Impl;
        this.second = new TitleDetailLastViewedInsertAdapter(this, persistentDatabase_Impl, 0);
        new TitleDetailLastViewedInsertAdapter(this, persistentDatabase_Impl, 1);
        new RoomDeleteStatement(persistentDatabase_Impl, 18);
    }

    public TitleDetailLastViewedDao(Object obj, Object obj2, Object obj3) {
        this.database = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Loads every row. Column indexes are looked up by name once before the loop, and the cursor
     * is closed and the query released in finally, even when mapping throws. An empty table yields
     * an empty list. database must be a PersistentDatabase_Impl, or the cast throws.
     */
    public ArrayList getAllLastViewed() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM TitleDetailLastViewed", 0);
        RoomDatabase persistentDatabase_Impl = (PersistentDatabase_Impl) this.database;
        persistentDatabase_Impl.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(persistentDatabase_Impl, acquire, false);
        ArrayList arrayList;
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "title_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "viewed_date");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "comic_tab_last_viewed_date");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "id");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ReadStatus readStatus = new ReadStatus();
                readStatus.titleId = query.isNull(columnIndex) ? null : Integer.valueOf(query.getInt(columnIndex));
                readStatus.viewedDate = DateConverter.toDate(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                String string = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                readStatus.comicTabLastViewedDate = DateConverter.toDate(string);
                readStatus.id = query.getInt(columnIndex4);
                arrayList.add(readStatus);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Valid only when database holds a ConstraintLayout, as after the three-argument constructor.
     * An instance built from the database throws ClassCastException here.
     */
    @Override
    public View getRoot() {
        return (ConstraintLayout) this.database;
    }
}
