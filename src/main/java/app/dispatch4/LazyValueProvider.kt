/*
 * Acts as a no-argument function whose behavior is fixed by the integer kind passed at
 * construction. Each call casts the stored source to the type that kind expects, then either does
 * a side effect and returns Unit or returns a value. Kinds 12, 19 and 23 to 27 return values: a
 * boolean state, a locale or a ViewModelStoreOwner. Any kind not listed falls to the else branch,
 * which returns the source cast to ResetPasswordFragment. A source of the wrong type for its kind
 * is only caught as a ClassCastException when invoke runs, not when the object is built.
 */
package app.dispatch4

import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelStoreOwner
import app.settings.ProfileFragment
import app.settings.ResetPasswordFragment
import com.kodansha.kmanga.R
import app.dialog.BaseDialogFragment
import app.dialog.DialogFactory
import episode.ChallengesAction
import episode.ChallengesTask
import episode.ChallengesViewModel
import app.purchase.ViewerConfirmArgument
import app.purchase.ComicViewer
import app.purchase.DeviceInfo as LocaleProvider
import eventlist.EventListFragment
import app.state.LoadState
import loading.launchTask
import app.push.PushPermissionFragment as PreNotificationPermissionDialog
import reservation.dialog.ReservationDialogArgumentProvider
import app.titledetail2.TitleDetailClickHandler
import app.titledetail2.TitleIdLambda
import app.comic.model.ForceMasterMode
import app.viewmodel.TitleDetailViewModel2

/**
 * Needed for the unchecked casts to function types and to State<Boolean>.
 */
@Suppress("UNCHECKED_CAST")
class LazyValueProvider(
    private val source: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Kinds 4, 6, 8, 9, 10, 11 and 13 only forward the call to the source. They drop its
            // result and return Unit.
            4 -> {
                (source as ReservationDialogArgumentProvider).invoke()
                return Unit
            }
            6 -> {
                (source as () -> Any?).invoke()
                return Unit
            }
            7 -> {
                (source as TitleDetailViewModel2).loadEpisodes()
                return Unit
            }
            8 -> {
                (source as TitleDetailClickHandler).invoke()
                return Unit
            }
            9 -> {
                (source as TitleDetailClickHandler).invoke()
                return Unit
            }
            10 -> {
                (source as TitleIdLambda).invoke()
                return Unit
            }
            11 -> {
                (source as () -> Any?).invoke()
                return Unit
            }
            12 -> return (source as State<Boolean>).value
            13 -> {
                (source as TitleDetailClickHandler).invoke()
                return Unit
            }
            // Loads events only after the view model is initialized and while its status is not
            // LOADING. So repeated calls during a load don't start a second one.
            15 -> {
                val viewModel = (source as EventListFragment).viewModel
                if (viewModel.initialized) {
                    if (viewModel.status != LoadState.LOADING) {
                        viewModel.loadEvents()
                    }
                }
                return Unit
            }
            // Both actions wrap the same view model: one built with 2 goes into the task, and one
            // built with 0 is the second launchTask argument.
            18 -> {
                val challengesViewModel = source as ChallengesViewModel
                val action = ChallengesAction(challengesViewModel, 2)
                launchTask(
                    ChallengesTask(action, null),
                    ChallengesAction(challengesViewModel, 0)
                )
                return Unit
            }
            // Returns the first-listed locale of the source context's current resource
            // configuration.
            19 -> return (source as LocaleProvider).context.resources.configuration.locales.get(0)
            20 -> {
                val request = source as ViewerConfirmArgument
                val info = request.statusInfo
                // The three request flags go to named parameters, so their position in the call
                // doesn't matter, but each one's target name must be kept when editing.
                ComicViewer.publishViewerEvent(
                    info.titleId,
                    info.episodeId,
                    info.viewingDirection,
                    null,
                    null,
                    ForceMasterMode.FORCE_MASTER,
                    suppressLocked = request.isOfflineViewerPrioritized,
                    origin = request.transitionSource,
                    ignoreMembership = request.updateTitleByAnotherEpisodeViewed,
                )
                return Unit
            }
            21 -> {
                // The result is set before dismissDialog, so it is sent while the dialog is still
                // attached to its fragment manager.
                val bundle = bundleOf("result" to -1)
                val dialog: BaseDialogFragment = source as PreNotificationPermissionDialog
                dialog.setFragmentResult("PreNotificationPermissionDialogDismiss", bundle)
                dialog.dismissDialog()
                return Unit
            }
            // Kinds 23 to 25 run the stored factory on each invoke and cast what it returns, so
            // the owner is resolved lazily. Kind 26 returns the source itself, and kind 27
            // delegates to another provider, which lets providers nest.
            23 -> return (source as () -> Any?)() as ViewModelStoreOwner
            24 -> return (source as () -> Any?)() as ViewModelStoreOwner
            25 -> return (source as () -> Any?)() as ViewModelStoreOwner
            26 -> return source as ViewModelStoreOwner
            27 -> return (source as LazyValueProvider)() as ViewModelStoreOwner
            // If dialogHost() returns null, no dialog is queued and Unit is still returned.
            28 -> {
                val dialog = DialogFactory.newResDialog(
                    titleResId = R.string.common_dialog_title_profile,
                    messageResId = R.string.profile_dialog_message_saved,
                    resultListenerKey = "request_key_profile_save_dialog"
                )
                (source as ProfileFragment).dialogHost()?.enqueueDialog(dialog)
                return Unit
            }
            else -> return (source as ResetPasswordFragment)
        }
    }
}
