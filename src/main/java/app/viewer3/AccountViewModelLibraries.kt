/*
 * Holds one of four unrelated roles, chosen by the constructor and recorded in kind; the untyped
 * fields store, source, helper and extra mean something different for each kind. Each method casts
 * those fields to the types its own constructor stored, so calling it on an object of another kind
 * fails with ClassCastException. The queue kind buffers messages in enqueue and hands them all,
 * plus one closing message, to a coroutine in drainAndSend. The annotation kind files visited
 * annotations under keys in a binding's map.
 */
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
import app.content2.LiveDataUpdateLambdaLibraries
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

/**
 * The library roles that the shrinker merged into AccountViewModel: kotlin-reflect's not-found
 * classes (kind 1), annotation member visitor (kind 7) and enum entry descriptors (kind 10), and
 * Firebase Sessions' lifecycle client message queue (kind 9). The libraries run their own; nothing
 * in the app builds these kinds, so they stand aside here and stay out of the build.
 */
class AccountViewModelLibraries {
    /**
     * Which constructor built the object (1, 7, 9 or 10); every other field is read according to
     * it.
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
     * A StorageManager that is not a StorageManagerImpl fails the cast below with
     * ClassCastException.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptorImpl) {
        this.kind = 1
        this.source = storageManager
        this.helper = module
        val packageLambda = ModuleLambda(this, 1)
        val storageManagerImpl = storageManager as StorageManagerImpl
        // Both values are created lazily, so neither ModuleLambda runs during construction.
        this.store = storageManagerImpl.createLazyValue(packageLambda)
        this.extra = storageManagerImpl.createLazyValue(ModuleLambda(this, 0))
    }

    constructor(scopeOwner: ScopeOwner) {
        this.kind = 9
        this.source = scopeOwner
        // Capacity 20: once 20 messages wait, enqueue drops new ones until drainAndSend empties
        // the queue.
        this.store = LinkedBlockingDeque<Message>(20)
        this.extra = EventCallback(this, 2)
    }

    /**
     * The binding is kept twice, as store for saveCollected and as extra for visitParameter;
     * helper starts as the empty list that saveCollected files.
     */
    constructor(binding: RankingTitleListBinding?, key: ClassKey?) {
        this.kind = 7
        this.extra = binding
        this.kind = 7
        this.store = binding
        this.source = key
        this.helper = ArrayList<Any?>()
    }

    constructor(classData: ClassData) {
        this.kind = 10
        this.extra = classData
        // Enum entries keyed by their resolved names
        this.source = classData.classProto.enumEntryList.associateBy { entry ->
            NameResolvers.getName(classData.context.nameResolver as NameResolverImpl, entry.name)
        }
        // Reads back the ClassData stored above, so extra must be set before this line.
        val owner = this.extra as ClassData
        val storageManager = (owner.context.components as ComponentsImpl).storageManager
        val entryLookup = LiveDataUpdateLambdaLibraries(26, this, owner)
        // The cached function is built here but runs only when helper is invoked.
        this.helper = (storageManager as StorageManagerImpl).createCachedFunction(entryLookup)
        val lazyStorageManager = ((this.extra as ClassData).context.components as ComponentsImpl).storageManager
        val memberNames = DispatchLambdaReflect(this, 18)
        this.store = LazyValue(lazyStorageManager as StorageManagerImpl, memberNames, 0)
    }

    public final fun resolveClass(classId: ClassIdentifier, typeArguments: List<*>): Descriptor {
        // extra must hold a ClassResolverFunction, or the cast throws.
        return (this.extra as ClassResolverFunction).invoke(ClassRequest(classId, typeArguments)) as Descriptor;
    }

    public final fun enqueue(message: Message?) {
        var f1 = this.store as LinkedBlockingDeque<Message>
        // offer returns false instead of blocking when the queue is full, and a null message makes
        // it throw NullPointerException.
        val usedSpace = f1.offer(message)
        if (usedSpace) Log.d("SessionLifecycleClient", "Queued message " + message!!.what + ". Queue size " + f1.size)
        if (!usedSpace) Log.d("SessionLifecycleClient", "Failed to enqueue message " + message!!.what + ". Dropping.")
    }

    /**
     * An empty list is never stored, and a non-empty one replaces any list already kept under the
     * same key.
     */
    public final fun saveCollected() {
        val collected = this.helper as ArrayList<*>
        if (!collected.isEmpty()) {
            ((this.store as RankingTitleListBinding).annotationsByKey as HashMap<ClassKey?, Any?>).put(this.source as ClassKey?, collected)
        }
    }
    public final fun visitParameter(index: Int, classId: ClassIdentifier?, elementSource: ElementSource?): ElementVisitor? {
        val key = this.source as ClassKey
        // For example, key value "Foo.bar" and index 2 give the parameter key "Foo.bar@2".
        val parameterKey = ClassKey(key.value + "@" + index)
        val owner = this.extra as RankingTitleListBinding
        val annotations = owner.annotationsByKey as HashMap<ClassKey, MutableList<Any?>>
        var list = annotations.get(parameterKey)
        // Later calls for the same parameter reuse this list, so the loader appends to one shared
        // list.
        if (list == null) {
            list = ArrayList<Any?>()
            annotations.put(parameterKey, list)
        }
        return (owner.loader as AnnotationLoader).loadAnnotation(classId, elementSource, list)
    }

    companion object {
        // Returns the message with the given code that has the latest delivery time
        @JvmStatic
        public fun findLatestMessage(
            owner: AccountViewModelLibraries,
            message: ArrayList<Message>,
            type: Int,
        ): Message? {
            // Keeps only messages whose what equals type, in their original order.
            val result = ArrayList<Message>()

            for (element in message) {
                if (element.what == type) {
                    result.add(element)
                }
            }
            val iterator = result.iterator()
            // No matching message gives null.
            if (!iterator.hasNext()) {
                return null
            }
            var maxElem = iterator.next()
            if (iterator.hasNext()) {
                var maxValue: Long = maxElem.getWhen()
                do {
                    val e = iterator.next()
                    val v = e.getWhen()
                    // The strict comparison keeps the earlier of two equal times: when values 100,
                    // 250, 250 return the first 250.
                    if (maxValue < (v)) {
                        maxElem = e
                        maxValue = v
                    }
                } while (iterator.hasNext())
            }
            return (maxElem)
        }
    }

    public final fun drainAndSend(messageCode: Int) {
        val buildMessages = ArrayList<Message>()
        (this.store as LinkedBlockingDeque<Message>).drainTo(buildMessages)
        // The closing message carries messageCode with both arguments 0 and goes last in the
        // batch.
        val message = Message.obtain(null, messageCode, 0, 0)
        buildMessages.add(message)
        val scope = CoroutineLauncher.scopeOf(this.source as ScopeOwner)
        CoroutineLauncher.launch(scope, null, 0, SendMessagesBlock(this, buildMessages, null), 3)
    }

}
