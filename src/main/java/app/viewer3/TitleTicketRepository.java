package app.viewer3;

import androidx.room.RoomDatabase;

import app.util.date.DateConverter;

/** Data access for TitleTicketStatus rows: the database and the converter for its date columns. */
public final class TitleTicketRepository {
    public final RoomDatabase database;
    public final DateConverter converter;

    public TitleTicketRepository(RoomDatabase database) {
        this.database = database;
        this.converter = new DateConverter();
    }
}
