/*
 * Downloads the image at url over HTTP with a configurable timeout, decodes it into a Bitmap and
 * stores it in the shared LRU memory cache under a key built from url. A failed request, a thrown
 * error or data that does not decode leaves the cache unchanged.
 */
package app.viewmodel

import android.graphics.BitmapFactory
import app.imageloader.BitmapMemoryCache as MemoryImageCache
import app.purchase.ApiLookups
import app.state.HttpRequester
import java.io.InputStream

/** 非同期で画像を取得し、メモリキャッシュに格納する */
class BitmapLoader(private val cacheOwner : AccountSettingsViewModel,
                   private val url : String) {

    suspend fun load() {

        // A config value that is missing or is not a number falls back to 120.
        val httpTimeout = ApiLookups.getConfigValue(2).toLongOrNull() ?: 120L

        val stream : InputStream? = try {
            val response = HttpRequester.request(httpTimeout, url)
            when (response.isSuccessful) {
                true -> response.body?.byteStream()
                false -> {
                    response.close()
                    null
                }
            }
        } catch (e : Exception) {
            null
        }

        try {
            if (stream != null) {
                val bitmap = BitmapFactory.decodeStream(stream)
                if (bitmap != null) {
                    MemoryImageCache.lruCache.put(MemoryImageCache.buildKey(url, null), bitmap)
                }
            }
        } finally {
            stream?.close()
        }
    }
}
