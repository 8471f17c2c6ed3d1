package app.comicdetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.core.common.util.ImageLoader
import app.dialog.BaseDialogFragment

/**
 * Shows the image of the "url_string" argument (a volume cover) whole, on a dark background; a
 * tap closes it.
 */
class ImageViewerFragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(requireContext()).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { closeDialog() }
        }
        ImageLoader.loadImage(imageView, arguments?.getString("url_string"), shouldCenterCrop = false)
        return imageView
    }
}
