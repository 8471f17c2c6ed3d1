package M2

import android.util.JsonWriter
import java.io.Writer

/**
 * Firebase's JSON value encoder context under its shrunk name: it writes values as JSON to writer
 * through b. h adds a value (maps as objects, iterables and arrays as arrays, numbers, booleans
 * and text as they are, other objects by their text); j ends the output. The encoder maps are kept
 * as given; d leaves null map entries out.
 */
class e(writer: Writer, @JvmField val objectEncoders: Any?, @JvmField val valueEncoders: Any?, @JvmField val fallback: Any?, private val d: Boolean) {
    @JvmField
    val b: JsonWriter = JsonWriter(writer)

    fun h(value: Any?): e {
        when (value) {
            null -> b.nullValue()
            is Map<*, *> -> {
                b.beginObject()
                for ((key, item) in value) {
                    if (item == null && d) continue
                    b.name(key.toString())
                    h(item)
                }
                b.endObject()
            }
            is Iterable<*> -> {
                b.beginArray()
                value.forEach { h(it) }
                b.endArray()
            }
            is Array<*> -> h(value.asList())
            is IntArray -> h(value.asList())
            is LongArray -> h(value.asList())
            is ByteArray -> h(value.asList())
            is ShortArray -> h(value.asList())
            is FloatArray -> h(value.asList())
            is DoubleArray -> h(value.asList())
            is BooleanArray -> h(value.asList())
            is CharArray -> h(value.asList())
            is Boolean -> b.value(value)
            is Number -> b.value(value)
            else -> b.value(value.toString())
        }
        return this
    }

    fun j() {
        b.flush()
    }
}
