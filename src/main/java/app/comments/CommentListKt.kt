/*
 * Shows the comments for one sort order and image id, read from a SearchResultViewModel that is
 * kept per sort order. An empty list shows a centred message on the default background. A
 * non-empty list shows a LazyColumn, a scroll observer and scroll indicators, which all share one
 * LazyListState. When the list first appears, the view model's query is stored as
 * AppPreferences.latestLikeTime.
 */
package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel as composeViewModel

import app.callback2.ClickAction
import app.callback2.MultiActionHandler
import app.callback2.ShopPointActionLambda
import app.mage.util.MageUtils
import app.ui.components.ScrollIndicators
import app.ui.components.StyledText
import app.shared.core.data.preferences.AppPreferences
import app.viewmodel.SearchResultViewModel
import app.viewmodel.SearchResultViewModelFactory
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType

import com.kodansha.kmanga.R

/**
 * The view model key joins the class's simple name with the sort order's name, so lists with
 * different sort orders under the same owner get separate instances. The factory receives the sort
 * order's ordinal and imageCid.
 */
@Composable
fun CommentList(
    commentSortType: CommentSortType,
    imageCid: String,
    actionHandler: MultiActionHandler,
    modifier: Modifier = Modifier,
    viewModel: SearchResultViewModel = composeViewModel(
        key = "${SearchResultViewModel::class.java.simpleName} ${commentSortType.name}",
        factory = SearchResultViewModelFactory(commentSortType.ordinal, imageCid)
    )
) {
    val scrollState = rememberLazyListState()

    val tmpCommentItems by (viewModel.historyLive as LiveData<List<*>?>).observeAsState()
    // Until the LiveData has emitted, the observed state is null, so neither the empty message nor
    // the list is composed.
    tmpCommentItems?.let { commentItems ->
        if (commentItems.isEmpty()) {
            Box(modifier = modifier
                .fillMaxSize()
                .background(
                    color = colorResource(R.color.commonDefaultBg),
                    shape = RectangleShape
                )) {
                StyledText(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 32.dp),
                    text = stringResource(R.string.comment_not_exist),
                    color = colorResource(R.color.textLessFocus),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        } else {
            // Keyed on Unit, the effect runs once each time this branch enters composition. If the
            // list turns empty and then fills again, the branch re-enters and the effect runs
            // again.
            LaunchedEffect(Unit) {
                CommentListEffect(commentSortType, viewModel)
            }

            // The same scrollState goes to the observer, the LazyColumn and the indicator, so all
            // three follow one scroll position.
            MageUtils.ObserveLazyListState(scrollState, ClickAction(viewModel, 10))
            // The caller's modifier is used only by the empty-state Box; the list always fills the
            // available size.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = scrollState,
                content = { ShopPointActionLambda(commentItems, actionHandler, 0, 1)(this) },
            )
            ScrollIndicators.drawLazyListIndicator(lazyListState = scrollState)
        }
    }
}

/**
 * Once a history page shows comments, the latest like time that the history was opened with is
 * stored as seen, so the like badge clears.
 */
fun CommentListEffect(commentSortType: CommentSortType, viewModel: SearchResultViewModel) {
    AppPreferences.latestLikeTime = viewModel.query
}
