/*
 * Acts as the error callback for image loads in an ImagePairViews. Kind 0 retries imageUrl into
 * the secondary image, passing itself as kind 2 for a further failure and HideViewsTask kind 5 to
 * clear the secondary views. Kind 1 shows the primary error panel, and any other kind shows the
 * secondary one.
 */
package image.popup

import android.view.View

import app.imageload.ImageUtils

class ShowErrorTask(private val holder: ImagePairViews, private val imageUrl: String, private val value: Long?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val errorListener = ShowErrorTask(holder, imageUrl, value, 2)
                ImageUtils.loadImageWithoutCache(
                    holder.secondaryImage,
                    imageUrl,
                    value,
                    errorListener,
                    HideViewsTask(holder, 5)
                )
            }
            1 -> {
                holder.primaryProgress.visibility = View.GONE
                holder.primaryError.errorContainer.visibility = View.VISIBLE
                // The retry button gets a new listener each time, and it reloads the same side
                // with the same url and value.
                holder.primaryError.retryButton.setOnClickListener(ImageClickListener(holder, imageUrl, value, 0))
            }
            else -> {
                holder.secondaryProgress.visibility = View.GONE
                holder.secondaryError.errorContainer.visibility = View.VISIBLE
                holder.secondaryError.retryButton.setOnClickListener(ImageClickListener(holder, imageUrl, value, 1))
            }
        }
    }
}
