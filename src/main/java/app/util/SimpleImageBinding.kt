package app.util

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The binding of a layout that holds one view under its root, such as the comic detail carousel's
 * image (comic_detail_carousel_image). kind tells which layout it was made for.
 */
class SimpleImageBinding(
    @JvmField val kind: Int,
    private val root: View,
    @JvmField val view: View,
) : ViewBinding {
    override fun getRoot(): View = root
}
