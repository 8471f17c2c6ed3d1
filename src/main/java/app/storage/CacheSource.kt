/*
 * Wraps a buffered source and a cache configuration as a CacheStore, where the synchronized
 * openSource and close share the closed flag, so once close runs every later openSource fails its
 * check.
 */
package app.storage

import j0.h_2
import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.buffer
import s.closeQuietly

/**
 * A [CacheStore] that hands out its data through [openSource].
 */
internal class CacheSource(
    private var source: BufferedSource?,
    cacheDirectory: File,
    private val cacheConfig: h_2
) : CacheStore() {

    init {
        // A path that is not a directory makes construction throw IllegalArgumentException.
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }

    override fun getCacheConfig(): h_2 = cacheConfig

    @Synchronized
    override fun openSource(): BufferedSource {
        check(!closed) { "closed" }
        return source ?: FileSystem.SYSTEM.source(null!!).buffer().also { source = it }
    }

    @Synchronized
    override fun close() {
        closed = true
        source?.closeQuietly()
    }

    private var closed = false
}
