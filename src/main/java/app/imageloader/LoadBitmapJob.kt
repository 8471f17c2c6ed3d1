/*
 * Serves a thumbnail without the network-download path: it tries BitmapMemoryCache first,
 * otherwise decodes the stream from openCachedStream. It posts onSuccess or onFailure through
 * ImageCache.handler, and finally closes the stream.
 */
package app.imageloader

import android.content.Context
import android.util.Log
import entry.EntrySource
import app.imageload.ThumbnailCallback
import java.io.InputStream

suspend fun ImageCache.loadBitmapJob(
    url: String,
    size: Pair<Int, Int>?,
    context: Context,
    callback: ThumbnailCallback,
    onSuccess: () -> kotlin.Unit,
    onFailure: () -> kotlin.Unit
) {
    var inputStream: InputStream? = null
    try {
        var bitmap = BitmapMemoryCache.getBitmap(url, size)
        // The cached stream is opened even when the memory cache already hit; it is unused then
        // but still closed in finally.
        inputStream = openCachedStream(context, url)
        if (bitmap != null) {
            ImageCache.postBitmap(callback, url, bitmap)
            ImageCache.handler.post {
                onSuccess()
            }
        } else if (inputStream != null) {
            // fails early if the image decoder was never initialized
            val decoder = ImageCache.entrySource
            bitmap = EntrySource.decodeBitmap(inputStream, size)
            // A stream that decodes to null still counts as success: onSuccess runs, but the
            // callback receives no bitmap.
            if (bitmap != null) {
                ImageCache.postBitmap(callback, url, bitmap)
            }
            ImageCache.handler.post {
                onSuccess()
            }
        } else {
            ImageCache.handler.post {
                onFailure()
            }
        }
    } catch (e: Exception) {
        // Any exception, including from opening or decoding, becomes onFailure plus a log entry
        // with the URL.
        ImageCache.handler.post {
            onFailure()
        }
        Log.e("ImageLoader", "${e.message} / URL=$url", e)
    } finally {
        inputStream?.close()
    }
}
