/*
 * Writes ReadStatus objects into the TitleDetailLastViewed table. Both kinds bind the same four
 * values in the same order, and kind only picks the conflict clause: REPLACE for 0 and IGNORE for
 * any other value. Kind 0 therefore overwrites a conflicting row, while the other kinds keep the
 * existing one.
 */
package app.viewer3;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.date.DateConverter;
import com.calvotor.mage2.model.sqlite.entity.ReadStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

public final class TitleDetailLastViewedInsertAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final TitleDetailLastViewedDao dao;

    /**
     * Binds titleId, viewedDate, comicTabLastViewedDate and id to placeholders 1 to 4. The two
     * branches are identical, so a change to a column must be made in both.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                ReadStatus readStatus = (ReadStatus) obj;
                if (readStatus.titleId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) readStatus.titleId.intValue());
                }
                // DateConverter.fromDate turns each date into a string, and a null result becomes
                // SQL NULL.
                String fromDate = DateConverter.fromDate(readStatus.viewedDate);
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, fromDate);
                }
                String fromDate2 = DateConverter.fromDate(readStatus.comicTabLastViewedDate);
                if (fromDate2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fromDate2);
                }
                // id fills nullif(?, 0), so an id of 0 is stored as NULL, which lets SQLite assign
                // the key when id is an integer primary key.
                supportSQLiteStatement.bindLong(4, (long) readStatus.id);
                return;
            default:
                ReadStatus readStatus2 = (ReadStatus) obj;
                if (readStatus2.titleId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) readStatus2.titleId.intValue());
                }
                String fromDate3 = DateConverter.fromDate(readStatus2.viewedDate);
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, fromDate3);
                }
                String fromDate4 = DateConverter.fromDate(readStatus2.comicTabLastViewedDate);
                if (fromDate4 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fromDate4);
                }
                supportSQLiteStatement.bindLong(4, (long) readStatus2.id);
                return;
        }
    }

    public TitleDetailLastViewedInsertAdapter(TitleDetailLastViewedDao titleDetailLastViewedDao, PersistentDatabase_Impl persistentDatabase_Impl, int i) {
        super(persistentDatabase_Impl);
        this.kind = i;
        this.dao = titleDetailLastViewedDao;
    }

    /**
     * Kind 0 gives the REPLACE form and every other kind the IGNORE form. Both list id last,
     * matching position 4 in bind.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `TitleDetailLastViewed` (`title_id`,`viewed_date`,`comic_tab_last_viewed_date`,`id`) VALUES (?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR IGNORE INTO `TitleDetailLastViewed` (`title_id`,`viewed_date`,`comic_tab_last_viewed_date`,`id`) VALUES (?,?,?,nullif(?, 0))";
        }
    }
}
