/*
 * Prepares and binds the statement that writes a title ticket status record into the
 * TitleTicketStatus table, in the same way as TicketStatusInsertAdapter but owned by the ticket
 * status DAO and accepting any RoomDatabase. The kind field chooses between replacing and ignoring
 * on a conflict. bind supplies the seven parameters in the column order of createQuery.
 */
package app.viewer3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvotor.mage2.model.sqlite.database.transfer.PersistentDatabase_Impl;

import app.util.date.DateConverter;
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus;

public final class TicketStatusUpsertAdapter extends EntityInsertionAdapter {
    /**
     * 0 selects INSERT OR REPLACE; any other value selects INSERT OR IGNORE. In bind it only
     * chooses between two identical branches.
     */
    public final int kind;
    public final TicketStatusDao_Impl dao;

    public TicketStatusUpsertAdapter(TicketStatusDao_Impl ticketStatusDao_Impl, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = ticketStatusDao_Impl;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        switch (this.kind) {
            case 0: {
                TitleTicketStatus status = (TitleTicketStatus) entity;
                Integer titleId = status.titleId;
                if (titleId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, titleId.intValue());
                }
                Integer ticketCount = status.ticketCount;
                if (ticketCount == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, ticketCount.intValue());
                }
                Integer ticketType = status.ticketType;
                if (ticketType == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, ticketType.intValue());
                }
                // Dates go in as the strings from DateConverter.fromDate; a null string is bound
                // with bindNull so that bindString never receives null.
                String lastShowDate = DateConverter.fromDate(status.lastShowDate);
                if (lastShowDate == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, lastShowDate);
                }
                String lastUsedDate = DateConverter.fromDate(status.lastUsedDate);
                if (lastUsedDate == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, lastUsedDate);
                }
                Integer localNotificateStatus = status.localNotificateStatus;
                if (localNotificateStatus == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, localNotificateStatus.intValue());
                }
                // The primitive id is always bound; nullif(?, 0) in the SQL stores id 0 as NULL
                // and any other id, such as 12, as given.
                stmt.bindLong(7, status.id);
                return;
            }
            default: {
                // Binds exactly as case 0 does, so both kinds write the same values.
                TitleTicketStatus status = (TitleTicketStatus) entity;
                Integer titleId = status.titleId;
                if (titleId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, titleId.intValue());
                }
                Integer ticketCount = status.ticketCount;
                if (ticketCount == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, ticketCount.intValue());
                }
                Integer ticketType = status.ticketType;
                if (ticketType == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, ticketType.intValue());
                }
                String lastShowDate = DateConverter.fromDate(status.lastShowDate);
                if (lastShowDate == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, lastShowDate);
                }
                String lastUsedDate = DateConverter.fromDate(status.lastUsedDate);
                if (lastUsedDate == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, lastUsedDate);
                }
                Integer localNotificateStatus = status.localNotificateStatus;
                if (localNotificateStatus == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, localNotificateStatus.intValue());
                }
                stmt.bindLong(7, status.id);
                return;
            }
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // REPLACE removes a conflicting row and inserts the new one, so an existing record
                // with the same key is overwritten.
                return "INSERT OR REPLACE INTO `TitleTicketStatus` (`title_id`,`ticket_count`,`ticket_type`,`last_show_date`,`last_used_date`,`local_notificate_status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            default:
                // IGNORE leaves a conflicting stored row untouched and silently drops the new one.
                return "INSERT OR IGNORE INTO `TitleTicketStatus` (`title_id`,`ticket_count`,`ticket_type`,`last_show_date`,`last_used_date`,`local_notificate_status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
        }
    }
}
