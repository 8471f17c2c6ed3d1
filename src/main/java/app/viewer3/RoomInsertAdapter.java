/*
 * Gives Room one insertion adapter per target table: the integer fixed at construction selects
 * both the INSERT text that createQuery returns and the branch of bind that copies an entity's
 * fields into that statement's parameters. The EntityInsertionAdapter base compiles the query
 * once, calls bind for each entity it inserts and then executes, so the type chosen in createQuery
 * and in bind must refer to the same table. Parameter positions in each bind branch follow the
 * column order of the matching query one for one, starting at 1.
 */
package app.viewer3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.calvotor.mage2.model.sqlite.entity.AccountPaidTitleIdEntity;
import com.calvotor.mage2.model.sqlite.entity.ComicViewerEntity;
import com.calvotor.mage2.model.sqlite.entity.EpisodeEntity;
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem;
import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow;
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus;
import com.calvotor.mage2.model.sqlite.entity.GetViewerResponse2;
import com.calvotor.mage2.model.sqlite.entity.SortUpdateRequest;
import com.calvotor.mage2.model.sqlite.entity.TemporaryImageCacheMeta;
import com.calvotor.mage2.model.sqlite.entity.TitleName;
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode;

/**
 * Each instance stays tied to one table for its whole life, since type is final and is read on
 * every call to both overridden methods.
 */
public final class RoomInsertAdapter extends EntityInsertionAdapter {

    // Selects the table this adapter inserts into and the entity type it binds.
    public final int type;

    /**
     * The database is handed to the base class, which uses it to compile the statement; type is
     * stored unchecked, so values outside 0 to 10 pick the ViewedEpisode statement.
     */
    public RoomInsertAdapter(RoomDatabase database, int type) {
        super(database);
        this.type = type;
    }

    /**
     * Called by the base class when it compiles the statement; the text returned depends only on
     * type, so it is identical on every call.
     */
    @Override
    public final String createQuery() {
        // Types 0 through 10 have their own query; every other value, including negatives, yields
        // the ViewedEpisode insert in the default branch, matching the default in bind.
        switch(this.type) {
            case 0:
                // OR IGNORE keeps the row already stored when the new one conflicts on a unique
                // key, and the insert is skipped without an error.
                return "INSERT OR IGNORE INTO `AccountPaidTitleId` (`title_id`) VALUES (?)";
            case 1:
                // OR REPLACE deletes any existing row that conflicts on a unique key and writes
                // the new one; the 33 placeholders here are filled by positions 1 to 33 in bind
                // case 1.
                return "INSERT OR REPLACE INTO `ComicViewerResponse` (`comic_id`,`title_id`,`comic_name`,`volume`,`published_order`,`view_still_advertisement`,`still_advertisement_background_portrait_image_url`,`still_advertisement_background_landscape_image_url`,`view_video_advertisement`,`page_list`,`has_blank_page`,`error_message`,`response_code`,`status`,`cover_image_url`,`point`,`discount_point`,`campaign_text`,`prev_comic_id`,`next_comic_id`,`next_comic_name`,`next_cover_image_url`,`next_episode_id`,`next_episode_name`,`next_episode_thumbnail_image_url`,`title_share_ret`,`contents_list`,`advertisement_list`,`top_advertisement_list`,`favorite_status`,`magazine_category_id`,`publish_category`,`descriptor_id_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `Episode` (`episode_id`,`badge`,`bonus_point`,`comic_volume`,`episode_name`,`featured_text`,`first_page_image_url`,`index`,`is_viewed`,`is_viewed_last_page`,`magazine_id`,`magazine_name`,`point`,`rental_finish_time`,`short_introduction_text`,`thumbnail_image_url`,`ticket_rental_enabled`,`title_id`,`viewing_direction`,`web_thumbnail_image_url`,`view_bulk_buy`,`single_sale_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // nullif(?, 0) stores NULL when the bound id is 0 and the id itself otherwise; for
                // an INTEGER PRIMARY KEY column SQLite then assigns the next rowid instead of
                // storing 0.
                return "INSERT OR IGNORE INTO `EpisodeSupportStatus` (`episode_id`,`title_id`,`support_status`,`id`) VALUES (?,?,?,nullif(?, 0))";
            case 4:
                return "INSERT OR REPLACE INTO `GetViewerResponse` (`episode_id`,`error_message`,`response_code`,`status`,`advertisement_list`,`magazine_id`,`next_episode_id`,`support_status`,`enable_page_slider`,`has_blank_page`,`page_list`,`prev_episode_id`,`episode_list`,`magazine_list`,`title_name`,`is_paying_user`,`scramble_seed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `MagazineCategory` (`magazine_category_id`,`is_purchase`,`is_search`,`is_subscription`,`magazine_category_name_text`,`subscription_image_url`) VALUES (?,?,?,?,?,?)";
            case 6:
                // Combines REPLACE with nullif: an id of 0 is written as NULL, while a nonzero id
                // such as 7 is written as 7 and, if it collides with a stored unique key, the
                // stored row is replaced.
                return "INSERT OR REPLACE INTO `TemporaryImageCacheMeta` (`url`,`path`,`size`,`id`) VALUES (?,?,?,nullif(?, 0))";
            case 7:
                return "INSERT OR REPLACE INTO `TitleComicSort` (`title_id`,`title_comic_sort_type`,`id`) VALUES (?,?,nullif(?, 0))";
            case 8:
                return "INSERT OR REPLACE INTO `TitleEpisodeSort` (`title_id`,`episode_sort_type`,`id`) VALUES (?,?,nullif(?, 0))";
            case 9:
                return "INSERT OR REPLACE INTO `TitleName` (`title_id`,`title_name`) VALUES (?,?)";
            case 10:
                return "INSERT OR IGNORE INTO `ViewedComic` (`comic_id`,`title_id`,`last_read_page`,`last_page_viewed`,`last_read_time_mills`,`is_trial`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            default:
                // Default query, used for type 11 and any other value outside 0 to 10; like the
                // ViewedComic insert it ignores conflicts and maps an id of 0 to NULL.
                return "INSERT OR IGNORE INTO `ViewedEpisode` (`episode_id`,`title_id`,`lastpage_viewed`,`last_read_time_mills`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
        }
    }

    /**
     * Called by the base adapter with the compiled statement from createQuery and one entity;
     * entity is cast to the class belonging to this type, so passing another class throws
     * ClassCastException before any parameter is bound.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch(this.type) {
            case 0:
                AccountPaidTitleIdEntity paidTitleId = (AccountPaidTitleIdEntity)entity;
                // Only one parameter, matching the single title_id column; this branch returns
                // directly instead of breaking, which has the same effect since nothing follows
                // the switch.
                statement.bindLong(1, paidTitleId.titleId);
                return;
            case 1:
                ComicViewerEntity comic = (ComicViewerEntity)entity;
                // id and titleId are bound without null checks, so every stored comic row carries
                // both values.
                statement.bindLong(1, comic.id);
                statement.bindLong(2, comic.titleId);
                // Nullable fields follow one pattern throughout: bindNull when the field is null,
                // otherwise bindString or bindLong, because unboxing a null Integer or Long for
                // bindLong would throw NullPointerException.
                if (comic.comicName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, comic.comicName);
                }

                if (comic.volume == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, comic.volume);
                }

                // Fields bound without a null check are cast to long, since bindLong is the only
                // integer setter; an int value such as 3 is widened and stored as 3.
                statement.bindLong(5, (long)comic.publishedOrder);
                statement.bindLong(6, (long)comic.viewStillAdvertisement);
                if (comic.stillAdvertisementBackgroundPortraitImageUrl == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, comic.stillAdvertisementBackgroundPortraitImageUrl);
                }

                if (comic.stillAdvertisementBackgroundLandscapeImageUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, comic.stillAdvertisementBackgroundLandscapeImageUrl);
                }

                // viewVideoAdvertisement here and hasBlankPage at position 11 are cast like
                // publishedOrder and are never stored as NULL.
                statement.bindLong(9, (long)comic.viewVideoAdvertisement);
                if (comic.pageList == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, comic.pageList);
                }

                statement.bindLong(11, (long)comic.hasBlankPage);
                if (comic.errorMessage == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, comic.errorMessage);
                }

                statement.bindLong(13, (long)comic.responseCode);
                if (comic.status == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, comic.status);
                }

                if (comic.coverImageUrl == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, comic.coverImageUrl);
                }

                // point, discountPoint and the other numeric fields checked for null are reference
                // types, so the cast after the check unboxes and widens to long in one step.
                if (comic.point == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, (long)comic.point);
                }

                if (comic.discountPoint == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, (long)comic.discountPoint);
                }

                if (comic.campaignText == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, comic.campaignText);
                }

                if (comic.prevComicId == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, (long)comic.prevComicId);
                }

                if (comic.nextComicId == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, (long)comic.nextComicId);
                }

                if (comic.nextComicName == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, comic.nextComicName);
                }

                if (comic.nextCoverImageUrl == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, comic.nextCoverImageUrl);
                }

                if (comic.nextEpisodeId == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, (long)comic.nextEpisodeId);
                }

                if (comic.nextEpisodeName == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, comic.nextEpisodeName);
                }

                if (comic.nextEpisodeThumbnailImageUrl == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, comic.nextEpisodeThumbnailImageUrl);
                }

                if (comic.titleShareRet == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, comic.titleShareRet);
                }

                if (comic.contentsList == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, comic.contentsList);
                }

                if (comic.advertisementList == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, comic.advertisementList);
                }

                if (comic.topAdvertisementList == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, comic.topAdvertisementList);
                }

                if (comic.favoriteStatus == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, (long)comic.favoriteStatus);
                }

                if (comic.magazineCategoryId == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, (long)comic.magazineCategoryId);
                }

                if (comic.publishCategory == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, (long)comic.publishCategory);
                }

                // Position 33 is the last placeholder of the ComicViewerResponse query, so the
                // count of bound parameters equals its column count.
                if (comic.descriptorIdList == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, comic.descriptorIdList);
                }
                break;
            case 2:
                // Binds 22 parameters in the order of the Episode query, each by position, so
                // reordering a column in createQuery requires the same change here.
                EpisodeEntity episode = (EpisodeEntity)entity;
                statement.bindLong(1, episode.id);
                statement.bindLong(2, (long)episode.badge);
                statement.bindLong(3, (long)episode.bonusPoint);
                if (episode.volume == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, episode.volume);
                }

                if (episode.episodeName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, episode.episodeName);
                }

                if (episode.featuredText == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, episode.featuredText);
                }

                if (episode.firstPageImageUrl == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, episode.firstPageImageUrl);
                }

                // episodeIndex fills the `index` column; the backticks in the query are needed
                // because INDEX is an SQL keyword.
                statement.bindLong(8, (long)episode.episodeIndex);
                statement.bindLong(9, (long)episode.isViewed);
                if (episode.isViewedLastPage == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, (long)episode.isViewedLastPage);
                }

                if (episode.magazineId == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long)episode.magazineId);
                }

                if (episode.magazineName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, episode.magazineName);
                }

                statement.bindLong(13, (long)episode.point);
                if (episode.rentalFinishTime == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, episode.rentalFinishTime);
                }

                if (episode.shortIntroductionText == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, episode.shortIntroductionText);
                }

                if (episode.thumbnailImageUrl == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, episode.thumbnailImageUrl);
                }

                // The ticket, title and direction fields at positions 17 to 19 are bound without
                // null checks, so these columns always get a value.
                statement.bindLong(17, (long)episode.isTicketRentalEnabled);
                statement.bindLong(18, (long)episode.titleId);
                statement.bindLong(19, (long)episode.viewingDirection);
                if (episode.webThumbnailImageUrl == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, episode.webThumbnailImageUrl);
                }

                // isViewEvdaNor is bound at position 21, which the query names view_bulk_buy; the
                // mapping is purely by position.
                statement.bindLong(21, (long)episode.isViewEvdaNor);
                statement.bindLong(22, (long)episode.isSingleSaleEnabled);
                break;
            case 3:
                // The three nullable fields may be stored as NULL, while id at position 4 passes
                // through nullif in the query, so an id of 0 is stored as NULL.
                EpisodeSupportStatus supportStatus = (EpisodeSupportStatus)entity;
                if (supportStatus.episodeId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)supportStatus.episodeId);
                }

                if (supportStatus.titleId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)supportStatus.titleId);
                }

                if (supportStatus.supportStatus == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long)supportStatus.supportStatus);
                }

                statement.bindLong(4, supportStatus.id);
                break;
            case 4:
                // Binds the 17 GetViewerResponse columns; copying fields into locals such as
                // advertisementList or the reused value variable changes nothing in what is bound,
                // since each is read once before its null check.
                GetViewerResponse2 viewerResponse = (GetViewerResponse2)entity;
                // episodeId is bound without a null check, while magazineId and prevEpisodeId
                // below may be stored as NULL.
                statement.bindLong(1, viewerResponse.episodeId);
                if (viewerResponse.errorMessage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, viewerResponse.errorMessage);
                }

                statement.bindLong(3, (long)viewerResponse.responseCode);
                if (viewerResponse.status == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, viewerResponse.status);
                }

                String advertisementList = viewerResponse.advertisementList;
                if (advertisementList == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, advertisementList);
                }

                Integer magazineId = viewerResponse.magazineId;
                if (magazineId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, (long)magazineId);
                }

                // nextEpisodeId, supportStatus, enablePageSlider and hasBlankPage are bound
                // without null checks, so every row carries a value for these four columns.
                statement.bindLong(7, (long)viewerResponse.nextEpisodeId);
                statement.bindLong(8, (long)viewerResponse.supportStatus);
                statement.bindLong(9, (long)viewerResponse.enablePageSlider);
                statement.bindLong(10, (long)viewerResponse.hasBlankPage);
                String pageList = viewerResponse.pageList;
                if (pageList == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, pageList);
                }

                Integer prevEpisodeId = viewerResponse.prevEpisodeId;
                if (prevEpisodeId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long)prevEpisodeId);
                }

                String value = viewerResponse.episodeList;
                if (value == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value);
                }

                value = viewerResponse.magazineList;
                if (value == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value);
                }

                value = viewerResponse.titleName;
                if (value == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value);
                }

                statement.bindLong(16, (long)viewerResponse.isPayingUser);
                // scrambleSeed is bound without a cast, so it unboxes straight to long once the
                // null check passes.
                if (viewerResponse.scrambleSeed == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, viewerResponse.scrambleSeed);
                }
                break;
            case 5:
                // Every column of a magazine category row is bound to a fixed value.
                statement.bindLong(1, 0);
                statement.bindLong(2, 0);
                statement.bindLong(3, 0);
                statement.bindLong(4, 0);
                // Positions 5 and 6 are the text columns magazine_category_name_text and
                // subscription_image_url, both stored as NULL in this branch.
                statement.bindNull(5);
                statement.bindNull(6);
                break;
            case 6:
                // Cache metadata rows: url, path and size may each be NULL, and the id at position
                // 4 goes through nullif, so id 0 is stored as NULL while an id such as 12 is kept
                // as 12.
                TemporaryImageCacheMeta cacheMeta = (TemporaryImageCacheMeta)entity;
                if (cacheMeta.url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, cacheMeta.url);
                }

                if (cacheMeta.path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cacheMeta.path);
                }

                if (cacheMeta.size == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long)cacheMeta.size);
                }

                statement.bindLong(4, cacheMeta.id);
                break;
            case 7:
                // SortUpdateRequest feeds the TitleComicSort query of type 7; its titleComicSort
                // field fills the title_comic_sort_type column.
                SortUpdateRequest comicSort = (SortUpdateRequest)entity;
                if (comicSort.titleId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)comicSort.titleId);
                }

                if (comicSort.titleComicSort == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)comicSort.titleComicSort);
                }

                // id at position 3 goes through nullif: 0 becomes NULL, and any other value such
                // as 5 is written unchanged.
                statement.bindLong(3, comicSort.id);
                break;
            case 8:
                // EpisodeSortRow has the same three-parameter shape as case 7 but targets
                // TitleEpisodeSort.
                EpisodeSortRow episodeSort = (EpisodeSortRow)entity;
                if (episodeSort.titleId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)episodeSort.titleId);
                }

                if (episodeSort.episodeSortType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)episodeSort.episodeSortType);
                }

                statement.bindLong(3, episodeSort.id);
                break;
            case 9:
                // titleId is cast straight to long with no null check, unlike titleName, which is
                // stored as NULL when absent.
                TitleName titleName = (TitleName)entity;
                statement.bindLong(1, (long)titleName.titleId);
                if (titleName.titleName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, titleName.titleName);
                }
                break;
            case 10:
                // EpisodeItem rows go into ViewedComic; under OR IGNORE a conflicting row already
                // stored is left unchanged rather than overwritten with these values.
                EpisodeItem viewedComic = (EpisodeItem)entity;
                if (viewedComic.comicId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)viewedComic.comicId);
                }

                if (viewedComic.titleId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)viewedComic.titleId);
                }

                if (viewedComic.lastReadPage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long)viewedComic.lastReadPage);
                }

                if (viewedComic.lastPageViewed == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long)viewedComic.lastPageViewed);
                }

                // lastReadTimeMills is bound without a cast, unlike the fields above, so it
                // unboxes directly to long.
                if (viewedComic.lastReadTimeMills == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, viewedComic.lastReadTimeMills);
                }

                // isTrial is a boolean, which SQLite has no column type for, so it is stored as 1
                // for true and 0 for false.
                statement.bindLong(6, (long)(viewedComic.isTrial ? 1 : 0));
                statement.bindLong(7, viewedComic.id);
                break;
            default:
                // Default branch for type 11 and any other unmatched value, matching the default
                // query; it binds five parameters, the last being the id that nullif turns into
                // NULL when it is 0.
                ViewedEpisode viewedEpisode = (ViewedEpisode)entity;
                if (viewedEpisode.episodeId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)viewedEpisode.episodeId);
                }

                if (viewedEpisode.titleId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)viewedEpisode.titleId);
                }

                if (viewedEpisode.lastpageViewed == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long)viewedEpisode.lastpageViewed);
                }

                if (viewedEpisode.lastReadTimeMills == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, viewedEpisode.lastReadTimeMills);
                }

                // No break is needed after this last branch, since control simply leaves the
                // switch and the method returns.
                statement.bindLong(5, viewedEpisode.id);
        }

    }
}
