/*
 * Shows the comment history screen as a Compose pager. onCreateView hosts the content in a
 * ComposeView and passes the sort orders, the pager state and this fragment to EpisodeScreenLambda
 * kind 0, which reads viewModel back from the fragment. onViewCreated then sets the toolbar title
 * and runs the shared setupScreen step.
 */
package app.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.callback2.ClickAction
import androidx.compose.foundation.pager.rememberPagerState
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder
import app.util.helpers.AppUtils
import com.kodansha.kmanga.R

class CommentHistoryFragment : BaseFragment() {
    override fun getTabCount(): Int = 3
    override fun isToolbarShown(): Boolean = true
    override fun getRequestCode(): Int = 2

    /**
     * Created only on first read; EpisodeScreenLambda kind 0 casts its value to String, so any
     * other value fails with ClassCastException when composed.
     */
    val viewModel: Lazy<Any?> = AppUtils.createUnsafeLazy(ClickAction(this, 3))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val view = ComposeView(context).apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed, so it is
            // released with the fragment's view rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // One pager page per sort order, popular first, under a tab row.
            setContent {
                val sortOrders = SortOrder.values().toList()
                // The page count comes from the enum, so adding a SortOrder value adds a page.
                val pagerState = rememberPagerState { sortOrders.size }
                EpisodeScreenLambda(sortOrders, pagerState, this@CommentHistoryFragment, 0)()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = toolbarHost()
        // When toolbarHost() returns null the title is skipped, but setupScreen still runs.
        if (activity != null) {
            val title = getString(R.string.toolbar_comment_history)
            activity.setToolbarTitle(title)
        }
        app.webview.BaseFragment.setupScreen(this, 58)
    }
}
