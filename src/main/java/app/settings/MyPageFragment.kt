package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.mypage.loginSection
import app.mypage.topMenu
import app.prefs2.PrefsManager
import app.theme.AppScaffold
import app.viewmodel.Badge
import app.viewmodel.ProfileViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.R

/**
 * The MyPage tab: the menu (notices, post history, settings, help) and, for a user who is not
 * logged in, the login and account-registration buttons. Every entry opens its screen through
 * [NavigationActions].
 */
class MyPageFragment : BaseFragment() {

    val viewModel: ProfileViewModel by viewModels()

    private var badge by mutableStateOf<Badge?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold {
                    Column(Modifier.verticalScroll(rememberScrollState())) {
                        topMenu(
                            badge,
                            NavigationActions(this@MyPageFragment, 7),
                            NavigationActions(this@MyPageFragment, 8),
                            NavigationActions(this@MyPageFragment, 9),
                            NavigationActions(this@MyPageFragment, 0),
                            badge?.latestLikeTime != null,
                        )
                        if (!PrefsManager.loggedIn) {
                            loginSection(NavigationActions(this@MyPageFragment, 2), NavigationActions(this@MyPageFragment, 3))
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.combinedLive.observe(viewLifecycleOwner) { badge = it as Badge? }
        dialogHost()?.setTitle(getString(R.string.toolbar_title_my_page))
    }
}
