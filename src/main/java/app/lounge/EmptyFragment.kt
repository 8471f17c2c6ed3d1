package app.lounge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.webview.BaseFragment

/**
 * The screen a lounge event link opens when its event has no page: a bare view, without the
 * bottom tabs.
 */
class EmptyFragment : BaseFragment() {

    override fun isShowBottomNavigation(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(requireContext())
}
