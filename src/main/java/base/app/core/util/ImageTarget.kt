package base.app.core.util

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Shows a loaded bitmap in [view] while the view still waits for [url]: a recycled view tagged
 * with another url by then keeps its image.
 */
class ImageTarget(private val view: ImageView, private val url: String) : (String, Bitmap) -> Unit {
    override fun invoke(loadedUrl: String, bitmap: Bitmap) {
        if (view.tag == url && loadedUrl == url) {
            view.setImageBitmap(bitmap)
        }
    }
}
