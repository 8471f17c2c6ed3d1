/*
 * Shows the Compose ranking pager inside a classic view hierarchy. setUp stores the fragment, gets
 * a fragment-scoped ListViewModel and starts its load. Content then observes the view model's
 * tabs, which set the pager's page count, run the sync and restore effects, and become the items
 * for TopRankingSection. setUp must run before the first composition, because Content reads the
 * lateinit view model.
 */
package com.calvotor.mage2.ui.top.views.ranking

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.main.ui.top.view.layout.FragmentLayout
import app.ranking.ui.RankingPageRestorer
import app.ranking.ui.RankingPageSync
import app.ranking.ui.TopRankingSection
import app.collections.IterableUtils
import app.viewmodel.ListViewModel
import app.viewmodel.ListViewModelFactory
import com.calvotor.mage2.generated.model.Title

class TopRankingViewCompose(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, 0), FragmentLayout {
    var fragment: Fragment? = null
    private lateinit var rankingTabViewModel: ListViewModel

    var onItemClick: ((Title) -> Unit)? = null
    var onRankingTabClick: ((Int) -> Unit)? = null
    var onRankingButtonClick: ((Int) -> Unit)? = null

    /**
     * This is a plain field, not Compose state, so changing it does not trigger recomposition. It
     * only acts as the restore effect's key the next time Content recomposes.
     */
    var initialScrollDone = false

    @Composable
    override fun Content() {
        val pageItems = rankingTabViewModel.tabs.observeAsState()
        val pagerState = rememberPagerState(
            pageCount = { (pageItems.value as List<*>?)?.size ?: 0 }
        )

        LaunchedEffect(Unit) {
            RankingPageSync(pagerState, this@TopRankingViewCompose).sync()
        }

        if (pageItems.value != null)
            // The restore effect is skipped until tabs arrive. Because its key is the negated
            // flag, the effect only relaunches when a recomposition sees that initialScrollDone
            // has changed.
            LaunchedEffect(!initialScrollDone) {
                RankingPageRestorer(pagerState, this@TopRankingViewCompose).restore()
            }

        // onItemClick is wrapped in a lambda, so a later reassignment is seen at click time.
        // onRankingButtonClick and onRankingTabClick are passed as the values held at this
        // composition.
        fragment?.let { fr ->
            pageItems.value?.let { IterableUtils.toItemList(it) }?.let { items ->
                TopRankingSection(
                    pagerState, items, fr,
                    { onItemClick?.invoke(it) }, onRankingButtonClick, onRankingTabClick, null
                )
            }
        }
    }

    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
        this.rankingTabViewModel = ViewModelProvider(fragment, ListViewModelFactory())[ListViewModel::class.java]
        this.rankingTabViewModel.load(false)
    }
}
