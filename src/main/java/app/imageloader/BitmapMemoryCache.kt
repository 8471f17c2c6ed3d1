package app.imageloader

import android.graphics.Bitmap

/**
 * The decoded-bitmap memory cache that the image jobs read and fill. The application creates the
 * LRU once at start (initSettings), sized at an eighth of the heap.
 */
object BitmapMemoryCache {
    @JvmStatic
    val maxSize: Int = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()

    @JvmStatic
    var initialized = false

    @JvmStatic
    lateinit var lruCache: BitmapLruCache

    /** The url alone without a size, so an entry put for (url, null) is removed by the url. */
    @JvmStatic
    fun buildKey(url: String, size: Pair<Int, Int>?): String =
        if (size == null) url else "$url#${size.first}x${size.second}"

    @JvmStatic
    fun getBitmap(url: String, size: Pair<Int, Int>?): Bitmap? = lruCache.get(buildKey(url, size))
}
