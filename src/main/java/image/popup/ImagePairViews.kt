package image.popup

import android.view.View
import android.widget.ImageView

/**
 * Views of a primary and a secondary image (a horizontal viewer page's right and left pages, or an
 * image popup's), each with its own progress view and error block (container plus retry button).
 * ShowErrorTask, HideViewsTask and ImageClickListener switch these views as an image load fails,
 * succeeds or is retried; callbacks is the binding whose onRetry runs before each retry.
 */
class ImagePairViews(
    val primaryImage: ImageView,
    val primaryProgress: View,
    val primaryError: ErrorViews,
    val secondaryImage: ImageView,
    val secondaryProgress: View,
    val secondaryError: ErrorViews,
    val callbacks: Any?
) {
    /** The error block shown over one image when its load fails. */
    class ErrorViews(val errorContainer: View, val retryButton: View)
}
