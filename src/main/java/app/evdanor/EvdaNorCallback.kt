/*
 * Routes values observed by BulkPurchaseFragment to one handler per caseIndex. Each instance is
 * bound to a single case, so the value passed in must be of the type that case casts to. Case 0
 * handles the status of the bulk-purchase request that FragmentResultCallback starts. The
 * isSelectionDirty flag is shared state: a failed purchase in case 0 sets it, and case 4 consumes
 * it to call observeMediatorData once more. The default case checks the selection and either shows
 * the limit dialog or waits for one volume-selection value before opening the point-back
 * confirmation.
 */
package app.evdanor

import app.state.Resource
import app.dialog.DialogFactory
import app.viewer3.observeOnce
import app.comic.model.PointStatus
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title

internal class EvdaNorCallback(private val fragment: BulkPurchaseFragment, private val caseIndex: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast is unchecked. Only status ordinals 1 and 2 cause any action, and every
                // other status is ignored.
                val resource = p1 as Resource<*>
                val ordinal = resource.status.ordinal
                // 1: purchase finished, 2: purchase failed
                if (ordinal == 1) {
                    val dialog = DialogFactory.newResDialog(
                        R.string.bulk_buy_dialog_title_buy_completed,
                        R.string.bulk_buy_dialog_message_buy_completed,
                        false,
                        resultListenerKey = "request_key_buy_complete_dialog"
                    )
                    fragment.dialogHost()?.showDialog(dialog)
                } else if (ordinal == 2) {
                    fragment.viewModel.handlePurchaseError()
                    // Marking the selection dirty lets the next true value in case 4 call
                    // observeMediatorData again.
                    fragment.isSelectionDirty = true
                }
            }
            1 -> {
                val title = p1 as Title
                fragment.dialogHost()?.setPageTitle(title.titleName)
            }
            2 -> {
                val isAllItemSelected = p1 as Boolean
                fragment.showSelectAllStatusMessage(if (isAllItemSelected) fragment.resources.getString(R.string.bulk_buy_deselect_all) else fragment.resources.getString(R.string.bulk_buy_select_all))
            }
            3 -> {
                val liveData = fragment.viewModel.purchasedIdsSource
                // Writing the current value back makes the LiveData notify its observers again,
                // even though the value has not changed.
                liveData.setValue(liveData.getValue())
            }
            4 -> {
                // The flag is cleared before the confirmation opens, so it opens at most once.
                if (p1 as Boolean && fragment.isSelectionDirty) {
                    fragment.isSelectionDirty = false
                    BulkPurchaseFragment.observeMediatorData(fragment)
                }
            }
            5 -> fragment.selectedEpisodeIds = (p1 as List<Int>).toIntArray()
            else -> {
                val title = p1 as Title
                val purchasedIds = fragment.viewModel.selectedItems.value
                // A null list counts as zero selected items, so nothing further happens.
                val selectedItems = if (purchasedIds == null) 0 else purchasedIds.size
                val purchasedEpisodes = (fragment.viewModel.selectedEpisodesSummary.value as Int?) ?: 0
                val selectedEpisodes = (fragment.viewModel.totalPoints.value) ?: 0
                var evdaNorState = fragment.viewModel.pointBackText.value
                if (evdaNorState == null) {
                    evdaNorState = ""
                }

                var selectedItemsDisplay = fragment.viewModel.pointStatus.value
                if (selectedItemsDisplay == null) {
                    selectedItemsDisplay = PointStatus.EMPTY
                }

                // Both counts must be positive, or the tap does nothing and shows no dialog. For
                // example, 3 selected items with a summary of 0 does nothing.
                if (purchasedEpisodes > 0 && selectedItems > 0) {
                    // The limit is inclusive: 500 items go on to the confirmation, and 501 show
                    // the limit dialog.
                    if (selectedItems > 500) {
                        val dialog = DialogFactory.newResDialog(
                            R.string.error_title_buying,
                            R.string.bulk_buy_dialog_message_one_time_buy_limit,
                            false,
                            resultListenerKey = "request_key_buy_max_select_exceed_dialog"
                        )
                        fragment.dialogHost()?.showDialog(dialog)
                    } else {
                        val liveData = fragment.viewModel.getVolumeSelection()
                        // The counts, text and status are captured now. The confirmation uses only
                        // the first value that getVolumeSelection emits.
                        liveData.observeOnce(PointBackConfirmLambda(fragment, title, selectedItems, purchasedEpisodes, selectedEpisodes, evdaNorState, selectedItemsDisplay))
                    }
                }
            }
        }
    }
}
