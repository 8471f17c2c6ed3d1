package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.mypage.PointTicketContent
import app.purchase.SwitchLambda
import app.theme.AppScaffold
import app.viewmodel.ProfileViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.R

/**
 * The MyPage tab: the profile entry, the login section, the user's points and tickets, the menu
 * (notices, post history, setting, help) and the recommended titles ([PointTicketContent]). Every
 * entry opens its screen through [NavigationActions], numbered in the order the content takes them;
 * a recommended title opens its page through SwitchLambda 8, which holds this fragment.
 */
class MyPageFragment : BaseFragment() {

    val viewModelLazy: Lazy<ProfileViewModel> = viewModels()
    val viewModel: ProfileViewModel by viewModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold {
                    val actions = remember { (0..9).map { NavigationActions(this@MyPageFragment, it) } }
                    PointTicketContent(
                        viewModel,
                        actions[1], actions[2], actions[3], actions[4], actions[5],
                        actions[6], actions[7], actions[8], actions[9], actions[0],
                        SwitchLambda(this@MyPageFragment, 8),
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each return to the tab loads the points, tickets, account and badges again.
        viewModel.refreshData()
        dialogHost()?.setTitle(getString(R.string.toolbar_title_my_page))
    }
}
