package base.app.core.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import com.calvotor.mage2.ui.common.dialog.DialogBase

/**
 * What the `com.calvotor.mage2.ui.*` screens and dialogs ask of the activity that hosts them:
 * the screen stack, the toolbar, the bottom navigation, the go-to-top button and the dialogs.
 * MainActivity implements it; the second names at the end are the forms some screens call.
 */
interface ActivityInteraction {
    /** Pushes [fragment] as a new screen over the current one. */
    fun addFragment(fragment: Fragment)

    /** Shows [fragment] in place of the current screen. */
    fun replace(fragment: Fragment)

    /** Makes [fragment] the root screen, in place of the whole stack. */
    fun replaceFragment(fragment: Fragment)

    /** Goes one screen back. */
    fun onBack()

    fun requestToShowDialog(dialog: DialogBase)
    fun onDismissDialog()
    fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun setToolbarTitle(title: String)
    fun showToolbarLogo()
    fun hideToolbar()
    fun expandToolbar(expand: Boolean)
    fun toolbarActionEnabled(enabled: Boolean)
    fun setToolbarLeftSideButtonType(type: ToolbarButtonType)
    fun setToolbarRightSideButtonType(type: ToolbarRightSideButtonType)
    fun registerToolbarRightSideIconButton(onClick: (() -> Unit)?)
    fun registerToolbarRightSideText(text: String, onClick: (() -> Unit)?)
    fun unregisterToolbarRightSideButton()
    fun toolbarRightSideButtonEnabled(enabled: Boolean)

    fun setBottomNavigationVisible(visible: Boolean)

    /** Refreshes the badges of the bottom tabs; [titleId] is the title just looked at, if any. */
    fun updateBottomNavigationBadge(titleId: Int?)

    /** Shows the go-to-top button while [view] is scrolled down; a tap scrolls it to the top. */
    fun registerRecyclerViewToGoToHeadButton(view: View, smoothScroll: Boolean = true, marginBottomResId: Int = 0)
    fun unregisterRecyclerViewFromGoToHeadButton()

    fun onFragmentConfigurationChanged(newConfig: Configuration)

    /** Queues the dialogs that the top page shows at start (notices, consent, review). */
    fun setUpTopPageConfirmDialogs()

    fun openFragment(fragment: Fragment) = addFragment(fragment)
    fun transitionFragment(fragment: Fragment) = addFragment(fragment)
    fun transitToFragment(fragment: Fragment) = addFragment(fragment)
    fun nextFragment(fragment: Fragment) = addFragment(fragment)
    fun registerRecyclerViewForGoToHeadButton(view: View, smoothScroll: Boolean = true, marginBottomResId: Int = 0) =
        registerRecyclerViewToGoToHeadButton(view, smoothScroll, marginBottomResId)
    fun registerScrollViewToGoToHeadButton(view: View, smoothScroll: Boolean = true, marginBottomResId: Int = 0) =
        registerRecyclerViewToGoToHeadButton(view, smoothScroll, marginBottomResId)
    fun registerScrollingViewToGoToHeadButton(view: View, smoothScroll: Boolean = true, marginBottomResId: Int = 0) =
        registerRecyclerViewToGoToHeadButton(view, smoothScroll, marginBottomResId)

    /** The main thread's handler that a screen hands a result to (the subscription page's purchase). */
    val handler: CallbackHandler? get() = CallbackHandler.main
}
