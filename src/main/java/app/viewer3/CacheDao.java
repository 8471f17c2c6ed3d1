/*
 * Plays one of two roles, fixed by the constructor used. Built from views, it is the dialog's view
 * binding. Built from CacheDatabase_Impl, it runs Room queries on TemporaryImageCacheMeta. root
 * holds either the layout or the database, and every method casts it to the type its role needs.
 * Calling a method of the other role therefore throws ClassCastException. The queries block the
 * calling thread and run through DBUtil, and each acquired query is released in a finally.
 */
package app.viewer3;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase_Impl;
import com.calvotor.mage2.model.sqlite.entity.TemporaryImageCacheMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * One class with two roles, picked by constructor: the view binding of the incompatible-OS
 * registration dialog, and the data access for TemporaryImageCacheMeta rows of CacheDatabase.
 */
public final class CacheDao implements ViewBinding {
    /**
     * Typed as Object because it holds the ConstraintLayout in one role and the database in the
     * other.
     */
    public final Object root;
    public final Button closeButton;
    public final TextView noticeText;
    /**
     * Null in the view-binding role.
     */
    public final RoomInsertAdapter insertAdapter;

    public CacheDao(ConstraintLayout root, Button closeButton, TextView noticeText) {
        this.root = root;
        this.closeButton = closeButton;
        this.noticeText = noticeText;
        this.insertAdapter = null;
    }

    public CacheDao(CacheDatabase_Impl database) {
        this.root = database;
        this.closeButton = null;
        this.noticeText = null;
        this.insertAdapter = new RoomInsertAdapter(database, 6);
    }

    @Override
    public View getRoot() {
        // Throws ClassCastException in the database role.
        return (ConstraintLayout) this.root;
    }

    /** Every cached image's row. */
    public List<TemporaryImageCacheMeta> loadEntries() {
        // A query with no bind arguments, taken from Room's pool. The finally below returns it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TemporaryImageCacheMeta", 0);
        RoomDatabase database = (CacheDatabase_Impl) this.root;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * doesn't matter. A
            // missing column throws.
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            List<TemporaryImageCacheMeta> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TemporaryImageCacheMeta meta = new TemporaryImageCacheMeta();
                meta.url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                meta.path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                // size is nullable and stays null for a NULL column. url and path are handled the
                // same way.
                meta.size = cursor.isNull(sizeIndex) ? null : cursor.getInt(sizeIndex);
                meta.id = cursor.getInt(idIndex);
                result.add(meta);
            }
            return result;
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            cursor.close();
            query.release();
        }
    }

    /** Bytes held by the cached images; 0 when there are none. */
    public long getTotalSize() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(size) FROM TemporaryImageCacheMeta", 0);
        RoomDatabase database = (CacheDatabase_Impl) this.root;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // SUM returns one row even when the table is empty, so moveToFirst is true. The NULL
            // sum then reads as 0 through getLong.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Puts one placeholder per id in the IN list. For example, ids [4, 9] give "IN (?,?)", with 4
     * bound at index 1 and 9 at index 2. A null element throws when it is unboxed for bindLong.
     */
    public void deleteByIds(List<Integer> ids) {
        RoomDatabase database = (CacheDatabase_Impl) this.root;
        database.assertNotSuspendingTransaction();
        StringBuilder sql = new StringBuilder("DELETE FROM TemporaryImageCacheMeta WHERE id IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        SupportSQLiteStatement statement = database.compileStatement(sql.toString());
        for (int i = 0; i < ids.size(); i++) {
            statement.bindLong(i + 1, ids.get(i));
        }
        // endTransaction commits only if setTransactionSuccessful ran. If the delete throws, it is
        // rolled back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
