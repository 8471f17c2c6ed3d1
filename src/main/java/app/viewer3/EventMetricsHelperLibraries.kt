/*
 * Holds one of three roles, chosen by kind, over four untyped fields. Kind 10 sends an analytics
 * event and blocks for up to 500 time units until the "_ae" callback arrives in onEventLogged,
 * sharing the latch field between the two methods under a lock. Kind 8 visits an annotation array:
 * the visit methods append converted values to buffer, and visitEnd stores the finished list on
 * the owning binding. buildMetricsJson reads the fields as strings and JSON for a third role and
 * returns null when they do not match.
 */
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
 * The library roles that the shrinker merged into EventMetricsHelper: Crashlytics' blocking
 * analytics event logger (kind 10), kotlin-reflect's annotation array visitor (kind 8) and the
 * Amazon ads SDK's custom metrics builder. The libraries run their own; nothing in the app builds
 * these kinds, so they stand aside here and stay out of the build.
 */
class EventMetricsHelperLibraries(val kind: Int) : ArrayValueVisitor,
    EventLogListener, ExceptionLogger {
    /**
     * Kind 10: the logger; kind 8: the list of visited values; buildMetricsJson: the event name.
     */
    var buffer : Any? = null
    var holder : Any? = null
    var lock : Any? = null
    /**
     * Kind 10: the pending latch, or null when no event is awaited; kind 8: the owning binding;
     * buildMetricsJson: the event category.
     */
    var latch : Any? = null

    constructor(context: AnalyticsLogger, timeout: TimeUnit?) : this(10) {
        // A private monitor, so only one logExceptionEvent call runs at a time per object.
        lock = Any()
        buffer = context
        holder = timeout
    }

    constructor(loader: AnnotationLoader?, name: Identifier?, owner: SettingsBinding?) : this(8) {
        holder = loader
        lock = name
        latch = owner
        buffer = ArrayList<Any?>()
    }

    fun buildMetricsJson() : JSONObject? {
        try {
            // A null name returns null at once. A buffer that is not a String throws
            // ClassCastException, which the catch turns into null too.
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
            // The result has the shape {"Data": {eventSource, eventTime, eventName, eventCategory,
            // eventProperties}, "PartitionKey": millis}. Each currentTimeMillis call reads the
            // clock separately, so the two times can differ.
            val dataJson =
                JSONObject(
                ).put( "eventSource", "aps_android_sdk").put("eventTime",
                    System.currentTimeMillis()).put("eventName",
                    eventName).put("eventCategory", eventCategory).put(
                    "eventProperties",
                    eventData
                )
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

    override fun onEventLogged(params: Bundle?, name: String?) {
        // Events that arrive while no latch is pending are ignored.
        val awaitLatch = latch as CountDownLatch?
        if(( awaitLatch == null)) return
        if ("_ae" == name) {
            awaitLatch.countDown()
        }
    }

    override fun logExceptionEvent(eventParams: Bundle?) {
        synchronized((lock)!!) {
            val logger = CrashlyticsLogger.instance
            logger.log("Logging event _ae to Firebase Analytics with params $eventParams")

            // The latch is set before logEvent, so a callback that comes during logEvent already
            // finds it.
            latch = CountDownLatch(1)
            (buffer as AnalyticsLogger).logEvent(eventParams)

            logger.log("Awaiting app exception callback from Analytics...")

            try {
                // await returns false after 500 units of the stored TimeUnit; both outcomes are
                // only logged.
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
                // Interruption is logged, and the method goes on to clear the latch.
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            // Once cleared, later "_ae" events no longer count anything down.
            latch = null                 // Set back to null.
        }
    }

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

    override fun visitAnnotation(annotationClassId: ClassIdentifier): a8.k_2 {
        // The nested annotation's values go into this fresh list through the loader's visitor,
        // which the returned wrapper pairs with this visitor.
        val result: ArrayList<Any?> = ArrayList<Any?>()
        return ProfileIconListBinding(
            (holder as AnnotationLoader).loadAnnotation(
                annotationClassId,
                Descriptors.DEFAULT_TYPE,
                result
            ), this, result
        )
    }

    override fun visitEnd() {
        val elements = (buffer as ArrayList<Any?>)
        val fragmentBinding = (latch as SettingsBinding)
        val name = lock as Identifier?
        if (name != null) {
            // A parameter of the annotation class with this name decides the stored value and its
            // type.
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

}
