package app.viewer3

import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.viewbinding.ViewBinding
import app.adapters.ComposedAdapter
import app.analytics.AnalyticsLogger
import app.analyticsevents.EventLogListener
import app.analyticsevents.ExceptionLogger
import app.annotations.AnnotationLoader
import app.annotations.ProfileIconListBinding
import app.aps.OmLogger
import app.collections.ListUtils
import app.constants.ClassLiteral
import app.constants.ClassLiteralHolder
import app.constants.ClassReferenceValue
import app.constants.EnumEntryValue
import app.util.date.DateConverter
import app.crashlytics.CrashlyticsLogger
import app.descriptors.ClassDeclaration
import app.descriptors.Descriptors
import com.calvotor.mage2.model.sqlite.entity.ComicDetailEntity
import app.metadata.ArrayValueVisitor
import app.metrics.AppEvent
import app.metrics.EventData
import app.metrics.EventWrapper
import app.reflect.names.ClassIdentifier
import app.reflect.names.Identifier
import app.sort.SettingsBinding
import app.capi.LiveDataUtils
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * kind selects what the four slots hold: 0 is Room, 8 is the annotation-array visitor, 10 is the
 * analytics wait and 3–6 are view roots. Each method casts the slots to what its constructor
 * stored.
 */
class EventMetricsHelper(val kind: Int) : ViewBinding, ArrayValueVisitor,
    EventLogListener, ExceptionLogger {
    constructor(database: ParametersDatabase_Impl): this(0) {
        lock = DateConverter()
        buffer = database
        holder = InsertionAdapter(this, database, 0)
        latch = RoomDeleteStatement(database, 1)
    }
    var buffer : Any? = null
    var holder : Any? = null
    var lock : Any? = null
    var latch : Any? = null

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind) {
        buffer = first
        holder = second
        lock = third
        latch = fourth
    }

    /**
     * lock is a private monitor object that serialises logExceptionEvent. holder is the unit for
     * its 500 wait.
     */
    constructor(context: AnalyticsLogger, timeout: TimeUnit?) : this(10) {
        lock = Any()
        buffer = context
        holder = timeout
    }

    /**
     * buffer collects the visited array elements in visit order. visitEnd hands them to owner
     * under name.
     */
    constructor(loader: AnnotationLoader?, name: Identifier?, owner: SettingsBinding?) : this(8) {
        holder = loader
        lock = name
        latch = owner
        buffer = ArrayList<Any?>()
    }

    override fun getRoot(): View = when(kind){
        3 -> (buffer as ConstraintLayout)
        4 -> (buffer as ConstraintLayout)
        5 -> (buffer as ConstraintLayout)
        6 -> (buffer as ConstraintLayout)
        else -> (buffer as ConstraintLayout)
    }

    /**
     * A null buffer returns null straight away. A null or non-String latch throws from the cast,
     * and the RuntimeException catch turns this into a logged null. The result has the shape
     * {"Data": {eventSource, eventTime, eventName, eventCategory, eventProperties},
     * "PartitionKey": millis}.
     */
    fun buildMetricsJson() : JSONObject? {
        try {
            val eventName = buffer as String? ?: return null
            val eventCategory = latch as String
            val eventData = ComposedAdapter(
                EventWrapper(
                    EventData(
                        AppEvent(
                            eventName,
                            holder as String?,
                            lock as JSONObject?
                        )
                    )
                ), 21
            ).buildEventPayload()
            val metricsJson = JSONObject()
            val dataJson =
                JSONObject(
                ).put( "eventSource", "aps_android_sdk").put("eventTime",
                    System.currentTimeMillis()).put("eventName",
                    eventName).put("eventCategory", eventCategory).put(
                    "eventProperties",
                    eventData
                )
            // currentTimeMillis is read again here, so PartitionKey can be a few milliseconds
            // later than eventTime.
            metricsJson.put("Data", dataJson).put(
                "PartitionKey",
                System.currentTimeMillis()
            )
            return metricsJson

        }catch ( ignore: RuntimeException){
            OmLogger.log(1, 1, "Error builing the custom metrics object from builder" , ignore)
            return null
        }
    }

    /**
     * Only "_ae" counts down, and only while logExceptionEvent has a latch in place. Events
     * arriving while latch is null are ignored.
     */
    override fun onEventLogged(params: Bundle?, name: String?) {
        val awaitLatch = latch as CountDownLatch?
        if(( awaitLatch == null)) return
        if ("_ae" == name) {
            awaitLatch.countDown()
        }
    }

    /**
     * The lock lets only one caller wait at a time, so latch always belongs to the current call.
     */
    override fun logExceptionEvent(eventParams: Bundle?) {
        synchronized((lock)!!) {
            val logger = CrashlyticsLogger.instance
            logger.log("Logging event _ae to Firebase Analytics with params $eventParams")

            // The latch is installed before logEvent, so a callback that arrives before await
            // begins still counts.
            latch = CountDownLatch(1)
            (buffer as AnalyticsLogger).logEvent(eventParams)

            logger.log("Awaiting app exception callback from Analytics...")

            try {
                // Waits at most 500 of holder's unit; with TimeUnit.MILLISECONDS that is half a
                // second. Either outcome is only logged.
                if ((latch as CountDownLatch).await(
                        500,
                        holder as TimeUnit
                    )
                ) {
                    logger.log(
                        "App exception callback received from Analytics listener."
                    )
                } else {
                    logger.warn(
                        null, "Timeout exceeded while awaiting app exception callback from Analytics listener."
                    )
                }
            } catch (e: InterruptedException) {
                // An interruption ends the wait early and is only logged; latch is still reset
                // below.
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            latch = null                 // Set back to null.
        }
    }

    /**
     * Each visit appends to buffer in order, so element positions follow the order of the array.
     */
    override fun visitValue(value: Any?) {
        (buffer as ArrayList<Any?>).add( AnnotationLoader.createValue(holder as AnnotationLoader,
            lock as Identifier?, value))
    }

    override fun visitEnum(enumClassId: ClassIdentifier, enumEntryName: Identifier) {
        (buffer as ArrayList<Any?>).add(EnumEntryValue(enumClassId, enumEntryName))
    }

    override fun visitClassLiteral(value: ClassLiteral) {
        (buffer as ArrayList<Any?>).add(ClassReferenceValue(ClassLiteralHolder(value)))
    }

    /**
     * A nested annotation gathers its arguments into its own fresh list, not into buffer.
     */
    override fun visitAnnotation(annotationClassId: ClassIdentifier): a8.k_2 {
        val result: ArrayList<Any?> = ArrayList<Any?>()
        return ProfileIconListBinding(
            (holder as AnnotationLoader).loadAnnotation(
                annotationClassId,
                Descriptors.DEFAULT_TYPE,
                result
            ), this, result
        )
    }

    /**
     * Nothing happens when name is null. A matching parameter receives the whole list with its
     * declared type. Otherwise, for a repeatable container's "value" argument, each annotation
     * element's a is added to items.
     */
    override fun visitEnd() {
        val elements = (buffer as ArrayList<Any?>)
        val fragmentBinding = (latch as SettingsBinding)
        val name = lock as Identifier?
        if (name != null) {
            val findAnnotationParameter = LiveDataUtils.findParameter(name, fragmentBinding.descriptor as ClassDeclaration)
            if (findAnnotationParameter != null) {
                val map = (fragmentBinding.map as HashMap<Any?, Any?>)
                map[name] = m8.w_2(ListUtils.toList(elements), findAnnotationParameter.type)
            } else if ((fragmentBinding.fragmentBinding as AnnotationLoader).isRepeatableContainer(
                    fragmentBinding.classId as ClassIdentifier
                ) && name.asString() == "value"
            ) {
                val list = ArrayList<m8.a_2>()
                for (obj in elements) {
                    // Elements that are not annotation values are skipped.
                    if (obj is m8.a_2) {
                        list.add(obj)
                    }
                }
                val items = fragmentBinding.items as MutableCollection<Any?>
                for (annotationElement in list) {
                    items.add(annotationElement.a)
                }
            }
        }
    }

    /**
     * Returns every row whose title_id is seriesId, presized to the cursor's count. When nothing
     * matches, the list is empty rather than null.
     */
    fun findComicDetails(seriesId: Int): ArrayList<ComicDetailEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM ComicDetail WHERE  title_id = (?)", 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, seriesId)
        val db: RoomDatabase = (buffer as ParametersDatabase_Impl)
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = dbQuery(db, _statement, false)
        try {
            val _cursorIndexOfComicId: Int = getColumnIndexOrThrow(_cursor, "comic_id")
            val _cursorIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor, "title_id")
            val _cursorIndexOfComicName: Int = getColumnIndexOrThrow(_cursor, "comic_name")
            val _cursorIndexOfVolume: Int = getColumnIndexOrThrow(_cursor, "volume")
            val _cursorIndexOfPublishedOrder: Int = getColumnIndexOrThrow(_cursor, "published_order")
            val _cursorIndexOfCoverImageUrl: Int = getColumnIndexOrThrow(_cursor, "cover_image_url")
            val _cursorIndexOfBadge: Int = getColumnIndexOrThrow(_cursor, "badge")
            val _cursorIndexOfPoint: Int = getColumnIndexOrThrow(_cursor, "point")
            val _cursorIndexOfIsTrialReading: Int = getColumnIndexOrThrow(_cursor, "is_trial_reading")
            val _cursorIndexOfIsViewed: Int = getColumnIndexOrThrow(_cursor, "is_viewed")
            val _cursorIndexOfViewingDirection: Int = getColumnIndexOrThrow(_cursor, "viewing_direction")
            val _cursorIndexOfVolumeDetailText: Int = getColumnIndexOrThrow(_cursor, "volume_detail_text")
            val _cursorIndexOfBonusOutlineText: Int = getColumnIndexOrThrow(_cursor, "bonus_outline_text")
            val _cursorIndexOfBonusDetailText: Int = getColumnIndexOrThrow(_cursor, "bonus_detail_text")
            val _cursorIndexOfContentsText: Int = getColumnIndexOrThrow(_cursor, "contents_text")
            val _cursorIndexOfDiscountPoint: Int = getColumnIndexOrThrow(_cursor, "discount_point")
            val _cursorIndexOfCampaignText: Int = getColumnIndexOrThrow(_cursor, "campaign_text")
            val _cursorIndexOfUpdateAt: Int = getColumnIndexOrThrow(_cursor, "update_at")
            val _result: ArrayList<ComicDetailEntity> = ArrayList<ComicDetailEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: ComicDetailEntity
                val _tmpComicId: Int
                _tmpComicId = _cursor.getInt(_cursorIndexOfComicId)
                val _tmpTitleId: Int
                _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId)
                val _tmpComicName: String?
                if (_cursor.isNull(_cursorIndexOfComicName)) {
                    _tmpComicName = null
                } else {
                    _tmpComicName = _cursor.getString(_cursorIndexOfComicName)
                }
                val _tmpVolume: String?
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume)
                }
                val _tmpPublishedOrder: Int
                _tmpPublishedOrder = _cursor.getInt(_cursorIndexOfPublishedOrder)
                val _tmpCoverImageUrl: String?
                if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
                    _tmpCoverImageUrl = null
                } else {
                    _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl)
                }
                val _tmpBadge: Int
                _tmpBadge = _cursor.getInt(_cursorIndexOfBadge)
                val _tmpPoint: Int
                _tmpPoint = _cursor.getInt(_cursorIndexOfPoint)
                val _tmpIsTrialReading: Int
                _tmpIsTrialReading = _cursor.getInt(_cursorIndexOfIsTrialReading)
                val _tmpIsViewed: Int
                _tmpIsViewed = _cursor.getInt(_cursorIndexOfIsViewed)
                val _tmpViewingDirection: Int
                _tmpViewingDirection = _cursor.getInt(_cursorIndexOfViewingDirection)
                val _tmpVolumeDetailText: String?
                if (_cursor.isNull(_cursorIndexOfVolumeDetailText)) {
                    _tmpVolumeDetailText = null
                } else {
                    _tmpVolumeDetailText = _cursor.getString(_cursorIndexOfVolumeDetailText)
                }
                val _tmpBonusOutlineText: String?
                if (_cursor.isNull(_cursorIndexOfBonusOutlineText)) {
                    _tmpBonusOutlineText = null
                } else {
                    _tmpBonusOutlineText = _cursor.getString(_cursorIndexOfBonusOutlineText)
                }
                val _tmpBonusDetailText: String?
                if (_cursor.isNull(_cursorIndexOfBonusDetailText)) {
                    _tmpBonusDetailText = null
                } else {
                    _tmpBonusDetailText = _cursor.getString(_cursorIndexOfBonusDetailText)
                }
                val _tmpContentsText: String?
                if (_cursor.isNull(_cursorIndexOfContentsText)) {
                    _tmpContentsText = null
                } else {
                    _tmpContentsText = _cursor.getString(_cursorIndexOfContentsText)
                }
                val _tmpDiscountPoint: Int?
                if (_cursor.isNull(_cursorIndexOfDiscountPoint)) {
                    _tmpDiscountPoint = null
                } else {
                    _tmpDiscountPoint = _cursor.getInt(_cursorIndexOfDiscountPoint)
                }
                val _tmpCampaignText: String?
                if (_cursor.isNull(_cursorIndexOfCampaignText)) {
                    _tmpCampaignText = null
                } else {
                    _tmpCampaignText = _cursor.getString(_cursorIndexOfCampaignText)
                }
                val _tmpUpdateAt: Date?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUpdateAt)
                }
                // update_at is stored as text and turned into a Date by DateConverter. A NULL
                // column passes null to toDate.
                _tmpUpdateAt = DateConverter.toDate(_tmp)
                _item =
                    ComicDetailEntity(
                        _tmpComicId, _tmpTitleId, _tmpComicName,
                        _tmpVolume, _tmpPublishedOrder, _tmpCoverImageUrl, _tmpBadge, _tmpPoint,
                        _tmpIsTrialReading, _tmpIsViewed,
                        _tmpViewingDirection, _tmpVolumeDetailText, _tmpBonusOutlineText,
                        _tmpBonusDetailText,
                        _tmpContentsText, _tmpDiscountPoint, _tmpCampaignText, _tmpUpdateAt
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs whether the loop finishes or throws, so the cursor and statement are always
            // released.
            _cursor.close()
            _statement.release()
        }
    }
}
