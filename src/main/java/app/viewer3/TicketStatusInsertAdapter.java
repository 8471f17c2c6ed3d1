/*
 * Builds and binds the SQL that writes one title ticket status record into the TitleTicketStatus
 * table through Room's insertion adapter. The kind field picks the conflict rule in createQuery,
 * while bind fills the same seven parameters for every kind, in the column order of that
 * statement. Room prepares the statement from createQuery and then calls bind for each entity it
 * inserts.
 */
package app.viewer3;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import app.util.date.DateConverter;
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus;

/**
 * Extends Room's EntityInsertionAdapter, which acquires the prepared statement, calls bind and
 * executes the insert.
 */
public final class TicketStatusInsertAdapter extends EntityInsertionAdapter {
    /**
     * Selects the statement: 0 gives INSERT OR REPLACE and any other value gives INSERT OR IGNORE;
     * bind treats every value alike.
     */
    public final int kind;
    public final TitleTicketRepository repository;

    public TicketStatusInsertAdapter(TitleTicketRepository titleTicketRepository, PersistentDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.repository = titleTicketRepository;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object titleTicketStatus) {
        switch (this.kind) {
            case 0: {
                TitleTicketStatus value = (TitleTicketStatus) titleTicketStatus;
                Integer titleId = value.titleId;
                if (titleId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, titleId.intValue());
                }
                Integer ticketCount = value.ticketCount;
                if (ticketCount == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, ticketCount.intValue());
                }
                Integer ticketType = value.ticketType;
                if (ticketType == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, ticketType.intValue());
                }
                Object converter = this.repository.converter;
                // Dates are stored as strings; a null result from fromDate is bound with bindNull,
                // so bindString is never handed null.
                String lastShowDate = DateConverter.fromDate(value.lastShowDate);
                if (lastShowDate == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lastShowDate);
                }
                String lastUsedDate = DateConverter.fromDate(value.lastUsedDate);
                if (lastUsedDate == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, lastUsedDate);
                }
                Integer localNotificateStatus = value.localNotificateStatus;
                if (localNotificateStatus == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, localNotificateStatus.intValue());
                }
                // The id is bound unconditionally; nullif(?, 0) in the statement turns an id of 0
                // into NULL, so id 0 is written as NULL while id 7 is written as 7.
                supportSQLiteStatement.bindLong(7, value.id);
                return;
            }
            default: {
                // Same bindings as case 0; only the SQL text from createQuery differs between
                // kinds.
                TitleTicketStatus value = (TitleTicketStatus) titleTicketStatus;
                Integer titleId = value.titleId;
                if (titleId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, titleId.intValue());
                }
                Integer ticketCount = value.ticketCount;
                if (ticketCount == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, ticketCount.intValue());
                }
                Integer ticketType = value.ticketType;
                if (ticketType == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, ticketType.intValue());
                }
                Object converter = this.repository.converter;
                String lastShowDate = DateConverter.fromDate(value.lastShowDate);
                if (lastShowDate == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lastShowDate);
                }
                String lastUsedDate = DateConverter.fromDate(value.lastUsedDate);
                if (lastUsedDate == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, lastUsedDate);
                }
                Integer localNotificateStatus = value.localNotificateStatus;
                if (localNotificateStatus == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, localNotificateStatus.intValue());
                }
                supportSQLiteStatement.bindLong(7, value.id);
                return;
            }
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // On a uniqueness conflict SQLite deletes the clashing row and inserts this one,
                // so the stored record is overwritten.
                return "INSERT OR REPLACE INTO `TitleTicketStatus` (`title_id`,`ticket_count`,`ticket_type`,`last_show_date`,`last_used_date`,`local_notificate_status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            default:
                // On a uniqueness conflict SQLite skips this row and keeps the stored one, without
                // raising an error.
                return "INSERT OR IGNORE INTO `TitleTicketStatus` (`title_id`,`ticket_count`,`ticket_type`,`last_show_date`,`last_used_date`,`local_notificate_status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
        }
    }
}
