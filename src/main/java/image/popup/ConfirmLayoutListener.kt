package image.popup

import android.view.View
import android.widget.ImageView

/**
 * Views of an image popup that shows a primary and a secondary image, each with its own progress
 * view and error block (container plus retry button). ShowErrorTask, HideViewsTask and
 * ImageClickListener switch these views as an image load fails, succeeds or is retried; callbacks
 * is the binding whose onRetry runs before each retry.
 */
class ConfirmLayoutListener(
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
