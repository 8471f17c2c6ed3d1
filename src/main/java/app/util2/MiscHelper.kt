package app.util2

/**
 * Kind 4 trims long stack traces (see trimStackTrace); the library roles of this class stand in
 * MiscHelperLibraries.
 */
@Suppress("UNCHECKED_CAST")
open class MiscHelper(val kind: Int) {

    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces longer than 1024 frames keep both ends: 2000 frames become frames 0–511 followed
        // by 1488–1999.
        if (elements.size <= 1024) {
            return elements
        }
        // Keep the first 512 and the last 512 frames
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed as Array<StackTraceElement>
    }
}
