/*
 * Orders values by a mode fixed at construction, each mode casting both arguments to its own type,
 * so passing the wrong type throws ClassCastException. The modes cover files by name, name prefix
 * or modification time, layout nodes, pair spans, byte arrays, nullable fields and named entries.
 * Any mode other than 0 to 8 compares NamedEntry names in ascending order.
 */
package app.sort

import androidx.compose.ui.node.LayoutNode
import app.entries.NamedEntry
import app.entries.NamedItem
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.io.File

class SortComparator(private val mode: Int) : Comparator<Any> {
    override fun compare(left: Any, right: Any): Int = when (mode) {
        0 -> {
            // File.name descending (reversed)
            val f1 = left as File
            val f2 = right as File
            f2.name.compareTo(f1.name)
        }
        1 -> {
            val f1 = left as File
            val f2 = right as File
            // Only the first prefixLength characters are compared, so names sharing that prefix
            // compare equal.
            val prefixLength = BaseConfirmDialog.prefixLength
            f1.name.substring(0, prefixLength).compareTo(f2.name.substring(0, prefixLength))
        }
        2 -> {
            val n1 = left as LayoutNode
            val n2 = right as LayoutNode
            val f1 = n1.D.o.A
            val f2 = n2.D.o.A
            // Nodes with equal D.o.A values are ordered by A() instead.
            if (f1 == f2) n1.A().compareTo(n2.A()) else f1.compareTo(f2)
        }
        3 -> {
            val p1 = left as f7.g_2<*, *>
            val p2 = right as f7.g_2<*, *>
            val p1Diff = (p1.c as Number).toInt() - (p1.b as Number).toInt()
            val p2Diff = (p2.c as Number).toInt() - (p2.b as Number).toInt()
            // Orders by c minus b: spans 5-2=3 and 2-1=1 give 2, so the wider pair sorts later.
            p1Diff - p2Diff
        }
        4 -> {
            // shorter arrays first, then the difference of the first unequal byte
            val b1 = left as ByteArray
            val b2 = right as ByteArray
            if (b1.size == b2.size) {
                val index = b1.indices.firstOrNull { b1[it] != b2[it] }
                // For example, [1,5] against [1,3] first differ at index 1 and give 5-3=2; equal
                // arrays give 0.
                if (index != null) b1[index] - b2[index] else 0
            } else b1.size - b2.size
        }
        5 -> {
            val r1 = left as p0.d_2
            val r2 = right as p0.d_2
            // While isObjectCrashing reports true, every pair compares equal; any throwable goes to
            // handleThrowable and the pair compares equal.
            if (CrashShieldHandler.isObjectCrashing(q0.c_2::class.java)) 0
            else try {
                // A null g sorts first; otherwise r2.g is compared with r1.g, so non-null values
                // run in descending order, and a null r2.g gives 1.
                if (r1.g == null) (if (r2.g == null) 0 else -1) else r2.g?.compareTo(r1.g!!) ?: 1
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, q0.c_2::class.java)
                0
            }
        }
        6 -> {
            val r1 = left as p0.d_2
            val r2 = right as p0.d_2
            // Same ordering as mode 5, without the crash-shield guard.
            if (r1.g == null) (if (r2.g == null) 0 else -1) else r2.g?.compareTo(r1.g!!) ?: 1
        }
        7 -> {
            val r1 = left as t0.a_2
            val r2 = right as t0.a_2
            // Same null-first, descending rule, applied to field c.
            if (r1.c == null) (if (r2.c == null) 0 else -1) else r2.c?.compareTo(r1.c!!) ?: 1
        }
        8 -> {
            val f1 = left as File
            val f2 = right as File
            // The newest file comes first, because the right file's time is compared with the left
            // file's.
            f2.lastModified().compareTo(f1.lastModified())
        }
        else -> {
            val n1 = left as NamedItem
            val n2 = right as NamedItem
            (n1 as NamedEntry).name.compareTo((n2 as NamedEntry).name)
        }
    }
}
