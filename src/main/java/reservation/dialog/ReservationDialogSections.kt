/*
 * Composes the dialog node for a case index, passing in fragment actions: 0 buy completion, 1
 * cancel confirm, 2 cancel completion, anything else error.
 */
package reservation.dialog

import androidx.compose.runtime.Composable
import app.ui.nodes.NodeComposables

class ReservationDialogSections(
  private val fragment: ReservationResultFragment,
  private val caseIndex: Int,
) {

  @Composable
  operator fun invoke() {
    when (caseIndex) {
      0 -> {
        NodeComposables.BuyCompletionDialog(fragment.negativeAction)
      }
      1 -> {
        // Only the confirm dialog takes two actions, dismiss then positive.
        NodeComposables.CancelConfirmDialog(
          fragment.dismissAction,
          fragment.positiveAction
        )
      }
      2 -> {
        NodeComposables.CancelCompletionDialog(fragment.negativeAction)
      }
      else -> {
        NodeComposables.ErrorDialog(fragment.dismissAction)
      }
    }
  }
}
