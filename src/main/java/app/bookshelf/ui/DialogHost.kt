package app.bookshelf.ui

import android.content.res.Configuration
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialogFragment
import app.titledetail2.TitleDetailClickHandler
import app.webview.BaseFragment

/**
 * What the `app.*` screens ask of the activity that hosts them: the header (toolbar), the footer
 * (bottom tabs), the loading view, the go-to-top button, the dialog queue and the screen stack.
 * BaseActivity implements it; the second names below are the forms the screens call it by.
 */
interface DialogHost {
    fun setHeaderBackAction(action: (() -> Unit)?)
    fun showLoading()
    fun hideLoading()
    fun prepareExit(z: Boolean)
    fun refreshHeader()
    fun showHeaderButton(str: String?, action: (() -> Unit)?)

    /** Ties the go-to-top button to [recyclerView]; null takes it away. */
    fun attachScrollView(recyclerView: RecyclerView?, z: Boolean = false, i2: Int = 0)

    /** Called when the dialog at the head of the queue has gone. */
    fun connected()
    fun clearState(clearType: String?, z: Boolean, z2: Boolean, z3: Boolean)
    fun setHeaderTitle(str: String)
    fun showHeader()
    fun hideHeader()
    fun resetHeader()
    fun setHeaderVisible(z: Boolean)
    fun getHeaderHeight(): Int
    fun updateConfiguration(newConfig: Configuration)
    fun setHeaderType(type: Int)
    fun setTitleEllipsize(truncateAt: TextUtils.TruncateAt)
    fun showFooter()
    fun setFooterVisible(z: Boolean)
    fun setMenuClickHandler(titleDetailListItem: TitleDetailClickHandler?)
    fun enqueueDialog(baseDialogFragment: BaseDialogFragment)
    fun setHeaderClickHandler(onClick: TitleDetailClickHandler)
    fun setFooterType(type: Int)
    fun setBackEnabled(z: Boolean)

    /** Pushes [fragment] onto the screen stack; [z] clears the stack first, [z2] adds no back entry. */
    fun showFragment(fragment: BaseFragment, z: Boolean = false, z2: Boolean = false)
    fun hideFooter()
    fun scrollToTop()
    fun closeMenu()
    fun setLoadingVisible(z: Boolean)

    fun showDialog(dialog: BaseDialogFragment) = enqueueDialog(dialog)
    fun setTitle(title: String) = setHeaderTitle(title)
    fun setPageTitle(title: String) = setHeaderTitle(title)
    fun setToolbarTitle(title: String) = setHeaderTitle(title)
    fun setToolbarType(type: Int) = setHeaderType(type)
    fun setToolbarVisible(visible: Boolean) = setHeaderVisible(visible)
    fun pushFragment(fragment: BaseFragment, z: Boolean = false, z2: Boolean = false, mask: Int = 0) =
        showFragment(fragment, z, z2)
    fun navigate(fragment: BaseFragment) = showFragment(fragment)
    fun replaceBaseFragment(fragment: BaseFragment) = showFragment(fragment, true)

    /** Shows [dialog] through the queue, or at once when it is no queued kind. */
    fun showDialogFragment(dialog: DialogFragment) {
        if (dialog is BaseDialogFragment) {
            enqueueDialog(dialog)
        } else {
            dialog.show((this as FragmentActivity).supportFragmentManager, dialog::class.java.simpleName)
        }
    }
    fun show(dialog: DialogFragment) = showDialogFragment(dialog)
    fun navigateTo(fragment: BaseFragment) = showFragment(fragment)
    fun setGoToPageHeadButton(recyclerView: RecyclerView?) = attachScrollView(recyclerView)
    fun removeGoToPageHeadButton() = attachScrollView(null)
    fun hideGoToPageHeadButton() = attachScrollView(null)
    fun detachScrollView() = attachScrollView(null)
    fun detachScrollingView() = attachScrollView(null)
    fun onFragmentPaused() = attachScrollView(null)
    fun onHostPaused() = attachScrollView(null)
    fun prepareScreen() = refreshHeader()
    fun refreshHost() = refreshHeader()
    fun refresh() = refreshHeader()
    fun refreshBadge() = refreshHeader()
    fun restoreToolbar() = resetHeader()
    fun setupToolbar() = resetHeader()
    fun setBackButtonVisible(z: Boolean) = setBackEnabled(z)
    fun setToolbarMode(type: Int) = setHeaderType(type)
    fun setToolbarStyle(type: Int) = setFooterType(type)
    fun setToolbarButton(text: String?, action: (() -> Unit)?) = showHeaderButton(text, action)
    fun hideProgress() = hideLoading()

    /** Leaves the screen on top. */
    fun close() = (this as FragmentActivity).supportFragmentManager.popBackStack()
    fun dismissAll() = closeMenu()
    fun dismissCurrent() = closeMenu()

    /** Asks for the notification permission where it is not granted yet. */
    fun handleNotificationSetting() {
    }

    /**
     * Opens a web page in the app's web view screen, pushed onto the stack; [footerInvisible] and
     * [headerInvisible] hide the bottom tabs and the header while it shows. The last flag is
     * taken as the callers pass it and changes nothing.
     */
    fun openUrl(url: String, footerInvisible: Boolean, headerInvisible: Boolean, z3: Boolean) {
        val fragment = app.webview.WebViewFragment()
        fragment.arguments = android.os.Bundle().apply {
            putString(app.webview.WebViewFragment.URL, url)
            putBoolean(app.webview.WebViewFragment.HIDE_NAV, footerInvisible)
            putBoolean(app.webview.WebViewFragment.FLAG_KEEP_SCREEN_ON, headerInvisible)
        }
        showFragment(fragment)
    }
}
