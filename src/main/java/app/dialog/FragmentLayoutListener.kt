/*
 * A single global-layout callback serves several fragments, and the integer id picks the fragment
 * type and the action. For ids 0 to 4 it runs after the dialog's view has been laid out: it casts
 * the fragment, calls adjustDialogSize and then adjustDialogPosition, and unregisters itself. For
 * id 5 and every other id it schedules a fragment action 200 ms later on the main thread, and then
 * also unregisters itself.
 */
package app.dialog

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.search.FragmentLambda
import app.search.SearchActionHandler
import app.search.SearchFragment
import app.search.SearchResultFragment
import com.calvotor.mage2.ui.search.SearchEditText
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentLayoutListener(private val fragment: Fragment, private val id: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

        // The id must match the fragment's class, or the cast throws ClassCastException: 0
        // NumberPickerDialogFragment, 1 PostCommentConfirmDialog, 2 EpisodePurchaseDialogFragment,
        // 3 SimpleOkDialogFragment, 4 WheelPickerDialogFragment, 5 SearchResultFragment, anything
        // else SearchFragment.
        when (id) {
            0 -> {
                val f = fragment as NumberPickerDialogFragment
                f.adjustDialogSize()
                f.adjustDialogPosition()

                (f.binding!!.first as ConstraintLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            1 -> {
                val f = fragment as PostCommentConfirmDialog
                f.adjustDialogSize()
                f.adjustDialogPosition()

                (f.binding!!.root as ConstraintLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            2 -> {
                val f = fragment as EpisodePurchaseDialogFragment
                f.adjustDialogSize()
                f.adjustDialogPosition()
                f.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            3 -> {
                val f = fragment as SimpleOkDialogFragment
                f.adjustDialogSize()
                f.adjustDialogPosition()

                f.binding!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            4 -> {
                val f = fragment as WheelPickerDialogFragment
                f.adjustDialogSize()
                f.adjustDialogPosition()

                (f.binding!!.first as ConstraintLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            5 -> {
                val application = MageApplication.getInstance()
                val f = fragment as SearchResultFragment
                val action = FragmentLambda(f, 0)
                // Runs the action 200 ms later in the application scope
                application.appScope.launch(Dispatchers.Main) {
                    delay(200L)
                    action()
                }

                f.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            else -> {
                val application = MageApplication.getInstance()
                val f = fragment as SearchFragment
                val action = SearchActionHandler(f, 0)
                // Runs the action 200 ms later in the application scope
                application.appScope.launch(Dispatchers.Main) {
                    delay(200L)
                    action()
                }

                (f.binding!!.searchText as SearchEditText).viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
        }
    }
}
