/*
 * Downloads the images of a comic or an episode, one URL per call. Each URL goes to
 * BaseViewModel.downloadImage together with a DownloadTaskAction that carries the content, title,
 * viewer response and onFinished. Kind 0 casts the view model, content and response to
 * ComicDetailViewModel, ComicDetail and ComicViewerResponse. Any other kind casts them to
 * EpisodeViewModel, Episode and GetViewerResponse, and a mismatch throws ClassCastException.
 */
package app.episode

import app.bookshelf.ui.DownloadTaskAction
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Ref

/**
 * Downloads the next image of [imageUrls], if any is left.
 */
class ImageLoadAction(
    val imageUrls: Iterator<*>,
    val saveImageSequentially: Ref.ObjectRef<*>,
    val viewModel: BaseViewModel,
    val content: Any?,
    val title: Title,
    val viewerResponse: Any?,
    val onFinished: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // When the iterator is exhausted the call does nothing. onFinished is only handed
                // on here and is never called directly.
                if (imageUrls.hasNext()) {
                    val url = imageUrls.next() as String
                    // The action reads saveImageSequentially when it runs, not now, so the
                    // reference may be filled after this call.
                    val action = SaveImageAction(saveImageSequentially, 0)
                    val model = viewModel as ComicDetailViewModel
                    val comic = content as ComicDetail
                    val response = viewerResponse as ComicViewerResponse
                    BaseViewModel.downloadImage(
                        model,
                        url,
                        DownloadTaskAction(model, action, comic, title, response, onFinished)
                    )
                }
            }
            else -> {
                if (imageUrls.hasNext()) {
                    val url = imageUrls.next() as String
                    val action = SaveImageAction(saveImageSequentially, 1)
                    val model = viewModel as EpisodeViewModel
                    val episode = content as Episode
                    val response = viewerResponse as GetViewerResponse
                    BaseViewModel.downloadImage(
                        model,
                        url,
                        DownloadTaskAction(model, action, episode, title, response, onFinished)
                    )
                }
            }
        }
    }
}
