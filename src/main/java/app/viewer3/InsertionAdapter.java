/*
 * Binds entity objects to prepared SQLite insert statements for seven tables, chosen by the
 * integer kind given at construction. Room builds the statement from createQuery and calls bind
 * once per entity, so each kind's bind branch must fill placeholders in exactly the column order
 * its query lists. Every branch also casts owner to a class tied to that kind and reads a member
 * of it, so owner must be non-null and match kind, or the insert throws. Nullable strings, boxed
 * integers and converted dates become SQL NULL, and booleans become 1 or 0.
 */
package app.viewer3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comic.model.BundleFactory;
import app.util.date.DateConverter;
import com.calvotor.mage2.model.sqlite.entity.ComicDetailEntity;
import com.calvotor.mage2.model.sqlite.entity.FavoriteEntry;
import com.calvotor.mage2.model.sqlite.entity.Magazine;
import com.calvotor.mage2.model.sqlite.entity.PermanentImageCacheMeta;
import com.calvotor.mage2.model.sqlite.entity.ReservationStatus;
import com.calvotor.mage2.model.sqlite.entity.TitleEntity;
import com.calvotor.mage2.model.sqlite.entity.ViewedComicReservationToast;
import app.storage.BadgeTypeMapper;

/**
 * Both fields are final, so one instance always writes the same table with the same owner.
 */
public final class InsertionAdapter extends EntityInsertionAdapter {
    // Selects which entity table this adapter writes.
    public final int kind;
    /**
     * Stored without any check and cast only inside bind, so a wrong owner for the kind is not
     * caught here but at the first insert, as a ClassCastException, or as a NullPointerException
     * if owner is null.
     */
    public final Object owner;

    /**
     * Casts obj to the entity class for this kind, so any other class throws ClassCastException.
     * Each branch ends in return, and that is what keeps control from running on into the next
     * case label.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The default label sits between cases 1 and 3, but Java tries every case label first.
        // Default therefore catches only kinds outside 0 to 5; kind 3, for example, still reaches
        // the Magazine branch.
        switch (this.kind) {
            case 2:
                // FavoritePinTitle row with three placeholders. The query wraps the first in
                // nullif(?, 0), so an id of 0 is written as NULL, which lets SQLite pick the key
                // when id is an integer primary key.
                FavoriteEntry favoritePinTitle = (FavoriteEntry) obj;
                supportSQLiteStatement.bindLong(1, (long) favoritePinTitle.id);
                supportSQLiteStatement.bindLong(2, (long) favoritePinTitle.titleId);
                // For this kind owner must be a TicketStatusDao_Impl (its FavoritePinTitle role).
                Object converter = ((TicketStatusDao_Impl) this.owner).extra;
                int state = favoritePinTitle.state;
                BundleFactory.checkNotNull(state, "state");
                // state is mapped through BadgeTypeMapper.toDbValue and stored as an integer. The
                // local converter declared just above is reassigned by every later branch, so that
                // declaration has to stay in this case for them to compile.
                supportSQLiteStatement.bindLong(3, (long) BadgeTypeMapper.toDbValue(state));
                return;
            case 1:
                // ComicReservation is the only kind whose query uses INSERT OR IGNORE. A row that
                // conflicts with an existing one is skipped, and the stored row is left as it was.
                ReservationStatus comicReservation = (ReservationStatus) obj;
                supportSQLiteStatement.bindLong(1, (long) comicReservation.comicId);
                supportSQLiteStatement.bindLong(2, (long) comicReservation.titleId);
                // For this kind owner must be a ViewerBinding. Its third field is read before the
                // date column is bound.
                converter = ((ViewerBinding) this.owner).third;
                // fromDate2 declared here is reused by case 5 further down, because switch-block
                // locals stay in scope for later labels. Java still requires each case to assign
                // it before reading it. A null result from fromDate is stored as SQL NULL.
                String fromDate2 = DateConverter.fromDate(comicReservation.startDate);
                if (fromDate2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fromDate2);
                }
                // Stored as 1 for true and 0 for false.
                supportSQLiteStatement.bindLong(4, (long) (comicReservation.isNotified ? 1 : 0));
                return;
            default:
                // Any kind other than 0 to 5 writes ViewedComicReservationToast. For this kind
                // owner must be a BaseDialog.
                ViewedComicReservationToast viewedComicReservationToast = (ViewedComicReservationToast) obj;
                supportSQLiteStatement.bindLong(1, (long) viewedComicReservationToast.comicId);
                converter = ((BaseDialog) this.owner).third;
                int type = viewedComicReservationToast.type;
                BundleFactory.checkNotNull(type, "type");
                // type is converted with BundleFactory.toDbValue, not with the BadgeTypeMapper
                // used for kind 2, before it fills column 2.
                supportSQLiteStatement.bindLong(2, (long) BundleFactory.toDbValue(type));
                supportSQLiteStatement.bindLong(3, (long) viewedComicReservationToast.titleId);
                // fromDate declared here is reused by cases 3, 4 and 0, which follow it in the
                // switch block and assign it before reading. Narrowing this declaration into its
                // own block would break those cases.
                String fromDate = DateConverter.fromDate(viewedComicReservationToast.startDate);
                // Both arms return. Without them, control would fall through into the case 3 label
                // and cast a ViewedComicReservationToast to Magazine.
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(4);
                    return;
                } else {
                    supportSQLiteStatement.bindString(4, fromDate);
                    return;
                }
            case 3:
                // Magazine row with 13 placeholders, ending with update_at at 13.
                Magazine magazine = (Magazine) obj;
                supportSQLiteStatement.bindLong(1, (long) magazine.magazineId);
                supportSQLiteStatement.bindLong(2, (long) magazine.badge);
                String coverImageUrl = magazine.coverImageUrl;
                if (coverImageUrl == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, coverImageUrl);
                }
                // coverImageUrl is reused as a scratch variable for each nullable string column.
                // From here on it holds description, then the later fields, not the cover URL.
                coverImageUrl = magazine.description;
                if (coverImageUrl == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, coverImageUrl);
                }
                coverImageUrl = magazine.episodeIdList;
                if (coverImageUrl == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, coverImageUrl);
                }
                coverImageUrl = magazine.hiatusTitleIdList;
                if (coverImageUrl == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, coverImageUrl);
                }
                coverImageUrl = magazine.issueText;
                if (coverImageUrl == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, coverImageUrl);
                }
                supportSQLiteStatement.bindLong(8, (long) magazine.isSubscription);
                supportSQLiteStatement.bindLong(9, (long) magazine.magazineCategoryId);
                coverImageUrl = magazine.magazineCategoryName;
                if (coverImageUrl == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, coverImageUrl);
                }
                supportSQLiteStatement.bindLong(11, (long) magazine.paidPoint);
                // releaseDate is already a String and is bound as it is, while updateAt below goes
                // through DateConverter.
                coverImageUrl = magazine.releaseDate;
                if (coverImageUrl == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, coverImageUrl);
                }
                // For this kind owner must be a NotificationBinding (its Magazine role).
                converter = ((NotificationBinding) this.owner).extra;
                fromDate = DateConverter.fromDate(magazine.updateAt);
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(13);
                    return;
                } else {
                    supportSQLiteStatement.bindString(13, fromDate);
                    return;
                }
            case 4:
                // PermanentImageCacheMeta row. id is bound last, at 7, because the query lists it
                // last and wraps it in nullif(?, 0), so an id of 0 is written as NULL.
                PermanentImageCacheMeta permanentImageCacheMeta = (PermanentImageCacheMeta) obj;
                fromDate = permanentImageCacheMeta.url;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, fromDate);
                }
                fromDate = permanentImageCacheMeta.path;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, fromDate);
                }
                // size is a boxed Integer. Null becomes SQL NULL; otherwise its int value is
                // widened to long.
                Integer number = permanentImageCacheMeta.size;
                if (number == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, (long) number.intValue());
                }
                // For this kind owner must be a ViewBindingHolder. Its second field is read, and
                // the three-argument ViewBindingHolder constructor fills that field from its third
                // argument.
                converter = ((ViewBindingHolder) this.owner).second;
                // fromDate3 declared here is reused by case 5 for its string columns, so this
                // declaration must stay ahead of that label.
                String fromDate3 = DateConverter.fromDate(permanentImageCacheMeta.created);
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, fromDate3);
                }
                // created and expired are both converted by DateConverter.fromDate, and a null
                // result becomes SQL NULL at 4 or 5.
                fromDate = DateConverter.fromDate(permanentImageCacheMeta.expired);
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, fromDate);
                }
                supportSQLiteStatement.bindLong(6, (long) permanentImageCacheMeta.priority);
                supportSQLiteStatement.bindLong(7, (long) permanentImageCacheMeta.id);
                return;
            case 5:
                // Title row with 31 placeholders in the query's column order, so an index off by
                // one shifts every later column. For example, authorText goes to 2 and
                // titleTicketEnabled to 30, which leaves 31 for updateAt.
                TitleEntity titleEntity = (TitleEntity) obj;
                supportSQLiteStatement.bindLong(1, (long) titleEntity.titleId);
                fromDate3 = titleEntity.authorText;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, fromDate3);
                }
                fromDate3 = titleEntity.bannerImageUrl;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fromDate3);
                }
                fromDate3 = titleEntity.campaignText;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, fromDate3);
                }
                supportSQLiteStatement.bindLong(5, (long) titleEntity.communityId);
                // episodeFreeUpdated is a String and is bound unchanged, not converted through
                // DateConverter.
                fromDate3 = titleEntity.episodeFreeUpdated;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, fromDate3);
                }
                fromDate3 = titleEntity.episodeIdList;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, fromDate3);
                }
                supportSQLiteStatement.bindLong(8, (long) titleEntity.episodeOrder);
                supportSQLiteStatement.bindLong(9, (long) titleEntity.favoriteDisplay);
                supportSQLiteStatement.bindLong(10, (long) titleEntity.favoriteScore);
                supportSQLiteStatement.bindLong(11, (long) titleEntity.favoriteStatus);
                fromDate3 = titleEntity.featureImageUrl;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, fromDate3);
                }
                supportSQLiteStatement.bindLong(13, (long) titleEntity.firstEpisodeId);
                supportSQLiteStatement.bindLong(14, (long) titleEntity.freeEpisodeCount);
                fromDate3 = titleEntity.freeEpisodeUpdateCycleText;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, fromDate3);
                }
                fromDate3 = titleEntity.genreIdList;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, fromDate3);
                }
                fromDate3 = titleEntity.introductionText;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, fromDate3);
                }
                fromDate3 = titleEntity.shortIntroductionText;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, fromDate3);
                }
                // lastReadEpisodeId is a boxed Integer. Null binds SQL NULL instead of being
                // unboxed.
                Integer number2 = titleEntity.lastReadEpisodeId;
                if (number2 == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindLong(19, (long) number2.intValue());
                }
                supportSQLiteStatement.bindLong(20, (long) titleEntity.magazineCategory);
                fromDate3 = titleEntity.newEpisodeUpdateCycleText;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, fromDate3);
                }
                fromDate3 = titleEntity.noticeText;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, fromDate3);
                }
                supportSQLiteStatement.bindLong(23, (long) titleEntity.publishCategory);
                supportSQLiteStatement.bindLong(24, (long) titleEntity.supportDisplay);
                supportSQLiteStatement.bindLong(25, (long) titleEntity.supportScore);
                supportSQLiteStatement.bindLong(26, (long) titleEntity.supportStatus);
                fromDate3 = titleEntity.thumbnailImageUrl;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, fromDate3);
                }
                fromDate3 = titleEntity.thumbnailRectImageUrl;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, fromDate3);
                }
                fromDate3 = titleEntity.titleName;
                if (fromDate3 == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, fromDate3);
                }
                supportSQLiteStatement.bindLong(30, (long) titleEntity.titleTicketEnabled);
                // For this kind owner must be an AccountViewModel (its Title role).
                converter = ((AccountViewModel) this.owner).store;
                // fromDate2 comes from case 1's declaration and is assigned here before use.
                fromDate2 = DateConverter.fromDate(titleEntity.updateAt);
                if (fromDate2 == null) {
                    supportSQLiteStatement.bindNull(31);
                    return;
                } else {
                    supportSQLiteStatement.bindString(31, fromDate2);
                    return;
                }
            case 0:
                // ComicDetail row with 18 placeholders matching the query, with update_at last at
                // 18.
                ComicDetailEntity comicDetailEntity = (ComicDetailEntity) obj;
                supportSQLiteStatement.bindLong(1, (long) comicDetailEntity.comicId);
                supportSQLiteStatement.bindLong(2, (long) comicDetailEntity.titleId);
                fromDate = comicDetailEntity.comicName;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fromDate);
                }
                fromDate = comicDetailEntity.volume;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, fromDate);
                }
                supportSQLiteStatement.bindLong(5, (long) comicDetailEntity.publishedOrder);
                fromDate = comicDetailEntity.coverImageUrl;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, fromDate);
                }
                supportSQLiteStatement.bindLong(7, (long) comicDetailEntity.badge);
                supportSQLiteStatement.bindLong(8, (long) comicDetailEntity.point);
                supportSQLiteStatement.bindLong(9, (long) comicDetailEntity.isTrialReading);
                supportSQLiteStatement.bindLong(10, (long) comicDetailEntity.isViewed);
                supportSQLiteStatement.bindLong(11, (long) comicDetailEntity.viewingDirection);
                fromDate = comicDetailEntity.volumeDetailText;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, fromDate);
                }
                fromDate = comicDetailEntity.bonusOutlineText;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, fromDate);
                }
                fromDate = comicDetailEntity.bonusDetailText;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, fromDate);
                }
                fromDate = comicDetailEntity.contentsText;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, fromDate);
                }
                // discountPoint is a boxed Integer. Null binds SQL NULL, so a missing discount is
                // stored as NULL rather than 0.
                Integer discountPoint = comicDetailEntity.discountPoint;
                if (discountPoint == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindLong(16, (long) discountPoint.intValue());
                }
                fromDate = comicDetailEntity.campaignText;
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, fromDate);
                }
                // For this kind owner must be an EventMetricsHelper (its ComicDetail role).
                converter = ((EventMetricsHelper) this.owner).getLock();
                // The update time goes through DateConverter.fromDate like the other kinds'
                // update_at columns, and null binds NULL at 18.
                fromDate = DateConverter.fromDate(comicDetailEntity.updateAt);
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(18);
                    return;
                } else {
                    supportSQLiteStatement.bindString(18, fromDate);
                    return;
                }
        }
    }

    /**
     * obj becomes the owner read in bind and i becomes the kind. The two must form a matching
     * pair, such as a NotificationBinding with kind 3.
     */
    public InsertionAdapter(Object obj, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Returns the SQL Room compiles for this adapter, and each column list must stay in step with
     * the bind branch of the same kind. Every kind uses INSERT OR REPLACE except 1, which uses
     * INSERT OR IGNORE. Kinds outside 0 to 5 fall to ViewedComicReservationToast, as in bind.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `ComicDetail` (`comic_id`,`title_id`,`comic_name`,`volume`,`published_order`,`cover_image_url`,`badge`,`point`,`is_trial_reading`,`is_viewed`,`viewing_direction`,`volume_detail_text`,`bonus_outline_text`,`bonus_detail_text`,`contents_text`,`discount_point`,`campaign_text`,`update_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // With OR IGNORE, re-inserting a reservation that conflicts with a stored one
                // leaves the stored row, including its is_notified value, unchanged.
                return "INSERT OR IGNORE INTO `ComicReservation` (`comic_id`,`title_id`,`start_date`,`is_notified`) VALUES (?,?,?,?)";
            case 2:
                // nullif(?, 0) turns an id of 0 into NULL before insertion.
                return "INSERT OR REPLACE INTO `FavoritePinTitle` (`id`,`title_id`,`favorite_pin_state`) VALUES (nullif(?, 0),?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `Magazine` (`magazine_id`,`badge`,`cover_image_url`,`description`,`episode_id_list`,`hiatus_title_id_list`,`issue_text`,`is_subscription`,`magazine_category_id`,`magazine_category_name`,`paid_point`,`release_date`,`update_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // id is the last column here, unlike most tables, and bind fills it at position 7
                // to match.
                return "INSERT OR REPLACE INTO `PermanentImageCacheMeta` (`url`,`path`,`size`,`created`,`expired`,`priority`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 5:
                return "INSERT OR REPLACE INTO `Title` (`title_id`,`author_text`,`banner_image_url`,`campaign_text`,`community_id`,`episode_free_updated`,`episode_id_list`,`episode_order`,`favorite_display`,`favorite_score`,`favorite_status`,`feature_image_url`,`first_episode_id`,`free_episode_count`,`free_episode_update_cycle_text`,`genre_id_list`,`introduction_text`,`short_introduction_text`,`last_read_episode_id`,`magazine_category`,`new_episode_update_cycle_text`,`notice_text`,`publish_category`,`support_display`,`support_score`,`support_status`,`thumbnail_image_url`,`thumbnail_rect_image_url`,`title_name`,`title_ticket_enabled`,`update_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `ViewedComicReservationToast` (`comic_id`,`type`,`title_id`,`start_date`) VALUES (?,?,?,?)";
        }
    }
}
