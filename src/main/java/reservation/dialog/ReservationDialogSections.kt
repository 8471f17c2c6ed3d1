package reservation.dialog

import androidx.compose.runtime.Composable
import app.ui.nodes.NodeComposables

class ReservationDialogSections(
  private val fragment: ReservationResultFragment,
  private val caseIndex: Int,
) {

  @Composable
  operator fun invoke() {
    // 0 is buy completion, 1 cancel confirmation, 2 cancel completion. Any other index shows the
    // error dialog.
    when (caseIndex) {
      0 -> {
        NodeComposables.BuyCompletionDialog(with(fragment) { onCloseClick })
      }
      1 -> {
        // The back handler comes first and the retry handler second.
        NodeComposables.CancelConfirmDialog(
          with(fragment) { onBackClick },
          with(fragment) { onRetryClick }
        )
      }
      2 -> {
        NodeComposables.CancelCompletionDialog(with(fragment) { onCloseClick })
      }
      else -> {
        NodeComposables.ErrorDialog(with(fragment) { onBackClick })
      }
    }
  }
}
