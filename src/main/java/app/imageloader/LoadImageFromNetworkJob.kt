/*
 * Loads one image for a URL and passes it to callback, using pendingUrls so two loads of the same
 * URL do not overlap. After awaitUrlRemoval it marks the URL pending, gets a bitmap from memory or
 * decodes a stream, caches the result, and reports onSuccess or onFailure through
 * ImageCache.handler. Once added, the URL is removed in finally.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import entry.EntrySource
import java.io.IOException
import java.io.InputStream

suspend fun ImageCache.loadImageFromNetworkJob(
    url: String,
    includeVideo: Boolean,
    context: Context,
    size: Pair<Int, Int>?,
    callback: (String, Bitmap) -> kotlin.Unit,
    onSuccess: () -> kotlin.Unit,
    onFailure: () -> kotlin.Unit
) {
    // waits until another download of the same URL has finished
    if (!awaitUrlRemoval(url)) {
        Log.e(
            "ImageLoader",
            String.format("二重ダウンロード待ちでタイムアウトしました URL=%s", url) + " "
        )
        // On timeout neither onSuccess nor onFailure is posted, so the caller hears nothing.
        return
    }
    pendingUrls.add(url)
    var inputStream: InputStream? = null
    try {
        var thumbnailBitmap: Bitmap? = null
        // With includeVideo the memory cache is skipped and openOrDownloadStream is used;
        // otherwise a memory hit avoids opening any stream.
        if (includeVideo) {
            inputStream = openOrDownloadStream(context, url)
        } else {
            thumbnailBitmap = BitmapMemoryCache.getBitmap(url, size)
            if (thumbnailBitmap == null) {
                val (_, stream) = fetchCacheEntry(context, url)
                inputStream = stream
            }
        }
        if (thumbnailBitmap == null) {
            if (inputStream == null) {
                // Sends a missing stream into the catch path, so the caller gets onFailure.
                throw IOException("failed to get inputStream of Image")
            }
            // fails early if the image decoder was never initialized
            val decoder = entrySource
            thumbnailBitmap = EntrySource.decodeBitmap(inputStream, size)
            if (thumbnailBitmap != null) {
                BitmapMemoryCache.lruCache.put(
                    BitmapMemoryCache.buildKey(url, size), thumbnailBitmap
                )
            }
            // Runs only after a decode attempt, never on a memory-cache hit.
            cleanupIfNeeded(context)
        }
        if (thumbnailBitmap != null) {
            postBitmap(callback, url, thumbnailBitmap)
        }
        ImageCache.handler.post {
            onSuccess()
        }
    } catch (e: Exception) {
        ImageCache.handler.post {
            onFailure()
        }
        Log.e("ImageLoader", "${e.message} / URL=$url", e)
    } finally {
        ImageCache.pendingUrls.remove(url)
        inputStream?.close()
    }
}
