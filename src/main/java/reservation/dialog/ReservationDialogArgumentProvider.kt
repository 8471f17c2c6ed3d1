/*
 * Exposes a fragment and case index as a no-argument function that reads an argument or runs a
 * dialog action.
 */
package reservation.dialog

import app.callback2.MultiActionHandler
import app.capi.LiveDataUtils

class ReservationDialogArgumentProvider(
  private val fragment: ReservationResultFragment,
  private val caseIndex: Int,
) : () -> Any? {

  /**
   * Cases 2 to 4 act and return Unit; others read arguments, yielding 0 or an empty string when
   * arguments is null.
   */
  override fun invoke(): Any? = when (caseIndex) {
    0 -> fragment.arguments?.getInt("comic_id") ?: 0
    1 -> fragment.arguments?.getString("dialog_type") ?: ""
    2 -> {
      fragment.closeDialog()
      Unit
    }
    3 -> {
      val viewModel = fragment.viewModel
      // The comic id comes from a fresh case-0 provider.
      val liveData = repository.value.cancelReservation(ReservationDialogArgumentProvider(fragment, 0)() as Int)
      viewModel.observerRegistry.observe(LiveDataUtils.toMediator(liveData))
      LiveDataUtils.observeWith(liveData, MultiActionHandler(fragment, 10))
      fragment.closeDialog()
      Unit
    }
    4 -> {
      fragment.statusViewModel.loadEpisodes()
      fragment.closeDialog()
      Unit
    }
    5 -> fragment.arguments?.getInt("reservation_point") ?: 0
    else -> fragment.arguments?.getInt("title_id") ?: 0
  }
}
