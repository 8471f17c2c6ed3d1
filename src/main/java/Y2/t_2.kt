package Y2

import java.io.OutputStream
import java.io.OutputStreamWriter

/** Firebase datatransport's event JSON encoder under its shrunk name: a is the instance, e writes an event as JSON. */
class t_2 private constructor() {
    fun e(event: Any?, out: OutputStream) {
        val writer = OutputStreamWriter(out, Charsets.UTF_8)
        M2.e(writer, null, null, null, true).h(event).j()
    }

    companion object {
        @JvmField
        val a = t_2()
    }
}
