package J8

import java.nio.charset.Charset

/** Kotlin's Charsets under its shrunk name: b is UTF-8. */
object a_2 {
    @JvmField
    val b: Charset = Charsets.UTF_8
}
