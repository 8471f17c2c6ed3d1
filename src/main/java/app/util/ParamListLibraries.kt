package app.util

import android.graphics.Path
import app.anim.ListValueAnimation
import app.anim.StaticValueAnimation
import app.anim.ValueAnimation
import app.billing.CommentRecyclerViewAdapter
import app.frame.ValueFrame
import app.graphics.PathUtils
import app.shape.PathTrim
import com.facebook.t_2
import java.net.URLEncoder
import java.util.Collections
import java.util.Locale
import org.json.JSONArray

/**
 * The library roles that the shrinker merged into ParamList: Lottie's keyframe list (an animatable
 * value: its animation, values and static check) and trim paths drawn onto a path, Facebook's
 * URL-encoded request parameters, a list of JSON entries and Kotlin's spread builder. The libraries
 * run their own; nothing in the app builds these, so they stand aside here and stay out of the build.
 */
class ParamListLibraries : ThumbnailLoadEffect, t_2 {

    @JvmField
    val items: ArrayList<Any?>

    constructor(items: ArrayList<Any?>) {
        this.items = items
    }

    /**
     * A null array gives an empty list. Entries that are not JSON objects are skipped, so the list
     * can be shorter than the array.
     */
    constructor(array: JSONArray?) {
        val items = ArrayList<Any?>()

        array?.let {
            for (i in 0 until it.length()) {
                it.optJSONObject(i)?.let { jsonObj ->
                    items.add(CommentRecyclerViewAdapter(jsonObj))
                }
            }
        }
        this.items = items
    }

    constructor(capacity: Int) {
        items = ArrayList(capacity)
    }

    override fun a(key: String, value: String) {
        // Only the value is URL-encoded, as UTF-8. The key goes in as given, and the pair is
        // stored as one "key=value" string.
        val str = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        items.add(str)
    }

    fun add(value: Any?) {
        items.add(value)
    }

    /**
     * Null adds nothing. Any type other than an array, collection, iterable or iterator throws.
     */
    fun addAll(o: Any?) {
        when (o) {
            null -> {} // no-op
            is Array<*> -> {
                if (o.isNotEmpty()) {
                    // Capacity is grown once for the whole array rather than step by step while
                    // copying.
                    this.items.ensureCapacity(this.items.size + o.size)
                    Collections.addAll(this.items, *o as Array<out Any?>)
                }
            }
            is Collection<*> -> this.items.addAll(o)
            is Iterable<*> -> {
                for (element in o) {
                    this.items.add(element)
                }
            }
            is Iterator<*> -> {
                val iterator = o
                while (iterator.hasNext()) {
                    this.items.add(iterator.next())
                }
            }
            else -> throw UnsupportedOperationException("Don't know how to spread " + o::class.java)
        }
    }

    fun drawTo(p: Path) {
        // Trims are applied from the last item to the first. Null and hidden items are skipped.
        // For example, start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25.
        for (i in items.lastIndex downTo 0) {
            val svgPath = items[i] as PathTrim?
            svgPath?.let {
                if (!it.hidden) {
                    // start and end are percentages, offset is in degrees
                    PathUtils.applyTrim(
                        p,
                        it.start.floatValue() / 100.0f,
                        it.end.floatValue() / 100.0f,
                        it.offset.floatValue() / 360.0f
                    )
                }
            }
        }
    }

    /**
     * The list must not be empty, and its first item must be a ValueFrame, or this throws.
     */
    override fun createAnimation(): ValueAnimation =
        if ((items[0] as ValueFrame).isStatic()) StaticValueAnimation(items, 1) else ListValueAnimation(items)

    override fun getValues(): List<*> = items

    /**
     * Static only when there is exactly one frame and that frame is static.
     */
    override fun isStatic(): Boolean = items.size == 1 && (items[0] as ValueFrame).isStatic()
}
