package app.navigation

import androidx.recyclerview.widget.RecyclerView
import app.bookshelf.ui.DialogHost
import app.webview.BaseFragment

/**
 * Pushes `app.*` screens onto the host activity's stack and ties lists to its go-to-top button.
 * [mask] marks the arguments the caller left at their defaults (false, false for the flags;
 * false, 0 for the list).
 */
object FragmentNavigator {
    fun navigate(host: DialogHost, fragment: BaseFragment, z: Boolean = false, z2: Boolean = false, mask: Int = 0) {
        host.showFragment(fragment, z, z2)
    }

    fun pushFragment(host: DialogHost, fragment: BaseFragment, z: Boolean = false, z2: Boolean = false, mask: Int = 0) =
        navigate(host, fragment, z, z2, mask)

    fun push(host: DialogHost, fragment: BaseFragment, z: Boolean = false, z2: Boolean = false, mask: Int = 0) =
        navigate(host, fragment, z, z2, mask)

    fun navigateTo(host: DialogHost, fragment: BaseFragment, z: Boolean = false, z2: Boolean = false, mask: Int = 0) =
        navigate(host, fragment, z, z2, mask)

    fun showFragment(host: DialogHost, fragment: BaseFragment, z: Boolean = false, z2: Boolean = false, mask: Int = 0) =
        navigate(host, fragment, z, z2, mask)

    fun registerScrollView(host: DialogHost, recyclerView: RecyclerView?, i2: Int = 0, mask: Int = 0) {
        host.attachScrollView(recyclerView, false, i2)
    }

    fun attachScrollingView(host: DialogHost, recyclerView: RecyclerView?, i2: Int = 0, mask: Int = 0) =
        registerScrollView(host, recyclerView, i2, mask)

    fun setScrollTarget(host: DialogHost, recyclerView: RecyclerView?, i2: Int = 0, mask: Int = 0) =
        registerScrollView(host, recyclerView, i2, mask)

    fun attachList(host: DialogHost, recyclerView: RecyclerView?) = registerScrollView(host, recyclerView)
}
