/*
 * Turns one of many small zero-argument actions into a single function object. The integer code,
 * fixed at construction, picks the branch, and the branch decides what type `binding` must be cast
 * to. Most branches forward to the bound object (a navigation call, a callback, a view-model
 * method) and return `Unit`. A few return a value: a view-model store owner or an iterator.
 */
package app.settings

import androidx.lifecycle.ViewModelStoreOwner
import app.account.SaveAccountFragment
import app.comicdetail.VolumeActionLambda
import app.comment2.CommentAdapter
import app.episode.BaseViewModel
import app.episode.OfflineDownloadStatus
import app.account2.FragmentCallback
import app.base.MainActivityAction
import app.dispatch4.LazyValueProvider
import app.navigation.FragmentNavigator
import app.reader.ViewerControl
import app.viewmodel.ProfileViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.ui.viewer.common.views.PageController

/**
 * `binding` has no type of its own, so a code paired with an object of the wrong type fails at run
 * time with a ClassCastException at the branch's cast.
 */
class DispatchInvoker(private val binding: Any, private val dispatch: Int) :
    Function0<Any> {
    /**
     * Codes 0, 15 and 16 return a real value; every other branch returns `Unit`, so callers that
     * read the result must know which code they built.
     */
    override fun invoke(): Any {
        when (this.dispatch) {
            // The provider's result is cast to ViewModelStoreOwner; if it returns anything else,
            // this cast throws instead of returning.
            0 -> return (this.binding as LazyValueProvider).invoke() as ViewModelStoreOwner
            1 -> {
                val dialogHost = (binding as BaseFragment).dialogHost()
                // When the fragment has no dialog host, navigation is skipped without error and
                // `Unit` is still returned.
                if (dialogHost != null) {
                    FragmentNavigator.navigate(
                        dialogHost,
                        OptOutSettingFragment()
                    )
                }
                return Unit
            }

            2 -> {
                val dialogHost2 = (binding as BaseFragment).dialogHost()
                if (dialogHost2 != null) {
                    FragmentNavigator.navigate(dialogHost2, SaveAccountFragment())
                }
                return Unit
            }

            // Codes 3, 4, 6 to 11, 20 and 27 all behave alike: they run the wrapped Function0 and
            // drop its result.
            3 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            4 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            // The click callback is nullable, so when no listener is set, the share request does
            // nothing.
            5 -> {
                (binding as PageController).onButtonClicked?.invoke(ViewerControl.SHARE)
                return Unit
            }

            6 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            7 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            8 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            9 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            10 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            11 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            12 -> {
                (binding as ProfileViewModel).refreshData()
                return Unit
            }

            13 -> {
                // The REGISTER status is handed to the view model's event channel; this branch
                // only emits it and does not wait for any handling.
                val registerOfflineDownloadValue = OfflineDownloadStatus.REGISTER
                (binding as BaseViewModel).notifyEvent(registerOfflineDownloadValue)
                return Unit
            }

            // For an Array of three items, code 15 returns an iterator over those three; code 16
            // does the same for any Iterable.
            15 -> return (binding as Array<*>).iterator()
            16 -> return (binding as Iterable<*>).iterator()
            18 -> {
                (binding as VolumeActionLambda).invoke()
                return Unit
            }

            19 -> {
                (binding as VolumeActionLambda).invoke()
                return Unit
            }

            20 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            22 -> {
                (binding as MainActivityAction).invoke()
                return Unit
            }

            24 -> {
                (binding as VolumeActionLambda).invoke()
                return Unit
            }

            26 -> {
                (binding as CommentAdapter).onAction?.invoke()
                return Unit
            }

            27 -> {
                (binding as Function0<*>).invoke()
                return Unit
            }

            // Code 28 and the else branch do the same thing, so unlisted codes such as 14, 17, 21,
            // 23, 25, negatives or values above 28 also cast `binding` to FragmentCallback.
            28 -> {
                (binding as FragmentCallback).invoke()
                return Unit
            }

            else -> {
                (binding as FragmentCallback).invoke()
                return Unit
            }
        }
    }
}
