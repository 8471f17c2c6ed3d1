package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.mypage.ExpiryItem
import app.mypage.loginSection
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

    private val badge = mutableStateOf<Badge?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold {
                    LazyColumn {
                        // The post history dot shows while the latest like is newer than the one
                        // last seen there.
                        item {
                            ExpiryItem(
                                NavigationActions(this@MyPageFragment, 7),
                                NavigationActions(this@MyPageFragment, 8),
                                NavigationActions(this@MyPageFragment, 9),
                                NavigationActions(this@MyPageFragment, 0),
                                badge,
                            )(this)
                        }
                        if (!PrefsManager.loggedIn) {
                            item { loginSection(NavigationActions(this@MyPageFragment, 2), NavigationActions(this@MyPageFragment, 3)) }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.combinedLive.observe(viewLifecycleOwner) { badge.value = it as Badge? }
        dialogHost()?.setTitle(getString(R.string.toolbar_title_my_page))
    }
}
