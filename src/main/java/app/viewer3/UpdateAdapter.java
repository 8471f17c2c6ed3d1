/*
 * Updates rows of EpisodeSupportStatus, ViewedComic and ViewedEpisode by id. The table is chosen
 * from the kind given at construction: 0 for EpisodeSupportStatus, 1 for ViewedComic, and any
 * other value for ViewedEpisode. Room compiles the SQL from createQuery and calls bind for each
 * entity. Each bind branch must therefore fill the SET columns in query order, then bind the id
 * again for the WHERE clause. Nullable boxed fields are written as SQL NULL.
 */
package app.viewer3;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvotor.mage2.model.sqlite.entity.EpisodeItem;
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus;
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public UpdateAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    /**
     * Every statement uses UPDATE OR ABORT, so a constraint violation aborts that statement. An
     * entity whose id matches no row changes nothing.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 1:
                // ViewedComic has 8 placeholders: seven SET columns, id among them, plus the WHERE
                // id. EpisodeSupportStatus below has 5 and ViewedEpisode has 6.
                return "UPDATE OR ABORT `ViewedComic` SET `comic_id` = ?,`title_id` = ?,`last_read_page` = ?,`last_page_viewed` = ?,`last_read_time_mills` = ?,`is_trial` = ?,`id` = ? WHERE `id` = ?";
            case 0:
                return "UPDATE OR ABORT `EpisodeSupportStatus` SET `episode_id` = ?,`title_id` = ?,`support_status` = ?,`id` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `ViewedEpisode` SET `episode_id` = ?,`title_id` = ?,`lastpage_viewed` = ?,`last_read_time_mills` = ?,`id` = ? WHERE `id` = ?";
        }
    }

    /**
     * obj must be an EpisodeSupportStatus for kind 0, an EpisodeItem for kind 1 and a ViewedEpisode
     * otherwise; any other class throws ClassCastException.
     */
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Default is listed first, but it matches only kinds other than 0 and 1. Each branch
        // returns, so none runs on into the next label.
        switch (this.kind) {
            default:
                ViewedEpisode viewedEpisode = (ViewedEpisode) obj;
                if (viewedEpisode.episodeId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) viewedEpisode.episodeId.intValue());
                }
                if (viewedEpisode.titleId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) viewedEpisode.titleId.intValue());
                }
                if (viewedEpisode.lastpageViewed == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, (long) viewedEpisode.lastpageViewed.intValue());
                }
                // lastReadTimeMills is a Long and is bound without any cast, while the Integer
                // fields are widened from int.
                if (viewedEpisode.lastReadTimeMills == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, viewedEpisode.lastReadTimeMills.longValue());
                }
                // id is bound twice. Position 5 sets the column and position 6 is the WHERE key,
                // so the row keeps its id and is found by that same value. With id 7, the
                // statement ends with `id` = 7 WHERE `id` = 7.
                supportSQLiteStatement.bindLong(5, (long) viewedEpisode.id);
                supportSQLiteStatement.bindLong(6, (long) viewedEpisode.id);
                return;
            case 1:
                // EpisodeItem objects are written to the ViewedComic table, with comicId going to
                // comic_id.
                EpisodeItem episodeItem = (EpisodeItem) obj;
                if (episodeItem.comicId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) episodeItem.comicId.intValue());
                }
                if (episodeItem.titleId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) episodeItem.titleId.intValue());
                }
                if (episodeItem.lastReadPage == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, (long) episodeItem.lastReadPage.intValue());
                }
                if (episodeItem.lastPageViewed == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, (long) episodeItem.lastPageViewed.intValue());
                }
                if (episodeItem.lastReadTimeMills == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, episodeItem.lastReadTimeMills.longValue());
                }
                // isTrial is stored as 1 or 0 in is_trial.
                supportSQLiteStatement.bindLong(6, (long) (episodeItem.isTrial ? 1 : 0));
                // The same SET-then-WHERE id pair as the default branch, here at positions 7 and
                // 8.
                supportSQLiteStatement.bindLong(7, (long) episodeItem.id);
                supportSQLiteStatement.bindLong(8, (long) episodeItem.id);
                return;
            case 0:
                EpisodeSupportStatus episodeSupportStatus = (EpisodeSupportStatus) obj;
                if (episodeSupportStatus.episodeId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) episodeSupportStatus.episodeId.intValue());
                }
                if (episodeSupportStatus.titleId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) episodeSupportStatus.titleId.intValue());
                }
                if (episodeSupportStatus.supportStatus == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, (long) episodeSupportStatus.supportStatus.intValue());
                }
                // id fills both the SET value at 4 and the WHERE key at 5.
                supportSQLiteStatement.bindLong(4, (long) episodeSupportStatus.id);
                supportSQLiteStatement.bindLong(5, (long) episodeSupportStatus.id);
                return;
        }
    }
}
