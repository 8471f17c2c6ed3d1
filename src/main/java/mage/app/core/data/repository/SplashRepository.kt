package mage.app.core.data.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.imageloader.BitmapMemoryCache
import app.purchase.ApiLookups
import app.state.HttpRequester

/** The welcome board image of the first page, kept in the memory cache under its URL. */
class SplashRepository {
    fun getImage(url: String): Bitmap? = BitmapMemoryCache.getBitmap(url, null)

    fun removeImage(url: String) {
        BitmapMemoryCache.lruCache.remove(BitmapMemoryCache.buildKey(url, null))
    }

    /** Downloads the image and keeps it; a failed download or an undecodable body keeps nothing. */
    fun fetchImage(url: String) {
        val httpTimeout = ApiLookups.getConfigValue(2).toLongOrNull() ?: 120L
        val bitmap = try {
            HttpRequester.request(httpTimeout, url).use { response ->
                if (response.isSuccessful) response.body?.byteStream()?.let(BitmapFactory::decodeStream) else null
            }
        } catch (e: Exception) {
            null
        }
        if (bitmap != null) BitmapMemoryCache.lruCache.put(BitmapMemoryCache.buildKey(url, null), bitmap)
    }
}
