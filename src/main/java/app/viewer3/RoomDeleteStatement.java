/*
 * Supplies Room with one reusable SQL statement per instance: the integer chosen at construction
 * picks a single DELETE, or for one value an UPDATE, and the SharedSQLiteStatement base compiles
 * that text once and hands the same compiled statement to callers who acquire it. Statements
 * containing a ? placeholder need the caller to bind parameter 1 before executing.
 */
package app.viewer3;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RoomDeleteStatement extends SharedSQLiteStatement {

  // Selects which statement createQuery returns.
  public final int type;

  public RoomDeleteStatement(RoomDatabase database, int type) {
    super(database);
    this.type = type;
  }

  @Override
  public final String createQuery() {
    // Values 0 through 24 each have their own case; any other value, negative or larger, falls to
    // the default branch and clears ViewedEpisode.
    switch (this.type) {
      case 0:
        return "DELETE FROM AccountPaidTitleId";
      case 1:
        return "DELETE FROM ComicDetail";
      case 2:
        // Not a delete: marks matching reservations as notified, so binding 15 sets is_notified to
        // 1 on every row whose comic_id is 15.
        return "UPDATE ComicReservation SET is_notified = 1 WHERE comic_id = ?";
      case 3:
        return "DELETE FROM ComicReservation WHERE comic_id = ?";
      case 4:
        return "DELETE FROM ComicReservation WHERE start_date < ?";
      case 5:
        return "DELETE FROM ComicReservation";
      case 6:
        return "DELETE FROM ComicViewerResponse";
      case 7:
        return "DELETE FROM Episode";
      case 8:
        return "DELETE FROM EpisodeSupportStatus";
      case 9:
        return "DELETE FROM FavoritePinTitle";
      case 10:
        return "DELETE FROM GetViewerResponse";
      case 11:
        return "DELETE FROM MagazineCategory";
      case 12:
        return "DELETE FROM Magazine";
      case 13:
        return "DELETE FROM PermanentImageCacheMeta";
      case 14:
        return "DELETE FROM TemporaryImageCacheMeta WHERE url = ? ";
      case 15:
        return "DELETE FROM TemporaryImageCacheMeta";
      case 16:
        return "DELETE FROM TitleComicSort";
      case 17:
        return "DELETE FROM Title";
      case 18:
        return "DELETE FROM TitleDetailLastViewed";
      case 19:
        return "DELETE FROM TitleEpisodeSort";
      case 20:
        return "DELETE FROM TitleTicketStatus";
      case 21:
        return "DELETE FROM TitleTicketStatus";
      case 22:
        return "DELETE FROM ViewedComic";
      case 23:
        return "DELETE FROM ViewedComicReservationToast WHERE start_date < ?";
      case 24:
        return "DELETE FROM ViewedComicReservationToast";
      default:
        return "DELETE FROM ViewedEpisode";
    }
  }
}
