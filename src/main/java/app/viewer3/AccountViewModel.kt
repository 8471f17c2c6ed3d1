package app.viewer3

import android.database.Cursor
import android.os.Message
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.viewbinding.ViewBinding
import app.content2.LiveDataUpdateLambda
import app.keys.ClassResolverFunction
import app.keys.LazyValue
import app.keys.StorageManager
import app.keys.StorageManagerImpl
import app.loader.AnnotationLoader
import app.metadata.ClassKey
import app.names.NameResolvers
import app.sort.SortTypeUtil
import app.source.ElementSource
import app.terms.DispatchLambdaReflect
import app.util.sort.Descriptor
import app.util.sort.ModuleDescriptorImpl
import app.util.sort.ClassRequest
import app.util.sort.ModuleLambda
import app.image.ScopeOwner
import app.coroutines.CoroutineLauncher
import app.reader.SendMessagesBlock
import app.state.NameResolverImpl
import app.state.ComponentsImpl
import app.state.ClassData
import com.calvotor.mage2.model.sqlite.entity.TitleEntity
import app.util.date.DateConverter
import app.state.EventCallback
import app.reflect.names.ClassIdentifier
import app.visitors.ElementVisitor
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import java.util.Date
import java.util.concurrent.LinkedBlockingDeque

// Shared holder whose role (view binding, DAO, message queue, lookups) depends on [kind].
class AccountViewModel : ViewBinding {
    /**
     * Every method casts the fields to the types stored by one particular constructor. Calling a
     * method meant for another kind fails with ClassCastException.
     */
    @JvmField
    var kind: Int = 0
    @JvmField
    var store: Any? = null
    @JvmField
    var source: Any? = null
    @JvmField
    var helper: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * Kind 2 leaves every field null. Each instance method casts a field, so none of them can be
     * used on such an instance.
     */
    constructor() {
        this.kind = 2
    }

    /**
     * getRoot reads the root view from source, so a view-binding kind must pass the view in that
     * position.
     */
    constructor(source: Any?, helper: Any?, store: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.helper = helper
        this.store = store
        this.extra = extra
    }

    /**
     * Kind 0 is the title DAO. source is the database that every query and insert casts back to,
     * and helper is the insertion adapter used by insertTitle. extra holds a delete statement and
     * store a DateConverter.
     */
    constructor(database: ParametersDatabase_Impl?) {
        this.kind = 0
        this.store = DateConverter()
        this.source = database
        this.helper = InsertionAdapter(this, database, 5)
        this.extra = RoomDeleteStatement(database, 17)
    }

    /**
     * Kind 1 builds two lazy values: store from ModuleLambda(this, 1) and extra from
     * ModuleLambda(this, 0). Neither is computed here. storageManager must be a StorageManagerImpl
     * or the cast throws.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptorImpl) {
        this.kind = 1
        this.source = storageManager
        this.helper = module
        val packageLambda = ModuleLambda(this, 1)
        val storageManagerImpl = storageManager as StorageManagerImpl
        this.store = storageManagerImpl.createLazyValue(packageLambda)
        this.extra = storageManagerImpl.createLazyValue(ModuleLambda(this, 0))
    }

    /**
     * Kind 9 holds at most 20 messages in the queue. Once it is full, enqueue drops new messages
     * instead of blocking, and drainAndSend empties the queue again.
     */
    constructor(scopeOwner: ScopeOwner) {
        this.kind = 9
        this.source = scopeOwner
        this.store = LinkedBlockingDeque<Message>(20)
        this.extra = EventCallback(this, 2)
    }

    /**
     * Kind 7 keeps one binding in both store and extra. saveCollected reads it through store and
     * visitParameter through extra, so both fields must refer to the same object. helper starts as
     * an empty list that gathers entries until saveCollected stores it.
     */
    constructor(binding: RankingTitleListBinding?, key: ClassKey?) {
        this.kind = 7
        this.extra = binding
        this.kind = 7
        this.store = binding
        this.source = key
        this.helper = ArrayList<Any?>()
    }

    /**
     * For kind 10, if two enum entries resolve to the same name, associateBy keeps the last one.
     * helper and store are built from the storage manager of the class context instead of being
     * computed in this constructor.
     */
    constructor(classData: ClassData) {
        this.kind = 10
        this.extra = classData
        // Enum entries keyed by their resolved names
        this.source = classData.classProto.enumEntryList.associateBy { entry ->
            NameResolvers.getName(classData.context.nameResolver as NameResolverImpl, entry.name)
        }
        // owner is the same ClassData that was passed in, read back from extra.
        val owner = this.extra as ClassData
        val storageManager = (owner.context.components as ComponentsImpl).storageManager
        val entryLookup = LiveDataUpdateLambda(26, this, owner)
        this.helper = (storageManager as StorageManagerImpl).createCachedFunction(entryLookup)
        val lazyStorageManager = ((this.extra as ClassData).context.components as ComponentsImpl).storageManager
        val memberNames = DispatchLambdaReflect(this, 18)
        this.store = LazyValue(lazyStorageManager as StorageManagerImpl, memberNames, 0)
    }

    /**
     * Kinds 3 and 4 expect a NestedScrollView in source. Kind 5 and every other kind expect a
     * ConstraintLayout.
     */
    public override fun getRoot(): View {
        when (this.kind) {
            3 -> return (this.source as NestedScrollView)
            4 -> return (this.source as NestedScrollView)
            5 -> return (this.source as ConstraintLayout)
            else -> {return (this.source as ConstraintLayout)}
        }
    }
    /**
     * Requires extra to be a ClassResolverFunction. The class id and the type arguments travel
     * together as one ClassRequest.
     */
    public final fun resolveClass(classId: ClassIdentifier, typeArguments: List<*>): Descriptor {
        return (this.extra as ClassResolverFunction).invoke(ClassRequest(classId, typeArguments)) as Descriptor;
    }
    /**
     * offer never blocks; it returns false when all 20 slots are taken. LinkedBlockingDeque
     * rejects null elements, so a null message throws before either log line runs.
     */
    public final fun enqueue(message: Message?) {
        var f1 = this.store as LinkedBlockingDeque<Message>
        val usedSpace = f1.offer(message)
        // The size logged already counts this message.
        if (usedSpace) Log.d("SessionLifecycleClient", "Queued message " + message!!.what + ". Queue size " + f1.size)
        if (!usedSpace) Log.d("SessionLifecycleClient", "Failed to enqueue message " + message!!.what + ". Dropping.")
    }
    /**
     * insert runs inside try, so q() is reached only when insert returns normally. l() in finally
     * runs on every path, including when insert throws.
     */
    public final fun insertTitle(title: TitleEntity?) {
        var _db = this.source as ParametersDatabase_Impl
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        try {
            (this.helper as InsertionAdapter).insert(title)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }
    /**
     * Only a non-empty list is stored, so a key with nothing collected gets no map entry. A
     * non-empty list replaces any earlier value under the same key. The list itself is put rather
     * than a copy, so later additions to helper show through the map.
     */
    public final fun saveCollected() {
        val collected = this.helper as ArrayList<*>
        if (!collected.isEmpty()) {
            ((this.store as RankingTitleListBinding).annotationsByKey as HashMap<ClassKey?, Any?>).put(this.source as ClassKey?, collected)
        }
    }
    /**
     * Builds a per-parameter key from the owning key and the index. For example, key value "m"
     * with index 2 gives "m@2". The list for that key is created on the first visit and reused
     * after that, so every visit to one parameter hands the same list to loadAnnotation.
     */
    public final fun visitParameter(index: Int, classId: ClassIdentifier?, elementSource: ElementSource?): ElementVisitor? {
        val key = this.source as ClassKey
        val parameterKey = ClassKey(key.value + "@" + index)
        val owner = this.extra as RankingTitleListBinding
        val annotations = owner.annotationsByKey as HashMap<ClassKey, MutableList<Any?>>
        var list = annotations.get(parameterKey)
        if (list == null) {
            list = ArrayList<Any?>()
            annotations.put(parameterKey, list)
        }
        return (owner.loader as AnnotationLoader).loadAnnotation(classId, elementSource, list)
    }
    /**
     * Only a mapped value of 1 sorts newest first (DESC); every other mapped value sorts
     * ascending.
     */
    public final fun getTitlesOrderedByUpdate(sort: Int): ArrayList<TitleEntity?> {
        when (TitleSortMappings.order[SortTypeUtil.ordinal(sort)]) {
            1 -> {
                // The query takes no bind arguments, hence the 0.
                val _rawStmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM Title ORDER BY update_at DESC", 0)
                val _db: ParametersDatabase_Impl = this.source as ParametersDatabase_Impl
                _db.assertNotSuspendingTransaction()
                val _cursor2: Cursor = dbQuery(_db, _rawStmt, false)

                try {
                    // All column indexes are resolved once before the loop and reused for every
                    // row.
                    val _cursorIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor2, "title_id")
                    val _cursorIndexOfAuthorText: Int = getColumnIndexOrThrow(_cursor2, "author_text")
                    val _cursorIndexOfBannerImageUrl: Int = getColumnIndexOrThrow(_cursor2, "banner_image_url")
                    val _cursorIndexOfCampaignText: Int = getColumnIndexOrThrow(_cursor2, "campaign_text")
                    val _cursorIndexOfCommunityId: Int = getColumnIndexOrThrow(_cursor2, "community_id")
                    val _cursorIndexOfEpisodeFreeUpdated: Int =
                        getColumnIndexOrThrow(_cursor2, "episode_free_updated")
                    val _cursorIndexOfEpisodeIdList: Int = getColumnIndexOrThrow(_cursor2, "episode_id_list")
                    val _cursorIndexOfEpisodeOrder: Int = getColumnIndexOrThrow(_cursor2, "episode_order")
                    val _cursorIndexOfFavoriteDisplay: Int =
                        getColumnIndexOrThrow(_cursor2, "favorite_display")
                    val _cursorIndexOfFavoriteScore: Int = getColumnIndexOrThrow(_cursor2, "favorite_score")
                    val _cursorIndexOfFavoriteStatus: Int = getColumnIndexOrThrow(_cursor2, "favorite_status")
                    val _cursorIndexOfFeatureImageUrl: Int =
                        getColumnIndexOrThrow(_cursor2, "feature_image_url")
                    val _cursorIndexOfFirstEpisodeId: Int =
                        getColumnIndexOrThrow(_cursor2, "first_episode_id")
                    val _cursorIndexOfFreeEpisodeCount: Int =
                        getColumnIndexOrThrow(_cursor2, "free_episode_count")
                    val _cursorIndexOfFreeEpisodeUpdateCycleText: Int =
                        getColumnIndexOrThrow(_cursor2, "free_episode_update_cycle_text")
                    val _cursorIndexOfGenreIdList: Int = getColumnIndexOrThrow(_cursor2, "genre_id_list")
                    val _cursorIndexOfIntroductionText: Int =
                        getColumnIndexOrThrow(_cursor2, "introduction_text")
                    val _cursorIndexOfShortIntroductionText: Int =
                        getColumnIndexOrThrow(_cursor2, "short_introduction_text")
                    val _cursorIndexOfLastReadEpisodeId: Int =
                        getColumnIndexOrThrow(_cursor2, "last_read_episode_id")
                    val _cursorIndexOfMagazineCategory: Int =
                        getColumnIndexOrThrow(_cursor2, "magazine_category")
                    val _cursorIndexOfNewEpisodeUpdateCycleText: Int =
                        getColumnIndexOrThrow(_cursor2, "new_episode_update_cycle_text")
                    val _cursorIndexOfNoticeText: Int = getColumnIndexOrThrow(_cursor2, "notice_text")
                    val _cursorIndexOfPublishCategory: Int =
                        getColumnIndexOrThrow(_cursor2, "publish_category")
                    val _cursorIndexOfSupportDisplay: Int =
                        getColumnIndexOrThrow(_cursor2, "support_display")
                    val _cursorIndexOfSupportScore: Int = getColumnIndexOrThrow(_cursor2, "support_score")
                    val _cursorIndexOfSupportStatus: Int = getColumnIndexOrThrow(_cursor2, "support_status")
                    val _cursorIndexOfThumbnailImageUrl: Int =
                        getColumnIndexOrThrow(_cursor2, "thumbnail_image_url")
                    val _cursorIndexOfThumbnailRectImageUrl: Int =
                        getColumnIndexOrThrow(_cursor2, "thumbnail_rect_image_url")
                    val _cursorIndexOfTitleName: Int = getColumnIndexOrThrow(_cursor2, "title_name")
                    val _cursorIndexOfTitleTicketEnabled: Int =
                        getColumnIndexOrThrow(_cursor2, "title_ticket_enabled")
                    val _cursorIndexOfUpdateAt: Int = getColumnIndexOrThrow(_cursor2, "update_at")
                    // The list is sized to the row count, so adding rows never grows it.
                    val _result: ArrayList<TitleEntity?> =
                        ArrayList<TitleEntity?>(_cursor2.count)
                    while (_cursor2.moveToNext()) {
                        val _item: TitleEntity
                        val _tmpTitleId: Int
                        // Non-null Int columns are read with getInt and no isNull check. Text
                        // columns and last_read_episode_id check isNull first, so SQL NULL becomes
                        // Kotlin null.
                        _tmpTitleId = _cursor2.getInt(_cursorIndexOfTitleId)
                        val _tmpAuthorText: String?
                        if (_cursor2.isNull(_cursorIndexOfAuthorText)) {
                            _tmpAuthorText = null
                        } else {
                            _tmpAuthorText = _cursor2.getString(_cursorIndexOfAuthorText)
                        }
                        val _tmpBannerImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfBannerImageUrl)) {
                            _tmpBannerImageUrl = null
                        } else {
                            _tmpBannerImageUrl = _cursor2.getString(_cursorIndexOfBannerImageUrl)
                        }
                        val _tmpCampaignText: String?
                        if (_cursor2.isNull(_cursorIndexOfCampaignText)) {
                            _tmpCampaignText = null
                        } else {
                            _tmpCampaignText = _cursor2.getString(_cursorIndexOfCampaignText)
                        }
                        val _tmpCommunityId: Int
                        _tmpCommunityId = _cursor2.getInt(_cursorIndexOfCommunityId)
                        val _tmpEpisodeFreeUpdated: String?
                        if (_cursor2.isNull(_cursorIndexOfEpisodeFreeUpdated)) {
                            _tmpEpisodeFreeUpdated = null
                        } else {
                            _tmpEpisodeFreeUpdated = _cursor2.getString(_cursorIndexOfEpisodeFreeUpdated)
                        }
                        val _tmpEpisodeIdList: String?
                        if (_cursor2.isNull(_cursorIndexOfEpisodeIdList)) {
                            _tmpEpisodeIdList = null
                        } else {
                            _tmpEpisodeIdList = _cursor2.getString(_cursorIndexOfEpisodeIdList)
                        }
                        val _tmpEpisodeOrder: Int
                        _tmpEpisodeOrder = _cursor2.getInt(_cursorIndexOfEpisodeOrder)
                        val _tmpFavoriteDisplay: Int
                        _tmpFavoriteDisplay = _cursor2.getInt(_cursorIndexOfFavoriteDisplay)
                        val _tmpFavoriteScore: Int
                        _tmpFavoriteScore = _cursor2.getInt(_cursorIndexOfFavoriteScore)
                        val _tmpFavoriteStatus: Int
                        _tmpFavoriteStatus = _cursor2.getInt(_cursorIndexOfFavoriteStatus)
                        val _tmpFeatureImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfFeatureImageUrl)) {
                            _tmpFeatureImageUrl = null
                        } else {
                            _tmpFeatureImageUrl = _cursor2.getString(_cursorIndexOfFeatureImageUrl)
                        }
                        val _tmpFirstEpisodeId: Int
                        _tmpFirstEpisodeId = _cursor2.getInt(_cursorIndexOfFirstEpisodeId)
                        val _tmpFreeEpisodeCount: Int
                        _tmpFreeEpisodeCount = _cursor2.getInt(_cursorIndexOfFreeEpisodeCount)
                        val _tmpFreeEpisodeUpdateCycleText: String?
                        if (_cursor2.isNull(_cursorIndexOfFreeEpisodeUpdateCycleText)) {
                            _tmpFreeEpisodeUpdateCycleText = null
                        } else {
                            _tmpFreeEpisodeUpdateCycleText = _cursor2.getString(_cursorIndexOfFreeEpisodeUpdateCycleText)
                        }
                        val _tmpGenreIdList: String?
                        if (_cursor2.isNull(_cursorIndexOfGenreIdList)) {
                            _tmpGenreIdList = null
                        } else {
                            _tmpGenreIdList = _cursor2.getString(_cursorIndexOfGenreIdList)
                        }
                        val _tmpIntroductionText: String?
                        if (_cursor2.isNull(_cursorIndexOfIntroductionText)) {
                            _tmpIntroductionText = null
                        } else {
                            _tmpIntroductionText = _cursor2.getString(_cursorIndexOfIntroductionText)
                        }
                        val _tmpShortIntroductionText: String?
                        if (_cursor2.isNull(_cursorIndexOfShortIntroductionText)) {
                            _tmpShortIntroductionText = null
                        } else {
                            _tmpShortIntroductionText = _cursor2.getString(_cursorIndexOfShortIntroductionText)
                        }
                        // This is the only Int column read as nullable, so a row without a last
                        // read episode keeps null instead of a number.
                        val _tmpLastReadEpisodeId: Int?
                        if (_cursor2.isNull(_cursorIndexOfLastReadEpisodeId)) {
                            _tmpLastReadEpisodeId = null
                        } else {
                            _tmpLastReadEpisodeId = _cursor2.getInt(_cursorIndexOfLastReadEpisodeId)
                        }
                        val _tmpMagazineCategory: Int
                        _tmpMagazineCategory = _cursor2.getInt(_cursorIndexOfMagazineCategory)
                        val _tmpNewEpisodeUpdateCycleText: String?
                        if (_cursor2.isNull(_cursorIndexOfNewEpisodeUpdateCycleText)) {
                            _tmpNewEpisodeUpdateCycleText = null
                        } else {
                            _tmpNewEpisodeUpdateCycleText = _cursor2.getString(_cursorIndexOfNewEpisodeUpdateCycleText)
                        }
                        val _tmpNoticeText: String?
                        if (_cursor2.isNull(_cursorIndexOfNoticeText)) {
                            _tmpNoticeText = null
                        } else {
                            _tmpNoticeText = _cursor2.getString(_cursorIndexOfNoticeText)
                        }
                        val _tmpPublishCategory: Int
                        _tmpPublishCategory = _cursor2.getInt(_cursorIndexOfPublishCategory)
                        val _tmpSupportDisplay: Int
                        _tmpSupportDisplay = _cursor2.getInt(_cursorIndexOfSupportDisplay)
                        val _tmpSupportScore: Int
                        _tmpSupportScore = _cursor2.getInt(_cursorIndexOfSupportScore)
                        val _tmpSupportStatus: Int
                        _tmpSupportStatus = _cursor2.getInt(_cursorIndexOfSupportStatus)
                        val _tmpThumbnailImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfThumbnailImageUrl)) {
                            _tmpThumbnailImageUrl = null
                        } else {
                            _tmpThumbnailImageUrl = _cursor2.getString(_cursorIndexOfThumbnailImageUrl)
                        }
                        val _tmpThumbnailRectImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfThumbnailRectImageUrl)) {
                            _tmpThumbnailRectImageUrl = null
                        } else {
                            _tmpThumbnailRectImageUrl = _cursor2.getString(_cursorIndexOfThumbnailRectImageUrl)
                        }
                        val _tmpTitleName: String?
                        if (_cursor2.isNull(_cursorIndexOfTitleName)) {
                            _tmpTitleName = null
                        } else {
                            _tmpTitleName = _cursor2.getString(_cursorIndexOfTitleName)
                        }
                        val _tmpTitleTicketEnabled: Int
                        _tmpTitleTicketEnabled = _cursor2.getInt(_cursorIndexOfTitleTicketEnabled)
                        // update_at is read as text and turned into a Date by DateConverter. A
                        // NULL column passes null to toDate.
                        val _tmpUpdateAt: Date?
                        val _tmp: String?
                        if (_cursor2.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor2.getString(_cursorIndexOfUpdateAt)
                        }
                        _tmpUpdateAt = DateConverter.toDate(_tmp)
                        // Arguments are positional and must follow the TitleEntity constructor
                        // order. Swapping two String or two Int fields still compiles but fills
                        // the wrong property.
                        _item = TitleEntity(
                            _tmpTitleId,
                            _tmpAuthorText,
                            _tmpBannerImageUrl,
                            _tmpCampaignText,
                            _tmpCommunityId,
                            _tmpEpisodeFreeUpdated,
                            _tmpEpisodeIdList,
                            _tmpEpisodeOrder,
                            _tmpFavoriteDisplay,
                            _tmpFavoriteScore,
                            _tmpFavoriteStatus,
                            _tmpFeatureImageUrl,
                            _tmpFirstEpisodeId,
                            _tmpFreeEpisodeCount,
                            _tmpFreeEpisodeUpdateCycleText,
                            _tmpGenreIdList,
                            _tmpIntroductionText,
                            _tmpShortIntroductionText,
                            _tmpLastReadEpisodeId,
                            _tmpMagazineCategory,
                            _tmpNewEpisodeUpdateCycleText,
                            _tmpNoticeText,
                            _tmpPublishCategory,
                            _tmpSupportDisplay,
                            _tmpSupportScore,
                            _tmpSupportStatus,
                            _tmpThumbnailImageUrl,
                            _tmpThumbnailRectImageUrl,
                            _tmpTitleName,
                            _tmpTitleTicketEnabled,
                            _tmpUpdateAt,
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Runs after the return and on exceptions, so the cursor is closed and d() is
                    // called on every path.
                    _cursor2.close()
                    _rawStmt.d()
                }
            }

            else -> {
                // Same column mapping as the DESC branch; only the sort direction differs. Column
                // changes must be made in both branches.
                val _rawStmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM Title ORDER BY update_at ASC", 0)
                val _db: ParametersDatabase_Impl = this.source as ParametersDatabase_Impl
                _db.assertNotSuspendingTransaction()
                val _cursor2: Cursor = dbQuery(_db, _rawStmt, false)

                try {
                    val _cursorIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor2, "title_id")
                    val _cursorIndexOfAuthorText: Int = getColumnIndexOrThrow(_cursor2, "author_text")
                    val _cursorIndexOfBannerImageUrl: Int = getColumnIndexOrThrow(_cursor2, "banner_image_url")
                    val _cursorIndexOfCampaignText: Int = getColumnIndexOrThrow(_cursor2, "campaign_text")
                    val _cursorIndexOfCommunityId: Int = getColumnIndexOrThrow(_cursor2, "community_id")
                    val _cursorIndexOfEpisodeFreeUpdated: Int = getColumnIndexOrThrow(_cursor2, "episode_free_updated")
                    val _cursorIndexOfEpisodeIdList: Int = getColumnIndexOrThrow(_cursor2, "episode_id_list")
                    val _cursorIndexOfEpisodeOrder: Int = getColumnIndexOrThrow(_cursor2, "episode_order")
                    val _cursorIndexOfFavoriteDisplay: Int = getColumnIndexOrThrow(_cursor2, "favorite_display")
                    val _cursorIndexOfFavoriteScore: Int = getColumnIndexOrThrow(_cursor2, "favorite_score")
                    val _cursorIndexOfFavoriteStatus: Int = getColumnIndexOrThrow(_cursor2, "favorite_status")
                    val _cursorIndexOfFeatureImageUrl: Int = getColumnIndexOrThrow(_cursor2, "feature_image_url")
                    val _cursorIndexOfFirstEpisodeId: Int = getColumnIndexOrThrow(_cursor2, "first_episode_id")
                    val _cursorIndexOfFreeEpisodeCount: Int = getColumnIndexOrThrow(_cursor2, "free_episode_count")
                    val _cursorIndexOfFreeEpisodeUpdateCycleText: Int = getColumnIndexOrThrow(_cursor2, "free_episode_update_cycle_text")
                    val _cursorIndexOfGenreIdList: Int = getColumnIndexOrThrow(_cursor2, "genre_id_list")
                    val _cursorIndexOfIntroductionText: Int = getColumnIndexOrThrow(_cursor2, "introduction_text")
                    val _cursorIndexOfShortIntroductionText: Int = getColumnIndexOrThrow(_cursor2, "short_introduction_text")
                    val _cursorIndexOfLastReadEpisodeId: Int = getColumnIndexOrThrow(_cursor2, "last_read_episode_id")
                    val _cursorIndexOfMagazineCategory: Int = getColumnIndexOrThrow(_cursor2, "magazine_category")
                    val _cursorIndexOfNewEpisodeUpdateCycleText: Int = getColumnIndexOrThrow(_cursor2, "new_episode_update_cycle_text")
                    val _cursorIndexOfNoticeText: Int = getColumnIndexOrThrow(_cursor2, "notice_text")
                    val _cursorIndexOfPublishCategory: Int = getColumnIndexOrThrow(_cursor2, "publish_category")
                    val _cursorIndexOfSupportDisplay: Int = getColumnIndexOrThrow(_cursor2, "support_display")
                    val _cursorIndexOfSupportScore: Int = getColumnIndexOrThrow(_cursor2, "support_score")
                    val _cursorIndexOfSupportStatus: Int = getColumnIndexOrThrow(_cursor2, "support_status")
                    val _cursorIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_cursor2, "thumbnail_image_url")
                    val _cursorIndexOfThumbnailRectImageUrl: Int = getColumnIndexOrThrow(_cursor2, "thumbnail_rect_image_url")
                    val _cursorIndexOfTitleName: Int = getColumnIndexOrThrow(_cursor2, "title_name")
                    val _cursorIndexOfTitleTicketEnabled: Int = getColumnIndexOrThrow(_cursor2, "title_ticket_enabled")
                    val _cursorIndexOfUpdateAt: Int = getColumnIndexOrThrow(_cursor2, "update_at")
                    // Sized to the row count, as in the DESC branch.
                    val _result: ArrayList<TitleEntity?> = ArrayList<TitleEntity?>(_cursor2.count)
                    while (_cursor2.moveToNext()) {
                        val _item: TitleEntity
                        val _tmpTitleId: Int
                        _tmpTitleId = _cursor2.getInt(_cursorIndexOfTitleId)
                        val _tmpAuthorText: String?
                        if (_cursor2.isNull(_cursorIndexOfAuthorText)) {
                            _tmpAuthorText = null
                        } else {
                            _tmpAuthorText = _cursor2.getString(_cursorIndexOfAuthorText)
                        }
                        val _tmpBannerImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfBannerImageUrl)) {
                            _tmpBannerImageUrl = null
                        } else {
                            _tmpBannerImageUrl = _cursor2.getString(_cursorIndexOfBannerImageUrl)
                        }
                        val _tmpCampaignText: String?
                        if (_cursor2.isNull(_cursorIndexOfCampaignText)) {
                            _tmpCampaignText = null
                        } else {
                            _tmpCampaignText = _cursor2.getString(_cursorIndexOfCampaignText)
                        }
                        val _tmpCommunityId: Int
                        _tmpCommunityId = _cursor2.getInt(_cursorIndexOfCommunityId)
                        val _tmpEpisodeFreeUpdated: String?
                        if (_cursor2.isNull(_cursorIndexOfEpisodeFreeUpdated)) {
                            _tmpEpisodeFreeUpdated = null
                        } else {
                            _tmpEpisodeFreeUpdated = _cursor2.getString(_cursorIndexOfEpisodeFreeUpdated)
                        }
                        val _tmpEpisodeIdList: String?
                        if (_cursor2.isNull(_cursorIndexOfEpisodeIdList)) {
                            _tmpEpisodeIdList = null
                        } else {
                            _tmpEpisodeIdList = _cursor2.getString(_cursorIndexOfEpisodeIdList)
                        }
                        val _tmpEpisodeOrder: Int
                        _tmpEpisodeOrder = _cursor2.getInt(_cursorIndexOfEpisodeOrder)
                        val _tmpFavoriteDisplay: Int
                        _tmpFavoriteDisplay = _cursor2.getInt(_cursorIndexOfFavoriteDisplay)
                        val _tmpFavoriteScore: Int
                        _tmpFavoriteScore = _cursor2.getInt(_cursorIndexOfFavoriteScore)
                        val _tmpFavoriteStatus: Int
                        _tmpFavoriteStatus = _cursor2.getInt(_cursorIndexOfFavoriteStatus)
                        val _tmpFeatureImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfFeatureImageUrl)) {
                            _tmpFeatureImageUrl = null
                        } else {
                            _tmpFeatureImageUrl = _cursor2.getString(_cursorIndexOfFeatureImageUrl)
                        }
                        val _tmpFirstEpisodeId: Int
                        _tmpFirstEpisodeId = _cursor2.getInt(_cursorIndexOfFirstEpisodeId)
                        val _tmpFreeEpisodeCount: Int
                        _tmpFreeEpisodeCount = _cursor2.getInt(_cursorIndexOfFreeEpisodeCount)
                        val _tmpFreeEpisodeUpdateCycleText: String?
                        if (_cursor2.isNull(_cursorIndexOfFreeEpisodeUpdateCycleText)) {
                            _tmpFreeEpisodeUpdateCycleText = null
                        } else {
                            _tmpFreeEpisodeUpdateCycleText = _cursor2.getString(_cursorIndexOfFreeEpisodeUpdateCycleText)
                        }
                        val _tmpGenreIdList: String?
                        if (_cursor2.isNull(_cursorIndexOfGenreIdList)) {
                            _tmpGenreIdList = null
                        } else {
                            _tmpGenreIdList = _cursor2.getString(_cursorIndexOfGenreIdList)
                        }
                        val _tmpIntroductionText: String?
                        if (_cursor2.isNull(_cursorIndexOfIntroductionText)) {
                            _tmpIntroductionText = null
                        } else {
                            _tmpIntroductionText = _cursor2.getString(_cursorIndexOfIntroductionText)
                        }
                        val _tmpShortIntroductionText: String?
                        if (_cursor2.isNull(_cursorIndexOfShortIntroductionText)) {
                            _tmpShortIntroductionText = null
                        } else {
                            _tmpShortIntroductionText = _cursor2.getString(_cursorIndexOfShortIntroductionText)
                        }
                        val _tmpLastReadEpisodeId: Int?
                        if (_cursor2.isNull(_cursorIndexOfLastReadEpisodeId)) {
                            _tmpLastReadEpisodeId = null
                        } else {
                            _tmpLastReadEpisodeId = _cursor2.getInt(_cursorIndexOfLastReadEpisodeId)
                        }
                        val _tmpMagazineCategory: Int
                        _tmpMagazineCategory = _cursor2.getInt(_cursorIndexOfMagazineCategory)
                        val _tmpNewEpisodeUpdateCycleText: String?
                        if (_cursor2.isNull(_cursorIndexOfNewEpisodeUpdateCycleText)) {
                            _tmpNewEpisodeUpdateCycleText = null
                        } else {
                            _tmpNewEpisodeUpdateCycleText = _cursor2.getString(_cursorIndexOfNewEpisodeUpdateCycleText)
                        }
                        val _tmpNoticeText: String?
                        if (_cursor2.isNull(_cursorIndexOfNoticeText)) {
                            _tmpNoticeText = null
                        } else {
                            _tmpNoticeText = _cursor2.getString(_cursorIndexOfNoticeText)
                        }
                        val _tmpPublishCategory: Int
                        _tmpPublishCategory = _cursor2.getInt(_cursorIndexOfPublishCategory)
                        val _tmpSupportDisplay: Int
                        _tmpSupportDisplay = _cursor2.getInt(_cursorIndexOfSupportDisplay)
                        val _tmpSupportScore: Int
                        _tmpSupportScore = _cursor2.getInt(_cursorIndexOfSupportScore)
                        val _tmpSupportStatus: Int
                        _tmpSupportStatus = _cursor2.getInt(_cursorIndexOfSupportStatus)
                        val _tmpThumbnailImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfThumbnailImageUrl)) {
                            _tmpThumbnailImageUrl = null
                        } else {
                            _tmpThumbnailImageUrl = _cursor2.getString(_cursorIndexOfThumbnailImageUrl)
                        }
                        val _tmpThumbnailRectImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfThumbnailRectImageUrl)) {
                            _tmpThumbnailRectImageUrl = null
                        } else {
                            _tmpThumbnailRectImageUrl = _cursor2.getString(_cursorIndexOfThumbnailRectImageUrl)
                        }
                        val _tmpTitleName: String?
                        if (_cursor2.isNull(_cursorIndexOfTitleName)) {
                            _tmpTitleName = null
                        } else {
                            _tmpTitleName = _cursor2.getString(_cursorIndexOfTitleName)
                        }
                        val _tmpTitleTicketEnabled: Int
                        _tmpTitleTicketEnabled = _cursor2.getInt(_cursorIndexOfTitleTicketEnabled)
                        val _tmpUpdateAt: Date?
                        val _tmp: String?
                        if (_cursor2.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor2.getString(_cursorIndexOfUpdateAt)
                        }
                        _tmpUpdateAt = DateConverter.toDate(_tmp)
                        _item = TitleEntity(
                            _tmpTitleId,
                            _tmpAuthorText,
                            _tmpBannerImageUrl,
                            _tmpCampaignText,
                            _tmpCommunityId,
                            _tmpEpisodeFreeUpdated,
                            _tmpEpisodeIdList,
                            _tmpEpisodeOrder,
                            _tmpFavoriteDisplay,
                            _tmpFavoriteScore,
                            _tmpFavoriteStatus,
                            _tmpFeatureImageUrl,
                            _tmpFirstEpisodeId,
                            _tmpFreeEpisodeCount,
                            _tmpFreeEpisodeUpdateCycleText,
                            _tmpGenreIdList,
                            _tmpIntroductionText,
                            _tmpShortIntroductionText,
                            _tmpLastReadEpisodeId,
                            _tmpMagazineCategory,
                            _tmpNewEpisodeUpdateCycleText,
                            _tmpNoticeText,
                            _tmpPublishCategory,
                            _tmpSupportDisplay,
                            _tmpSupportScore,
                            _tmpSupportStatus,
                            _tmpThumbnailImageUrl,
                            _tmpThumbnailRectImageUrl,
                            _tmpTitleName,
                            _tmpTitleTicketEnabled,
                            _tmpUpdateAt,
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // As in the DESC branch, the cursor is closed and d() is called on every path,
                    // including the return.
                    _cursor2.close()
                    _rawStmt.d()
                }
            }
        }
    }
    companion object {
        // Returns the message with the given code that has the latest delivery time
        @JvmStatic
        public fun findLatestMessage(
            owner: AccountViewModel,
            message: ArrayList<Message>,
            type: Int,
        ): Message? {
            val result = ArrayList<Message>()

            for (element in message) {
                if (element.what == type) {
                    result.add(element)
                }
            }
            val iterator = result.iterator()
            // Returns null when no message has this what, which includes an empty input list.
            if (!iterator.hasNext()) {
                return null
            }
            var maxElem = iterator.next()
            if (iterator.hasNext()) {
                var maxValue: Long = maxElem.getWhen()
                do {
                    val e = iterator.next()
                    val v = e.getWhen()
                    // Strict less-than keeps the first of equal times. With when values 100, 300,
                    // 300, the first message at 300 is returned.
                    if (maxValue < (v)) {
                        maxElem = e
                        maxValue = v
                    }
                } while (iterator.hasNext())
            }
            return (maxElem)
        }
    }
    /**
     * Everything queued so far is drained first and the new message is appended last, so earlier
     * messages are ordered before the one carrying messageCode. Draining also frees all 20 queue
     * slots for later enqueue calls. Sending runs in a coroutine on the scope of source, so this
     * method returns before anything is sent.
     */
    public final fun drainAndSend(messageCode: Int) {
        val buildMessages = ArrayList<Message>()
        (this.store as LinkedBlockingDeque<Message>).drainTo(buildMessages)
        // The message has no target handler and both int arguments are 0. Only what carries
        // messageCode.
        val message = Message.obtain(null, messageCode, 0, 0)
        buildMessages.add(message)
        val scope = CoroutineLauncher.scopeOf(this.source as ScopeOwner)
        CoroutineLauncher.launch(scope, null, 0, SendMessagesBlock(this, buildMessages, null), 3)
    }
}
