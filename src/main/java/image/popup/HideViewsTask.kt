/*
 * Hides the loading and error views of an ImagePairViews when run as a callback, with kind
 * choosing what to clear. Kinds 0 and 3 clear the primary progress and error, while 1 and any
 * unlisted value clear the secondary ones.
 */
package image.popup

import android.view.View

class HideViewsTask(private val holder: ImagePairViews, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                holder.primaryProgress.visibility = View.GONE
                holder.primaryError.errorContainer.visibility = View.GONE
            }
            1 -> {
                holder.secondaryProgress.visibility = View.GONE
                holder.secondaryError.errorContainer.visibility = View.GONE
            }
            // Kinds 2 and 4 hide only the error container and leave the progress view as it is.
            2 -> holder.primaryError.errorContainer.visibility = View.GONE
            3 -> {
                holder.primaryProgress.visibility = View.GONE
                holder.primaryError.errorContainer.visibility = View.GONE
            }
            4 -> holder.secondaryError.errorContainer.visibility = View.GONE
            else -> {
                holder.secondaryProgress.visibility = View.GONE
                holder.secondaryError.errorContainer.visibility = View.GONE
            }
        }
    }
}
