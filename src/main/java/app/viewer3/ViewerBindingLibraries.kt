/*
 * A multi-role holder whose constructor sets kind and decides what the five untyped fields hold,
 * and each method casts them to the types it needs. Kind 5 is a string queue backed by
 * preferences: loadQueue builds it and refills the deque from one stored, separator-joined value.
 * Kind 9 forwards annotation visits to the delegate in first, and at visitEnd it stores a
 * MultiActionHandler built from the single collected element into the owner's argument map. Kind
 * 10 keeps five lists that the add methods append to. get and scheduleTransport read the fields as
 * suppliers and transport parts, building a DefaultScheduler or posting an event to its executor.
 */
package app.viewer3

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.comic.model.ComicViewerData
import app.comic.model.FavoriteState
import app.metadata.AnnotationVisitor
import app.metadata.ArrayValueVisitor
import app.util.date.DateConverter
import backends.BackendRegistry
import app.util.CollectionUtils
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout
import constants.ArgumentValue
import core.DeferredValue
import com.google.android.datatransport.Event
import events.Encoding
import events.ScheduleCallback
import events.Transformer
import fonts.FontKey
import handlers.HandlerFactory
import inject.InstanceSource
import loading.Delegate
import logging.Logger
import mapping.TypedHandler
import app.reflect.names.ClassIdentifier
import app.reflect.names.Identifier
import persistence.EventStore
import registry.KJson
import resolution.TypeParameterSource
import resolution.TypeResolver
import runtime.EncodedPayload
import runtime.EventInternalBuilder
import runtime.TransportContext
import runtime.TransportContextImpl
import runtime.TransportRuntime
import scheduler.DefaultScheduler
import scheduling.WorkScheduler
import synchronization.SynchronizationGuard
import tasks.DispatchRunnable
import transport.TransferCallback
import values.EnumValue
import app.callback2.MultiActionHandler
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * The library roles that the shrinker merged into ViewerBinding: Firebase Messaging's topic
 * operation queue (kind 5), Lottie's font asset manager (kind 13), kotlin-reflect's Java resolver
 * context (kind 3) and annotation argument visitor (kind 9), Coil's component registry builder
 * (kind 10), and the transport runtime's scheduler factory and event scheduling. The libraries run
 * their own; nothing in the app builds these kinds, so they stand aside here and stay out of the
 * build.
 */
class ViewerBindingLibraries : TransferCallback, AnnotationVisitor {
    /**
     * Fixed per constructor to 3, 5, 9, 10 or 13, and it tells which casts of the fields hold.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    var fifth: Any?

    companion object {
        // Clears and reloads the deque while holding its lock, so other code locking the same
        // deque never sees a half-filled queue. A missing preference reads as "" and leaves the
        // queue empty. A stored value without the separator, such as a lone "a", is not loaded at
        // all. For example, "a,,b," splits into a, empty, b, empty, and the deque ends up holding
        // a and b.
        @JvmStatic
        fun loadQueue(
            sharedPreferences: SharedPreferences,
            scheduledThreadPoolExecutor: ScheduledThreadPoolExecutor
        ): ViewerBindingLibraries {
            val queue = ViewerBindingLibraries(sharedPreferences, scheduledThreadPoolExecutor)
            val deque = queue.fourth as ArrayDeque<String>
            synchronized(deque) {
                (queue.fourth as ArrayDeque<String>).clear()
                val string = (queue.first as SharedPreferences).getString(
                    queue.second as String,
                    ""
                )
                if (!TextUtils.isEmpty(string) && string!!.contains(queue.third as String)) {
                    // The separator is applied as a regular expression and trailing empty items are kept.
                    val split = string.split((queue.third as String).toRegex())
                    if (split.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    for (element in split) {
                        if (!TextUtils.isEmpty(element)) {
                            (queue.fourth as ArrayDeque<String>).add(
                                element
                            )
                        }
                    }
                }
            }
            return queue
        }
    }

    /**
     * Kind 13 sets fifth to ".ttf" and keeps an AssetManager in fourth only when the callback is a
     * View. Any other callback logs a warning and leaves fourth null.
     */
    constructor(preloadTarget: Drawable.Callback) {
        kind = 13
        first = FontKey()
        second = HashMap<Any?, Any?>()
        third = HashMap<Any?, Any?>()
        fifth = ".ttf"
        if (preloadTarget !is View) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.")
            fourth = null
        } else {
            fourth = preloadTarget.context.assets
        }
    }

    /**
     * Kind 5: first is the preferences, second is the key, third is the separator, fourth is the
     * deque that loadQueue locks and fills, and fifth is the executor.
     */
    constructor(sharedPreferences: SharedPreferences, scheduledThreadPoolExecutor: ScheduledThreadPoolExecutor) {
        kind = 5
        fourth = ArrayDeque<String>()
        first = sharedPreferences
        second = "topic_operation_queue"
        third = ","
        this.fifth = scheduledThreadPoolExecutor
    }

    /**
     * Kind 3 stores defaultQualifiers in both third and fourth, and builds fifth from this
     * instance, so fifth is created last, after the other fields are set.
     */
    constructor(components: TypeResolver, typeParameterResolver: TypeParameterSource, defaultQualifiers: DeferredValue) {
        kind = 3
        first = components
        second = typeParameterResolver
        third = defaultQualifiers
        fourth = defaultQualifiers
        fifth = TypeParameterResolver(this, typeParameterResolver)
    }

    /**
     * Kind 10 passes each KJson collection through CollectionUtils.copyToList. The add methods
     * later cast second and fourth to ArrayList, so those results must be ArrayLists.
     */
    constructor(kJson: KJson) {
        kind = 10
        first = CollectionUtils.copyToList(kJson.interceptors as Collection<*>)
        second = CollectionUtils.copyToList(kJson.typedHandlers as Collection<*>)
        third = CollectionUtils.copyToList(kJson.keyers as Collection<*>)
        fourth = CollectionUtils.copyToList(kJson.handlerFactories as Collection<*>)
        fifth = CollectionUtils.copyToList(kJson.decoders as Collection<*>)
    }

    /**
     * Kind 9 stores target in both first and second: first receives the value visits, and second
     * receives visitEnd.
     */
    constructor(target: Delegate, owner: Delegate, name: Identifier, elements: ArrayList<*>) {
        kind = 9
        second = target
        third = owner
        fourth = name
        fifth = elements
        first = target
    }

    /**
     * Asks each field's supplier for its part in field order and passes the five results to
     * DefaultScheduler. third is read through SchedulerSource, and the others through
     * InstanceSource.
     */
    override fun get(): Any {
        val executor = (first as InstanceSource<*>).get() as Executor
        val reporter = (second as InstanceSource<*>).get() as BackendRegistry
        val wm = (third as SchedulerSource).get() as WorkScheduler
        val client = (fourth as InstanceSource<*>).get() as EventStore
        val action = (fifth as InstanceSource<*>).get() as SynchronizationGuard
        return DefaultScheduler(executor, reporter, wm, client, action)
    }

    /**
     * Appends a (factory, class) pair to the list in fourth, which kind 10 filled.
     */
    fun addHandlerFor(annotation: HandlerFactory, kClass: Class<*>) {
        (fourth as ArrayList<Any?>).add(
            Pair(annotation, kClass)
        )
    }

    /**
     * Appends a (handler, class) pair to the list in second, which kind 10 filled.
     */
    fun addTypedHandler(annotation: TypedHandler, kClass: Class<*>) {
        (second as ArrayList<Any?>).add(
            Pair(annotation, kClass)
        )
    }

    override fun visitValue(name: Identifier?, value: Any?) {
        (first as Delegate).visitValue(name, value)
    }

    override fun visitEnumValue(name: Identifier, enumValue: EnumValue) {
        (first as Delegate).visitEnumValue(name, enumValue)
    }

    override fun visitAnnotation(name: ClassIdentifier, annotationClass: Identifier): AnnotationVisitor? {
        return (first as Delegate).visitAnnotation(name, annotationClass)
    }

    override fun visitArray(name: Identifier): ArrayValueVisitor? {
        return (first as Delegate).visitArray(name)
    }

    override fun visitEnumEntry(name: Identifier, enumClassName: ClassIdentifier, enumEntryName: Identifier) {
        (first as Delegate).visitEnumEntry(name, enumClassName, enumEntryName)
    }

    /**
     * Ends the delegate in second first, then wraps the one element gathered in fifth. The handler
     * goes into the owner's argumentMap under the name in fourth and replaces any earlier entry
     * with that name.
     */
    override fun visitEnd() {
        (second as Delegate).visitEnd()
        val handler =
            MultiActionHandler(CollectionUtils.singleElement(fifth as ArrayList<*>) as ArgumentValue)
        val name = fourth as Identifier
        ((third as Delegate).argumentMap as HashMap<Any?, Any?>)[name] =
            handler
    }

    /**
     * A null transport name or transformer throws NullPointerException before any event is built,
     * while a null encoding is passed through. The context takes the event's priority, and the two
     * timestamps come from the runtime's event and uptime clocks. The finished task runs on the
     * scheduler's executor instead of the calling thread.
     */
    fun scheduleTransport(event: Event<*>, callback: ScheduleCallback) {
        val factory: TransportContext = first as TransportContextImpl
        val backendName = second as String? ?: throw NullPointerException("Null transportName")
        val transformer = fourth as Transformer? ?: throw NullPointerException("Null transformer")
        val encoding = third as Encoding?
        val clock = fifth as TransportRuntime
        val transportContext = factory.withPriority(event.priority)
        val builder = EventInternalBuilder()
        builder.autoMetadata = HashMap()
        builder.eventMillis = clock.eventClock.getTime()
        builder.uptimeMillis = clock.uptimeClock.getTime()
        builder.transportName = backendName
        // The transformer's output must be a ByteArray, or the cast here throws.
        builder.encodedPayload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
        builder.code = null
        val productData = event.productData
        // productId is set only when the event carries product data, and is left unset otherwise.
        if (productData != null) {
            builder.productId = productData.productId
        }
        val eventInternal = builder.build()
        val scheduler = clock.scheduler as DefaultScheduler
        val task = DispatchRunnable(scheduler, transportContext, callback, eventInternal, 8)
        scheduler.executor.execute(task)
    }
}
