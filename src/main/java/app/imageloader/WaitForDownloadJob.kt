/*
 * Makes sure a URL's file is available by opening or downloading its stream, which is then closed
 * without being read. Results go to mainHandler: onSuccess wrapped in CallbackRunnable, or
 * onFailure on timeout or exception. The URL stays in pendingUrls only between the add and
 * finally.
 */
package app.imageloader

import android.content.Context
import android.os.Handler
import android.util.Log
import java.io.InputStream

suspend fun ImageCache.waitForDownloadJob(
    url: String,
    mainHandler: Handler,
    context: Context,
    onFailure: () -> Unit,
    onSuccess: () -> Unit
) {
    // waits until another download of the same URL has finished
    if (!awaitUrlRemoval(url)) {
        Log.e(
            "ImageLoader",
            String.format("二重ダウンロード待ちでタイムアウトしました URL=%s", url) + " "
        )
        // Unlike loadImageFromNetworkJob, a timeout here still reports failure to the caller.
        mainHandler.post {
            onFailure()
        }
        return
    }
    pendingUrls.add(url)
    var inputStream: InputStream? = null
    try {
        inputStream =
            openOrDownloadStream(context, url)
        mainHandler.post(
            CallbackRunnable(
                onSuccess
            )
        )
    } catch (e: java.lang.Exception) {
        Log.e("ImageLoader", "${e.message} / URL=$url", e)
        mainHandler.post {
            onFailure()
        }
    } finally {
        pendingUrls.remove(url)
        inputStream?.close()
    }
}
