/*
 * Handles retries for an image pair. On click it fires the holder's onRetry callback and reloads
 * imageUrl without cache, into the primary image for kind 0 or the secondary image otherwise. It
 * then clears that side's error container through HideViewsTask kind 2 or 4.
 */
package image.popup

import android.view.View

import app.imageload.ImageUtils

import app.viewer3.ViewerBinding2

class ImageClickListener(private val holder: ImagePairViews, private val imageUrl: String, private val value: Long?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (holder.callbacks as ViewerBinding2).onRetry?.invoke()
                // holder.callbacks must be a ViewerBinding2, otherwise the cast above throws
                // ClassCastException before any reload.
                ImageUtils.loadImageWithoutCache(
                    holder.primaryImage,
                    imageUrl,
                    value,
                    null,
                    HideViewsTask(holder, 2)
                )
            }
            else -> {
                (holder.callbacks as ViewerBinding2).onRetry?.invoke()
                ImageUtils.loadImageWithoutCache(
                    holder.secondaryImage,
                    imageUrl,
                    value,
                    null,
                    HideViewsTask(holder, 4)
                )
            }
        }
    }
}
