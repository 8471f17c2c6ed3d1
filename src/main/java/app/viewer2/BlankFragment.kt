/*
 * A fragment whose view is an empty plain View built from its context; it reports back navigation
 * and swipe as enabled and full screen as off.
 */
package app.viewer2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.webview.BaseFragment

class BlankFragment : BaseFragment() {
    override fun isBackEnabled(): Boolean = true

    override fun isFullScreen(): Boolean = false

    override fun isSwipeEnabled(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = View(context)
}
