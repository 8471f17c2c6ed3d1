/*
 * Hosts a Compose dialog inside a DialogFragment. onCreateView returns a ComposeView whose content
 * loads the image at the imageUrl argument through Coil and hands the resulting painter to
 * ContentLambda, which draws the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

class ComposeFragment : BaseDialogFragment() {

    companion object {
        @Composable
        fun renderDialogContent(
            fragment: ComposeFragment,
            message: String,
        ) {
            // The parameter named message carries the image URL, which becomes the Coil request
            // data.
            val requestData = ImageRequest.Builder(LocalContext.current)
                .data(message)
                .build()
            // The painter is kept across recompositions, and its state changes as the load goes
            // on; readers of that state recompose.
            val imageState = rememberAsyncImagePainter(requestData)
            // BoxWithConstraints supplies the BoxWithConstraintsScope that invokeDialog takes.
            BoxWithConstraints {
                ContentLambda(fragment, imageState).invokeDialog(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // The dialog shows the image of the "imageUrl" argument.
            setContent { renderDialogContent(this@ComposeFragment, arguments?.getString("imageUrl") ?: "") }
        }
    }
}
