package app.ranking.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.data.DetailDataSource
import app.viewmodel.PagedViewModel
import com.calvotor.mage2.generated.model.RankingTab

/**
 * One tab of the top screen's ranking: the titles its PagedViewModel has loaded, ranked from 1 in
 * list order, with a divider between rows. A tap on a row opens the title through
 * [detailDataSource]. Nothing is drawn until the first page has loaded.
 */
@Composable
fun RankingPage(tab: RankingTab, detailDataSource: DetailDataSource, viewModel: PagedViewModel, modifier: Modifier) {
    val titles = viewModel.titles.observeAsState().value ?: return
    Column(modifier = modifier) {
        titles.forEachIndexed { index, title ->
            if (index > 0) DividerComposable()
            drawRankingItem(index + 1, title, { detailDataSource.openDetail(title) })
        }
    }
}
