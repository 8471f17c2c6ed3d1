/*
 * Shared static helpers: lazy-value factories, Compose tap and click modifiers, a dynamic proxy
 * builder, image scale selection, ASCII-only case handling, a list scroll check, account-deletion
 * dialog setup, enum option selection and a channel send fallback. Several helpers map an integer
 * through BadgeTypeMapper.ordinal and throw CommentStateException for results they do not handle.
 * The object also holds mutable references to ad views, a web view and a context wrapper, which
 * stay null until assigned and are not synchronized here.
 */
package app.util.helpers

import android.content.MutableContextWrapper
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.dialog.AccountConfirmResignDialog
import app.dialog.AccountResignDialog
import app.dialog.AccountResignDialogFragment
import app.errors.CommentStateException
import app.storage.BadgeTypeMapper
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange
import jp.obvanex.sdk.android.v2.advideoview.VideoViewWrapper
import jp.obvanex.sdk.android.v2.player.PlayableView
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking
import unnamed.DelayedButton

object AppUtils {
    /**
     * Same result as createUnsafeLazy, so the value is computed under a lock.
     */
    @JvmStatic
    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = createUnsafeLazy(initializer)

    @JvmStatic
    fun <T> untrustedLazy(initializer: () -> T): Lazy<T> = createUnsafeLazy(initializer)

    /** [modifier] that runs [action] on a tap anywhere in it. */
    @JvmStatic
    fun onTap(modifier: Modifier, action: () -> Any?): Modifier =
        modifier.pointerInput(action) { detectTapGestures(onTap = { action() }) }

    @JvmField
    var playableView: PlayableView? = null
    @JvmField
    var videoView: VideoViewWrapper? = null
    @JvmField
    var sharedState: DelayedButton? = null
    @JvmField
    var webView: WebView? = null
    @JvmField
    var contextWrapper: MutableContextWrapper? = null

    /**
     * Every method call on the returned object is routed to handler.invoke. A null handler gives
     * null rather than an exception, and newProxyInstance throws IllegalArgumentException if
     * interfaceType is not an interface.
     */
    @JvmStatic
    fun <T> createProxy(interfaceType: Class<T>, handler: InvocationHandler?): T? {
        if (handler == null) return null
        return interfaceType.cast(Proxy.newProxyInstance(
            AppUtils::class.java.classLoader,
            arrayOf<Class<*>>(interfaceType), handler
        ))
    }

    /**
     * Example: a 200x100 source into a 100x100 target gives scaleX 0.5 and scaleY 1.0. Ordinal 0
     * returns 1.0, which covers the whole target, and ordinal 1 returns 0.5, which fits inside it.
     * A zero source side gives Infinity or NaN, not an exception.
     */
    @JvmStatic
    public fun computeScale(sourceWidth: Int, sourceHeight: Int, targetWidth: Int, targetHeight: Int,
                            mode: Int): Double {
        val scaleX: Double = targetWidth.toDouble() / sourceWidth.toDouble()
        val scaleY: Double = targetHeight.toDouble() / sourceHeight.toDouble()
        when (BadgeTypeMapper.ordinal(mode)) {
            0 -> return max(scaleX, scaleY)
            1 -> return min(scaleX, scaleY)
            else -> throw CommentStateException(0)
        }
    }

    // Case-insensitive comparison that only folds the ASCII letters a-z / A-Z
    @JvmStatic
    public fun equalsIgnoreCase(str1: String, str2: String): Boolean {
        val length: Int = str1.length
        if (str1 === str2) {
            return true
        } else if (length != str2.length) {
            return false
        } else {
            for (i in 0 until length) {
                val ch1: Char = str1[i]
                val ch2: Char = str2[i]
                if (ch1 != ch2) {
                    // OR with 0x20 folds A-Z onto a-z, then subtracting 'a' puts letters at 0..25.
                    // For example, 'Q' (0x51) becomes 0x71, minus 0x61 gives 16, the same as 'q'.
                    // Codes below 'a' go negative and wrap to a large char.
                    val upper1: Char = ((ch1.code or 0x20) - 'a'.code).toChar()
                    val upper2: Char = ((ch2.code or 0x20) - 'a'.code).toChar()
                    if (upper1 >= '\u001a' || upper1 != upper2) {
                        return false
                    }
                }
            }
            return true
        }
    }

    // Returns the 5-bit group of the first argument starting at the bit given by the second
    @JvmStatic
    fun extractBits(newState: Int, currentState: Int): Int = newState shr currentState and 0x1f

    /**
     * Requires exact equality: with 20 items and buffer 1, this is true only while index 19 is the
     * last visible item. An empty viewport, or a last visible index of 0, gives false.
     */
    @JvmStatic
    fun isLastItemVisible(state: LazyListState, buffer: Int): Boolean {
        val lastVisibleItem: LazyListItemInfo =
            state.layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
        if (lastVisibleItem.index == 0) return false
        if (lastVisibleItem.index == state.layoutInfo.totalItemsCount - buffer) return true
        return false
    }

    /**
     * PUBLICATION may run the initializer on several threads but keeps the first result, and NONE
     * takes no lock, so it suits single-thread use only.
     */
    @JvmStatic
    fun <T> createLazy(mode : LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
        return when(mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
            LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
            LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
            else -> throw CommentStateException(0)
        }
    }

    /**
     * Kotlin's default lazy is SYNCHRONIZED, so the initializer runs at most once even across
     * threads.
     */
    @JvmStatic
    fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> =
        lazy(initializer)


    /**
     * dialogId is used twice: its raw value 1 or 2 picks the result key, and its mapped ordinal
     * picks the class. Any other raw value throws NullPointerException, and any other ordinal
     * throws CommentStateException. The four strings pass through unchanged, with totalPoints
     * stored as pointAll.
     */
    @JvmStatic
    fun newConfirmDialog(dialogId : Int, pointTotal : String, totalPoints : String,
                         purchasedCount : String, ticketCount : String) : AccountResignDialogFragment {
        val modalType : Int = BadgeTypeMapper.ordinal(dialogId)
        val modalKey : String = when (dialogId) {
            1 -> "confirmDelete"
            2 -> "lastConfirmDelete"
            else -> throw NullPointerException()
        }
        val modal : AccountResignDialogFragment = when (modalType) {
            0 -> AccountConfirmResignDialog()
            1 -> AccountResignDialog()
            else -> throw CommentStateException(0)
        }
        modal.arguments = Bundle().apply {
            putString("key_mode", modalKey)
            // The answer comes back under the same key (see ResultDialog).
            putString("requestKey", modalKey)
            putString("pointTotal", pointTotal)
            putString("pointAll", totalPoints)
            putString("purchasedTitleNum", purchasedCount)
            putString("ticketNum", ticketCount)
        }
        return modal
    }

    /**
     * composed gives each use site its own remembered MutableInteractionSource across
     * recompositions, and the null indication draws no press feedback.
     */
    @JvmStatic
    fun Modifier.clickableModifier(onClick: () -> Unit): Modifier {
         return this.composed {
             clickable(remember { MutableInteractionSource() }, null) {
                 onClick()
             }
         }
     }

    /**
     * Without force, returns the lowest option by ordinal other than current, or null if none is
     * left. With force, primary wins over secondary, and null if neither is offered. A non-null
     * current is kept, except that primary with current secondary gives null. For example, with
     * options {A,B,C}, primary B and secondary C, current C gives null and current A gives A.
     */
    @JvmStatic
    fun <T: Enum<T>> resolveSelection(
        options: Set<T>,
        primary: T,
        secondary: T,
        current: T?,
        force: Boolean
    ): T? = when {
        force.not() -> (if (current != null) options.minus(current).toSet() else options).minOrNull()
        else -> buildSet {
            add(if (options.contains(primary)) primary else if (options.contains(secondary)) secondary else null)
        }.let {
            when {
                it.singleOrNull() == primary && current == secondary -> null
                else -> current ?: it.singleOrNull() }
        }
    }

    @JvmStatic
    public inline fun String.toLowerAscii(): String {
        var hasUppercase = -1
        for ((index, char) in this.withIndex()) {
            if (char !in 'A'..'Z') {
                continue
            }
            hasUppercase = index
            break
        }
        if (hasUppercase == -1) return this
        val charArray = this.toCharArray()
        for (i in hasUppercase until charArray.size) {
            val char = charArray[i]
            if (char in 'A'..'Z') charArray[i] = (char.code xor 0x20).toChar()
        }
        return String(charArray)
    }
    @JvmStatic
    public inline fun String.toUpperAscii(): String {
        var hasUppercase = -1
        for ((index, char) in this.withIndex()) {
            if (char !in 'a'..'z') {
                continue
            }
            hasUppercase = index
            break
        }
        if (hasUppercase == -1) return this
        val charArray = this.toCharArray()
        for (i in hasUppercase until charArray.size) {
            val char = charArray[i]
            if (char in 'a'..'z') charArray[i] = (char.code xor 0x20).toChar()
        }
        return String(charArray)
    }

    // Falls back to a blocking send when the channel cannot take the value right away
    @JvmStatic
    fun SendChannel<VolumeSettingsChange>.handleVolumeChange(source : VolumeSettingsChange) {

        val delta = trySend(source)
        if (delta.isFailure) {
            // The calling thread blocks until send completes. If the channel is closed,
            // runCatching absorbs the exception, so the value is dropped without an error.
            runBlocking(EmptyCoroutineContext) {
                runCatching { send(source) }
            }
        }
    }
}
