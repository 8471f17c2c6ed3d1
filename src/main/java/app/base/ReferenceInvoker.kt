/*
 * Dispatches on kind to one UI action on the receiver: back navigation for the main activity,
 * hiding search input, toolbar clicks, running downloads, confirmation dialogs, and toggling
 * selections. The seven-argument constructor keeps only kind and receiver. The receiver's type
 * must match the kind, or the cast throws ClassCastException.
 */
package app.base

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import bookcase.BookcaseFragment
import app.dorsatec.EvdaNorFragment
import app.evdanor.BulkPurchaseFragment
import app.purchase.BookshelfRepository
import app.purchase.NotificationBus
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.download.DownloadRequest
import app.download.DownloadSession
import app.search.SearchFragment
import app.search.SearchResultFragment
import app.viewer2.BaseViewerFragment
import app.webview.BaseFragment
import kotlinx.coroutines.launch

/**
 * Each kind wraps one callback and returns Unit.
 */
class ReferenceInvoker(val kind: Int, private val receiver: Any) : () -> Any {

    /** The bound function reference form: [kind] picks the callback and the rest names it. */
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : this(kind, receiver)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val closeDrawersIfNeeded = receiver as MainActivity
                // While navigation is locked, a back press does nothing at all.
                if (closeDrawersIfNeeded.isNavigationLocked) {
                    return Unit
                }

                // With two or more entries, the entry below the top is read before popping; if it
                // is the base viewer, it is popped too. Example: stack [A, BaseViewer, C] pops C
                // and then BaseViewer, landing on A.
                val entriesToBackAfterNext: FragmentManager.BackStackEntry
                if (closeDrawersIfNeeded.supportFragmentManager.backStackEntryCount > 1) {
                    entriesToBackAfterNext = closeDrawersIfNeeded.supportFragmentManager.getBackStackEntryAt(
                        closeDrawersIfNeeded.supportFragmentManager.backStackEntryCount - 2
                    )
                    closeDrawersIfNeeded.supportFragmentManager.popBackStack()
                    if (entriesToBackAfterNext.name == BaseViewerFragment::class.simpleName) {
                        closeDrawersIfNeeded.supportFragmentManager.popBackStack()
                    }
                    return Unit
                }

                // With a single entry and a pending launch state, back pops it, shows home and
                // resets the launch state instead of exiting.
                if (closeDrawersIfNeeded.supportFragmentManager.backStackEntryCount == 1 &&
                    MageApplication.getInstance().launchState.isPending
                ) {
                    closeDrawersIfNeeded.supportFragmentManager.popBackStack()
                    closeDrawersIfNeeded.showHome()
                    MageApplication.getInstance().launchState.reset()
                    return Unit
                }

                // Exiting takes two back presses within the guard window. The first starts
                // ExitGuardCoroutine and shows a toast; the second, while isExitConfirmPending is
                // still true, finishes the app.
                if (closeDrawersIfNeeded.isExitConfirmPending) {
                    closeDrawersIfNeeded.finishApp(true)
                } else {
                    closeDrawersIfNeeded.lifecycleScope.launch {
                        ExitGuardCoroutine(closeDrawersIfNeeded).run()
                    }
                    Toast.makeText(closeDrawersIfNeeded, R.string.toast_message_confirm_finish, Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            1 -> {
                SearchResultFragment.hideInputAndResetToolbar(receiver as SearchResultFragment)
                return Unit
            }
            2 -> {
                SearchFragment.hideInputAndResetToolbar(receiver as SearchFragment)
                return Unit
            }
            3 -> {
                (receiver as BaseFragment).onToolbarButtonClick()
                return Unit
            }
            4 -> {
                (receiver as BaseFragment).onToolbarButtonClick()
                return Unit
            }
            5 -> {
                (receiver as BaseFragment).onToolbarButtonClick()
                return Unit
            }
            6 -> {
                (receiver as DownloadRequest).execute()
                return Unit
            }
            7 -> {
                (receiver as DownloadSession).execute()
                return Unit
            }
            8 -> {
                (receiver as BaseFragment).onToolbarButtonClick()
                return Unit
            }
            // Kind 9: only when the count value is exactly 2 is a yes/no delete-all confirmation
            // posted on NotificationBus, and its answer comes back under the listener key. A null
            // or any other value falls back to the toolbar click.
            9 -> {
                val fragment6 = receiver as BookcaseFragment
                val bookcaseViewModel = fragment6.bookcaseViewModel
                val tabIndex = bookcaseViewModel.countLiveData.value
                if (tabIndex == null || tabIndex != 2) {
                    fragment6.onToolbarButtonClick()
                } else {
                    val string = fragment6.resources.getString(R.string.common_dialog_title_confirm)
                    val string2 = fragment6.resources.getString(R.string.viewed_title_history_dialog_message_delete_confirm)
                    NotificationBus.postEvent(
                        DialogFactory.newTextDialog(
                            string,
                            string2,
                            false,
                            DialogType.DIALOG_YES_NO,
                            resultListenerKey = "request_key_viewed_history_confirm_all_delete"
                        )
                    )
                }
                return Unit
            }
            // Kind 13: a true pointLive clears the id list, while false or null refreshes the ids.
            13 -> {
                val viewModel = (receiver as EvdaNorFragment).viewModel
                if (viewModel.pointLive.value == true) {
                    viewModel.comicIdsLive.value = emptyList()
                } else {
                    viewModel.refreshIds()
                }
                return Unit
            }
            14 -> {
                val fragment = receiver as BaseFragment
                // Local data may only be deleted while no download is queued
                if (BookshelfRepository.tasks.firstOrNull() == null) {
                    // firstOrNull() == null means no task is queued. With any task present no
                    // dialog is shown and the click has no effect.
                    val dialog = DialogFactory.newResDialog(
                        R.string.common_dialog_title_confirm,
                        R.string.bookshelf_dialog_message_delete_dl_data_confirm,
                        dialogType = DialogType.DIALOG_OK_CANCEL,
                        resultListenerKey = "request_key_delete_local_data_confirm_dialog"
                    )
                    // With no host activity, the dialog is dropped.
                    fragment.hostActivity()?.showDialog(dialog)
                }
                return Unit
            }
            else -> {
                // Every kind not matched above acts as a select-all toggle on the bulk purchase
                // list. It does nothing while either the episode list or the selection is null.
                val viewModel = (receiver as BulkPurchaseFragment).viewModel
                val list = viewModel.sortedEpisodes.value as List<*>?
                if (list != null) {
                    val selectedLive = viewModel.selectedItems as MutableLiveData<List<Int>>
                    val selected = selectedLive.value
                    if (selected != null) {
                        val mutableList = selected.toMutableList()
                        // Equal sizes mean everything is selected, so the selection is published
                        // empty; otherwise refreshEpisodeIds rebuilds it. Example: 5 episodes with
                        // 5 selected become none, while 3 selected calls refreshEpisodeIds.
                        if (mutableList.size == list.size) {
                            mutableList.clear()
                            selectedLive.value = mutableList
                        } else {
                            mutableList.clear()
                            viewModel.refreshEpisodeIds()
                        }
                    }
                }
                return Unit
            }
        }
    }
}
