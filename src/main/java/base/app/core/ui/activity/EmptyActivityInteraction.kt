/*
 * Gives dialogs an ActivityInteraction to call when nothing hosts them. Each method it overrides
 * has an empty body, so fragment, toolbar, navigation and dialog requests are dropped without any
 * error.
 */
package base.app.core.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import com.calvotor.mage2.ui.common.dialog.DialogBase

/** Does nothing: for dialogs that may be shown where no ActivityInteraction hosts them. */
class EmptyActivityInteraction : ActivityInteraction {
    override fun addFragment(fragment: Fragment) {}
    override fun replace(fragment: Fragment) {}
    override fun replaceFragment(fragment: Fragment) {}
    override fun onBack() {}
    /**
     * A dialog passed here is never shown, and the dismiss and result callbacks below do nothing,
     * so a caller waiting for a dialog result gets none.
     */
    override fun requestToShowDialog(dialog: DialogBase) {}
    override fun onDismissDialog() {}
    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun setToolbarTitle(title: String) {}
    override fun showToolbarLogo() {}
    override fun hideToolbar() {}
    override fun expandToolbar(expand: Boolean) {}
    override fun toolbarActionEnabled(enabled: Boolean) {}
    override fun setToolbarLeftSideButtonType(type: ToolbarButtonType) {}
    override fun setToolbarRightSideButtonType(type: ToolbarRightSideButtonType) {}
    /**
     * The click lambda is neither kept nor called, so registering a right-side button wires
     * nothing.
     */
    override fun registerToolbarRightSideIconButton(onClick: (() -> Unit)?) {}
    override fun registerToolbarRightSideText(text: String, onClick: (() -> Unit)?) {}
    override fun unregisterToolbarRightSideButton() {}
    override fun toolbarRightSideButtonEnabled(enabled: Boolean) {}
    override fun setBottomNavigationVisible(visible: Boolean) {}
    override fun updateBottomNavigationBadge(titleId: Int?) {}
    /**
     * The view is not kept, so the matching unregister has nothing to release.
     */
    override fun registerRecyclerViewToGoToHeadButton(view: View, smoothScroll: Boolean, marginBottomResId: Int) {}
    override fun unregisterRecyclerViewFromGoToHeadButton() {}
    override fun onFragmentConfigurationChanged(newConfig: Configuration) {}
    override fun setUpTopPageConfirmDialogs() {}
}
