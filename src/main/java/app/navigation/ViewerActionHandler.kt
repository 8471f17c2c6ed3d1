/*
 * Runs one of ten numbered callbacks, or a default one, chosen by caseIndex when the handler is
 * built. In every branch, value is an integer parameter, captured is the context object the branch
 * needs, and input is the argument passed when the callback fires. Each branch casts captured and
 * input to the exact types it expects, so a handler built with the wrong combination fails with
 * ClassCastException only when it is invoked. Branches 5, 6 and 7 take a ParametersDatabase as
 * input and return data read from it. Every other branch changes views, view models or shared
 * stores and returns Unit.
 */
package app.navigation

import android.widget.ImageView
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import app.episode.EpisodeClickAction
import bookcase.BookcaseFragment
import app.comic.model.ForceMasterMode
import app.comic.model.ScrollDirection
import app.comparator.IconIdComparator
import app.content2.AppLaunchHelper
import app.content2.ResultHolder
import app.content2.ViewerRepository
import app.util.date.DateConverter
import app.evdanor.model.EvdaNorOptions as BulkBuyOptions
import com.calvotor.mage2.model.sqlite.entity.ComicDetailEntity
import com.calvotor.mage2.model.sqlite.entity.Magazine as MagazineEntity
import app.sort.SortOrder
import app.enums.AnalyticsEvent
import com.squareup.moshi.JsonDataException as DeserializeException
import com.squareup.moshi.Moshi
import app.magazine.MagazineEpisodeData
import app.mapping.toTitle
import app.purchase.ApiLookups
import app.purchase.ComicConfirmArgument
import app.purchase.ComicViewer
import app.purchase.ComicViewerLaunchArgument
import app.purchase.PurchaseStateStore
import app.storage.BadgeTypeMapper
import app.viewer2.BaseViewerFragment
import app.viewer3.TitleSortMappings
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.VolumeListViewModel
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.TitleMagazine
import com.calvotor.mage2.generated.model.ViewerRecommendation
import com.calvotor.mage2.generated.infrastructure.Serializer
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import java.util.Arrays
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 1 and also implements the one-argument Kotlin function type, so one
 * instance can be passed wherever a single-argument callback is expected. All three properties are
 * fixed at construction and only read by invoke.
 */
class ViewerActionHandler(val value : Int, val captured : Any?, val caseIndex: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Takes the first two arguments in the opposite order and forwards them to the primary
     * constructor, so both forms build the same handler.
     */
    constructor(captured: Any?, value: Int, caseIndex: Int) : this(value, captured, caseIndex)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(input: Any?): Any? {
        when(caseIndex) {

		0 -> {
            // toInt truncates, so a fractional input such as 2.7 is compared as 2.
            val selectedIndex = (input as Number).toInt()
            // captured must be a CarouselViewHolder whose binding.view is an ImageView, or the
            // casts below throw.
            val holder = captured as CarouselViewHolder
            // Only the cover whose position equals the selected index is fully opaque, and the
            // rest are dimmed. With value 2, selecting 2 gives alpha 1.0 and selecting 3 gives 0.5.
            if(selectedIndex == value) {
                (holder.binding.view as ImageView).alpha = 1.0f
            } else {
                (holder.binding.view as ImageView).alpha = 0.5f
            }
            return Unit
		}

		1 -> {
            val coordinates = input as LayoutCoordinates
            // Only a handler built with value 0 forwards the height; with any other value this
            // branch does nothing.
            if(value == 0) {
                // The height of the measured size
                val height = coordinates.size.height
                (captured as (Int) -> Any?).invoke(height)
            }
            return Unit
		}

		2 -> {
            val hasOverflow = (input as TextLayoutResult).hasVisualOverflow
            // Each overflowing layout lowers the counter by one but never below value. With value
            // 1 and the state at 3, two overflowing layouts leave it at 1, and a third leaves it
            // at 1.
            if(hasOverflow) {
                val state = captured as MutableIntState
                if(state.intValue > value) {
                    state.intValue = state.intValue - 1
                }
            }
            return Unit}

		3 -> {
            val argument = captured as ComicConfirmArgument
            val forceMasterMode = ForceMasterMode.FORCE_MASTER
            val directions = ScrollDirection.values()
            // The stored integer is mapped back to a ScrollDirection constant. If no constant
            // matches, the result is null and the !! below throws NullPointerException, so the
            // argument must hold a valid direction.
            val direction = EnumUtils.fromValue(argument.viewerDirectionInteger, directions) as ScrollDirection?
            val formatArgs = arrayOfNulls<Any>(1)
            val isOfflineViewerPrioritized = argument.isOfflineViewerPrioritized
            val comicId = argument.comicId
            // The viewer is launched in FORCE_MASTER mode and keeps the offline-priority flag from
            // the confirm argument; the null and false slots are fixed for this path.
            val launchArgument = ComicViewerLaunchArgument(comicId, null, forceMasterMode, direction!!, false, isOfflineViewerPrioritized, false)
            // Observers of favoriteLiveData receive the launch argument before the confirmation
            // message is posted below.
            PurchaseStateStore.favoriteLiveData.setValue(launchArgument)
            // lazyAll must already hold a ResultHolder; a null or other value fails this cast.
            val resultHolder = PurchaseStateStore.lazyAll.value as ResultHolder
            val format = MageApplication.getInstance().applicationContext.getString(R.string.slide_down_notification_use_point)
            // value is formatted by ApiLookups.formatNumber and becomes the only argument of the
            // resource's format string.
            formatArgs[0] = ApiLookups.formatNumber(value)
            // copyOf with length 1 returns an equal one-element array, which the spread operator
            // passes as the varargs of String.format.
            val message = String.format(format, *Arrays.copyOf(formatArgs, 1))
            // The message is posted to the result holder with code 1.
            resultHolder.postResult(1, message)
            return Unit
        }

		4 -> {
            val episodeData = input as MagazineEpisodeData
            val fragment = captured as BaseViewerFragment
            // Nothing happens when the chosen episode is the one the fragment already shows, so
            // choosing the current episode is ignored.
            if(fragment.episodeId != episodeData.episodeId) {
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val isSingleSale = fragment.isSingleSale
                val clickAction = EpisodeClickAction(6, fragment, episodeData)
                // observeEpisode receives the episode, value, the fragment's view lifecycle owner,
                // the single-sale flag and a click action built from the fragment and the episode
                // data.
                ComicViewer.observeEpisode(episodeData.episode, value, viewLifecycleOwner, isSingleSale, clickAction)
            }
            return Unit
        }

		5 -> {
            val database = input as ParametersDatabase
            // Loads the cached viewer page for episode id value. A missing row raises a plain
            // Exception, which reaches the caller unhandled.
            val viewerPage = database.viewerResponseStore().getByEpisodeId(value)
            if(viewerPage == null) {
                throw Exception("could not fetch ViewerPage from SQLite")
            }
            val episodesJson = viewerPage.episodeList
            val pagesJson = viewerPage.pageList
            var episodes : Array<Episode>
            var pages : Array<EpisodePage>
            // The first parse uses the API client's Moshi, which has the Kotlin adapter factory.
            // On DeserializeException both arrays are parsed again without it. A failure in the
            // retry is not caught and reaches the caller. A JSON null becomes an empty array, so
            // pages and episodes are never null after this block.
            try {
                val deserializer = Serializer.moshi
                val parsedPages = deserializer.adapter(Array<EpisodePage>::class.java).fromJson(pagesJson) as Array<EpisodePage>?
                pages = parsedPages ?: arrayOf()
                val parsedEpisodes = deserializer.adapter(Array<Episode>::class.java).fromJson(episodesJson) as Array<Episode>?
                episodes = parsedEpisodes ?: arrayOf()
            } catch(exception : DeserializeException) {
                // Retry without the additional adapter
                val deserializer = Moshi.Builder().build()
                val parsedPages = deserializer.adapter(Array<EpisodePage>::class.java).fromJson(pagesJson) as Array<EpisodePage>?
                pages = parsedPages ?: arrayOf()
                val parsedEpisodes = deserializer.adapter(Array<Episode>::class.java).fromJson(episodesJson) as Array<Episode>?
                episodes = parsedEpisodes ?: arrayOf()
            }

            // The cached row stores no advertisements, magazines or recommendations, so the
            // rebuilt response carries empty arrays for them.
            val advertisements = arrayOf<Advertisement>()
            val magazines = arrayOf<Magazine>()
            val recommendations = arrayOf<ViewerRecommendation>()
            val nextEpisodeId = viewerPage.nextEpisodeId
            val zero = 0
            val episodeId = viewerPage.episodeId
            val supportStatus = viewerPage.supportStatus
            val enablePageSlider = viewerPage.enablePageSlider
            val hasBlankPage = viewerPage.hasBlankPage
            val titleName = viewerPage.titleName
            val errorMessage = viewerPage.errorMessage
            val responseCode = viewerPage.responseCode
            val status = viewerPage.status
            val magazineId = viewerPage.magazineId
            val prevEpisodeId = viewerPage.prevEpisodeId
            val scrambleSeed = viewerPage.scrambleSeed
            // The GetViewerResponse constructor is positional, so every argument must stay in its
            // slot. Cached fields are copied from the row, and the fields the row lacks get 0,
            // empty strings or null.
            val response = GetViewerResponse(advertisements, episodeId, supportStatus, enablePageSlider, hasBlankPage, pages, episodes, titleName, 0, "", "", 0, errorMessage, responseCode, status, magazineId, null, nextEpisodeId, prevEpisodeId, magazines, zero, null, null, null, null, null, null, null, null, null, null, null, scrambleSeed, null, null, null, recommendations)
            // The state produced by toViewerState from the captured ViewerRepository is what
            // invoke returns for this case.
            return ViewerRepository.toViewerState(captured as ViewerRepository, response, null)
        }

		6 -> {
            val database = input as ParametersDatabase
            val comparator = captured as Comparator<ComicDetailEntity>
            // Loads the comic details for value and orders them with the captured comparator.
            // sortedWith is stable, so entries that compare equal keep their query order.
            val comics = database.eventMetricsHelper().findComicDetails(value)
            val sortedComics = comics.sortedWith(comparator)
            // Each entity is copied field by field into a ComicDetail, with null in the slots the
            // entity does not store. An empty query gives an empty list.
            return sortedComics.map { comic ->
                ComicDetail(comic.comicId, comic.titleId, comic.comicName, comic.volume, comic.publishedOrder, comic.coverImageUrl, comic.badge, comic.point, comic.isTrialReading, comic.isViewed, comic.viewingDirection, comic.volumeDetailText, comic.bonusOutlineText, comic.bonusDetailText, comic.contentsText, comic.discountPoint, null, comic.campaignText, null, null, null, null, null)
            }
		}

		7 -> {
            val database = input as ParametersDatabase
            captured as AppLaunchHelper?
            val titles = database.titleHolder().getTitlesOrderedByUpdate(value).filterNotNull()
            val titlesToConvert = database.titleHolder().getTitlesOrderedByUpdate(value).filterNotNull()
            // The converted titles become the second element of the returned Pair.
            val convertedTitles = titlesToConvert.map { title -> title.toTitle() }
            // Each title becomes a TitleMagazine of type 1, paired with its update time so it can
            // be sorted together with the categories below.
            val titleMagazines = titles.map { title ->
                Pair(TitleMagazine(title.titleName, title.thumbnailRectImageUrl, 1, title.titleId, title.magazineCategory), title.updateAt)
            }
            val magazineDao = database.notificationBinding()
            // The raw query below assumes that notificationBinding's value is the RoomDatabase;
            // any other object fails this cast.
            val roomDatabase = magazineDao.value as androidx.room.RoomDatabase
            // TitleSortMappings.order, indexed by the ordinal BadgeTypeMapper gives for value,
            // picks the query. An entry of 1 selects update_at DESC, and any other entry selects
            // ASC.
            val magazineEntities : ArrayList<MagazineEntity> = when(TitleSortMappings.order[BadgeTypeMapper.ordinal(value)]) {

			     1 -> {
                    // GROUP BY magazine_category_id returns one row per category. With no
                    // aggregate, SQLite chooses which row of each group supplies the other
                    // columns.
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM Magazine GROUP BY magazine_category_id ORDER BY update_at DESC", 0)
                    // Room throws here if the current thread is inside a suspending transaction,
                    // so this branch must be called outside one.
                    roomDatabase.assertNotSuspendingTransaction()
                    val cursor = dbQuery(roomDatabase, query, false)
                    try {
                        // Each column index is looked up once by name. A missing column throws
                        // before any row is read.
                        val magazineIdIndex = getColumnIndexOrThrow(cursor, "magazine_id")
                        val badgeIndex = getColumnIndexOrThrow(cursor, "badge")
                        val coverImageUrlIndex = getColumnIndexOrThrow(cursor, "cover_image_url")
                        val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
                        val episodeIdListIndex = getColumnIndexOrThrow(cursor, "episode_id_list")
                        val hiatusTitleIdListIndex = getColumnIndexOrThrow(cursor, "hiatus_title_id_list")
                        val issueTextIndex = getColumnIndexOrThrow(cursor, "issue_text")
                        val isSubscriptionIndex = getColumnIndexOrThrow(cursor, "is_subscription")
                        val categoryIdIndex = getColumnIndexOrThrow(cursor, "magazine_category_id")
                        val categoryNameIndex = getColumnIndexOrThrow(cursor, "magazine_category_name")
                        val paidPointIndex = getColumnIndexOrThrow(cursor, "paid_point")
                        val releaseDateIndex = getColumnIndexOrThrow(cursor, "release_date")
                        val updateAtIndex = getColumnIndexOrThrow(cursor, "update_at")
                        // The list is sized from the cursor's row count, so it never has to grow
                        // while rows are added.
                        val entities = ArrayList<MagazineEntity>(cursor.count)
                        while(cursor.moveToNext()) {
                            val magazineId = cursor.getInt(magazineIdIndex)
                            val badge = cursor.getInt(badgeIndex)
                            // Text columns are checked with isNull so that SQL NULL becomes Kotlin
                            // null and not an empty string.
                            val coverImageUrl = if(cursor.isNull(coverImageUrlIndex)) null else cursor.getString(coverImageUrlIndex)
                            val description = if(cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
                            val episodeIdList = if(cursor.isNull(episodeIdListIndex)) null else cursor.getString(episodeIdListIndex)
                            val hiatusTitleIdList = if(cursor.isNull(hiatusTitleIdListIndex)) null else cursor.getString(hiatusTitleIdListIndex)
                            val issueText = if(cursor.isNull(issueTextIndex)) null else cursor.getString(issueTextIndex)
                            val isSubscription = cursor.getInt(isSubscriptionIndex)
                            val categoryId = cursor.getInt(categoryIdIndex)
                            val categoryName = if(cursor.isNull(categoryNameIndex)) null else cursor.getString(categoryNameIndex)
                            val paidPoint = cursor.getInt(paidPointIndex)
                            val releaseDate = if(cursor.isNull(releaseDateIndex)) null else cursor.getString(releaseDateIndex)
                            // DateConverter receives null when update_at is NULL.
                            val updateAt = DateConverter.toDate(if(cursor.isNull(updateAtIndex)) null else cursor.getString(updateAtIndex))
                            entities.add(MagazineEntity(magazineId, badge, coverImageUrl, description, episodeIdList, hiatusTitleIdList, issueText, isSubscription, categoryId, categoryName, paidPoint, releaseDate, updateAt))
                        }
                        entities
                    } finally {
                        // Closing the cursor and releasing the query in finally returns both
                        // resources even when mapping a row throws.
                        cursor.close()
                        query.release()
                    }
                }

			    else -> {
                    // Identical to the DESC branch except for the sort direction. Column names and
                    // the entity constructor must be changed in both branches together.
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM Magazine GROUP BY magazine_category_id ORDER BY update_at ASC", 0)
                    roomDatabase.assertNotSuspendingTransaction()
                    val cursor = dbQuery(roomDatabase, query, false)
                    try {
                        val magazineIdIndex = getColumnIndexOrThrow(cursor, "magazine_id")
                        val badgeIndex = getColumnIndexOrThrow(cursor, "badge")
                        val coverImageUrlIndex = getColumnIndexOrThrow(cursor, "cover_image_url")
                        val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
                        val episodeIdListIndex = getColumnIndexOrThrow(cursor, "episode_id_list")
                        val hiatusTitleIdListIndex = getColumnIndexOrThrow(cursor, "hiatus_title_id_list")
                        val issueTextIndex = getColumnIndexOrThrow(cursor, "issue_text")
                        val isSubscriptionIndex = getColumnIndexOrThrow(cursor, "is_subscription")
                        val categoryIdIndex = getColumnIndexOrThrow(cursor, "magazine_category_id")
                        val categoryNameIndex = getColumnIndexOrThrow(cursor, "magazine_category_name")
                        val paidPointIndex = getColumnIndexOrThrow(cursor, "paid_point")
                        val releaseDateIndex = getColumnIndexOrThrow(cursor, "release_date")
                        val updateAtIndex = getColumnIndexOrThrow(cursor, "update_at")
                        val entities = ArrayList<MagazineEntity>(cursor.count)
                        while(cursor.moveToNext()) {
                            val magazineId = cursor.getInt(magazineIdIndex)
                            val badge = cursor.getInt(badgeIndex)
                            val coverImageUrl = if(cursor.isNull(coverImageUrlIndex)) null else cursor.getString(coverImageUrlIndex)
                            val description = if(cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
                            val episodeIdList = if(cursor.isNull(episodeIdListIndex)) null else cursor.getString(episodeIdListIndex)
                            val hiatusTitleIdList = if(cursor.isNull(hiatusTitleIdListIndex)) null else cursor.getString(hiatusTitleIdListIndex)
                            val issueText = if(cursor.isNull(issueTextIndex)) null else cursor.getString(issueTextIndex)
                            val isSubscription = cursor.getInt(isSubscriptionIndex)
                            val categoryId = cursor.getInt(categoryIdIndex)
                            val categoryName = if(cursor.isNull(categoryNameIndex)) null else cursor.getString(categoryNameIndex)
                            val paidPoint = cursor.getInt(paidPointIndex)
                            val releaseDate = if(cursor.isNull(releaseDateIndex)) null else cursor.getString(releaseDateIndex)
                            val updateAt = DateConverter.toDate(if(cursor.isNull(updateAtIndex)) null else cursor.getString(updateAtIndex))
                            entities.add(MagazineEntity(magazineId, badge, coverImageUrl, description, episodeIdList, hiatusTitleIdList, issueText, isSubscription, categoryId, categoryName, paidPoint, releaseDate, updateAt))
                        }
                        entities
                    } finally {
                        cursor.close()
                        query.release()
                    }
                }
            }
            // Each category becomes a TitleMagazine of type 2, with an empty image URL and no
            // title id, paired with its update time.
            val categoryMagazines = magazineEntities.map { magazine ->
                Pair(TitleMagazine(magazine.magazineCategoryName, "", 2, null, magazine.magazineCategoryId), magazine.updateAt)
            }
            // Category entries come before title entries, so with the stable sort below a category
            // wins a tie against a title.
            val combined = categoryMagazines + titleMagazines
            // The same mapping entry selects IconIdComparator(16) for 1 and IconIdComparator(15)
            // otherwise. Categories and titles are sorted as one list, and the update times are
            // dropped afterwards.
            val sortedMagazines = when(TitleSortMappings.order[BadgeTypeMapper.ordinal(value)]) {
                1 -> {
                    combined.sortedWith(IconIdComparator(16)).map { pair -> pair.first }
                }
                else -> {
                    combined.sortedWith(IconIdComparator(15)).map { pair -> pair.first }
                }
            }
            // The first element is the merged, sorted TitleMagazine list, and the second is the
            // converted titles.
            return Pair(sortedMagazines, convertedTitles)
        }

		8 -> {
            val fragment = captured as BookcaseFragment
            // The fragment's history action runs first. The event is then logged with value under
            // the key "title".
            fragment.onHistoryAction()
            val event = AnalyticsEvent.BOOKS_BROWSE_HISTORY_DELETE_TITLE
            fragment.logEvent(event, mapOf(Pair("title", value)))
            return Unit
        }

		9 -> {
            val sortOrder = input as SortOrder
            val viewModel = captured as EvdaNorViewModel
            // The order is: apply the selection, load the series for value with the new order,
            // then publish the order and the episodes regrouped by volume with that order.
            viewModel.applyEvdaNor()
            val context = viewModel.getContext()
            viewModel.episodeRepository.loadSeriesSorted(value, sortOrder, context)
            viewModel.selectedCountSource.setValue(sortOrder)
            viewModel.volumeEpisodesSource.setValue(viewModel.groupByVolume(viewModel.collectAllEpisodes(), sortOrder))
            return Unit
        }

        else -> {
            // Any caseIndex not matched above ends up here, so a wrong index fails on these casts
            // instead of doing nothing.
            val options = input as BulkBuyOptions
            val viewModel = captured as VolumeListViewModel
            viewModel.applySelection()
            // The new options are published before the repository loads the episodes for value
            // with them.
            viewModel.selectionLive.setValue(options)
            val context = viewModel.getContext()
            viewModel.comicRepo.loadEpisodesSorted(value, options, context)
            return Unit
        }
		}
	}
}
