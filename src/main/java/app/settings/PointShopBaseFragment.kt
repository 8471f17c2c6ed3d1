/*
 * Fixes page type 2 and a hidden footer for every subclass.
 */
package app.settings

import app.webview.BaseFragment

open class PointShopBaseFragment : BaseFragment() {
    final override fun getPageType(): Int = 2
    final override val isFooterVisible: Boolean = false
}
