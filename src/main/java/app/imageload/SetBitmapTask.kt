/*
 * Applies a loaded bitmap to an ImageView only while its tag still equals the url, then reports
 * the bitmap's width and height.
 */
package app.imageload

import android.graphics.Bitmap
import android.util.Size
import android.widget.ImageView

internal class SetBitmapTask(
    private val imageView: ImageView,
    private val url: String,
    private val bitmap: Bitmap,
    private val onSizeReady: ((Size) -> Unit)?
) {
    suspend fun execute() {
        if (imageView.tag == this.url) {
            imageView.setImageBitmap(this.bitmap)
            val size = Size(bitmap.width, bitmap.height)
            onSizeReady?.invoke(size)
        }
    }
}
