package app.imageloader

import android.content.Context
import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import com.calvotor.mage2.model.sqlite.entity.TemporaryImageCacheMeta
import java.io.File
import java.security.MessageDigest

/**
 * One disk cache of downloaded image files. Kind 0 is the temporary cache (under the cache
 * directory, each file recorded in CacheDatabase's TemporaryImageCacheMeta table, trimmed when it
 * grows too big); kind 1 is the permanent cache (under the files directory, kept until cleared).
 */
class MemoryImageCache(val kind: Int, context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    val directory: File
        get() = File(
            if (kind == 0) appContext.cacheDir else appContext.filesDir,
            if (kind == 0) "image_cache" else "permanent_image_cache"
        )

    /** The file an url is stored in; the name is derived from the url. */
    fun fileFor(url: String): File = File(
        directory,
        MessageDigest.getInstance("SHA-1").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
    )

    /** The cached file of url, or null when it is not cached. */
    fun get(url: String): File? = fileFor(url).takeIf { it.isFile && it.length() > 0 }

    /** Stores the bytes of url and, for the temporary cache, records the file's row. */
    fun put(context: Context, url: String, bytes: ByteArray): File {
        val file = fileFor(url)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        if (kind == 0) {
            val meta = TemporaryImageCacheMeta()
            meta.url = url
            meta.path = file.absolutePath
            meta.size = bytes.size
            cacheDatabase(context).cacheDao().insertAdapter.insert(meta)
        }
        return file
    }

    /** Removes every file; the temporary cache's rows go too. */
    fun clear(context: Context) {
        if (kind == 0) {
            val dao = cacheDatabase(context).cacheDao()
            dao.deleteByIds(dao.loadEntries().map { it.id })
        }
        directory.listFiles()?.forEach { it.delete() }
    }

    /** Drops the oldest temporary files until the cache holds at most maxBytes. */
    fun trim(context: Context, maxBytes: Long) {
        if (kind != 0) return
        val dao = cacheDatabase(context).cacheDao()
        var total = dao.getTotalSize()
        if (total <= maxBytes) return
        val removed = ArrayList<Int>()
        for (meta in dao.loadEntries().sortedBy { it.id }) {
            if (total <= maxBytes) break
            meta.path?.let { File(it).delete() }
            total -= meta.size ?: 0
            removed.add(meta.id)
        }
        dao.deleteByIds(removed)
    }

    private fun cacheDatabase(context: Context): CacheDatabase =
        DatabaseProvider.getCacheDatabase(context).database
}
