package app.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.content2.DispatchLambda
import app.schedule.ComicScheduleScreen
import app.viewmodel.ArticleViewModelFactory
import app.viewmodel.EpisodeCountViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.terms.DispatchLambda as LoadMoreAction

/**
 * The new comics schedule, opened from the top screen's new comic section: the reserved comics
 * in a grid, a page at a time as the list is scrolled to its end. A tap on a comic opens its title
 * on the comics tab at that volume.
 */
class ComicReservationFragment : BaseFragment() {

    /** The reservation list, in the server's default order (an empty sort). */
    val viewModel: EpisodeCountViewModel by lazy {
        ViewModelProvider(this, ArticleViewModelFactory(""))[EpisodeCountViewModel::class.java]
    }

    fun getBaseActivity(): MainActivity? = activity as? MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ComicScheduleScreen(
                    viewModel = viewModel,
                    onClickItem = { DispatchLambda(this@ComicReservationFragment, 19).invoke(it) },
                    onLoadMore = { LoadMoreAction(this@ComicReservationFragment, 17).invoke() },
                )
            }
        }
}
