package bookcase

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.ComposeBlockLambda
import app.purchase.TaggedCallback
import app.ui.components.StyledText
import app.viewmodel.BookshelfTab
import app.viewmodel.CountViewModel
import com.calvotor.mage2.R
import kotlinx.coroutines.launch
import shelf.ShelfTabModel

/** The bookcase pager's state, starting on [initialPage]. */
@Composable
fun rememberBookcasePagerState(initialPage: Int): BookcaseState = remember { BookcaseState(initialPage) }

/** The tab that the endless pager's [page] shows: pages wrap around the [tabCount] tabs. */
fun CountViewModel.pageIndex(page: Int, tabCount: Int): Int = page.mod(tabCount)

/**
 * Moves the pager to the nearest page that shows [tab]. With three tabs each other tab is a
 * neighbour of the current page, so the move always has an anchor to settle on.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun BookcaseState.showTab(tab: Int, tabCount: Int) {
    val current = draggableState.currentValue
    val ahead = (tab - current).mod(tabCount)
    val target = if (ahead > tabCount / 2) current + ahead - tabCount else current + ahead
    draggableState.animateTo(target)
}

/** The purchased-titles heading that the phone layout shows in place of the tabs. */
@Composable
fun BookcaseHeader(modifier: Modifier = Modifier) {
    StyledText(
        text = stringResource(BookshelfTab.PURCHASE_BOOKS_TAB.titleResId),
        modifier = modifier.padding(top = 42.dp).height(48.dp).fillMaxWidth(),
        color = colorResource(R.color.defaultTextBlack),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

/**
 * The bookshelf tabs over the pager: one tab per [BookshelfTab], the shown tab underlined; a tap
 * moves the pager to that tab. The tab shown is written to the view model's count, which the
 * fragment follows (toolbar, screen id). The purchased tab carries a dot while a reserved comic
 * has come out since the bookshelf was last shown.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BookcaseTabs(
    pagerState: BookcaseState,
    selectedTab: Int,
    tabCount: Int,
    showPurchased: Boolean,
    bookcaseViewModel: CountViewModel,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    val reservations = bookcaseViewModel.countFlow.observeAsState()
    val shelfTabModel = remember { ShelfTabModel() }
    LaunchedEffect(selectedTab) {
        bookcaseViewModel.countData.value = selectedTab
    }
    val tabs = BookshelfTab.values().take(tabCount)
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = modifier,
        backgroundColor = colorResource(R.color.commonDefaultBg),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                height = 2.dp,
                color = colorResource(R.color.titleDetailTabIndicator),
            )
        },
    ) {
        tabs.forEachIndexed { index, tab ->
            // The purchased mode shows no tabs, so the dot is only worked out for the bookshelf.
            val hasNew = !showPurchased &&
                TaggedCallback(2, tab, shelfTabModel).apply(reservations.value as? List<*> ?: emptyList<Any>()) as Boolean
            Tab(
                selected = index == selectedTab,
                onClick = { coroutineScope.launch { pagerState.showTab(index, tabCount) } },
                text = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        StyledText(
                            text = stringResource(tab.titleResId),
                            color = colorResource(
                                if (index == selectedTab) R.color.titleDetailTabTextSelected else R.color.titleDetailTabTextUnSelected
                            ),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        if (hasNew) {
                            Spacer(Modifier.width(4.dp))
                            Box(Modifier.size(6.dp).background(colorResource(R.color.updateBadgeTab), CircleShape))
                        }
                    }
                },
            )
        }
    }
}

/**
 * The endless pager: a swipe moves one page either way, and page n shows tab n modulo the tab
 * count. The pages are measured and placed by [ComposeBlockLambda]'s measure (the current page and
 * the ones the drag shows beside it). [content] gets each page's tab and its index in [tabs].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BookcasePager(
    tabs: List<BookshelfTab>,
    selectedTab: Int,
    pagerState: BookcaseState,
    content: @Composable (BookshelfTab, Int) -> Unit,
) {
    val currentContent = rememberUpdatedState(content)
    val itemProvider = remember(tabs) {
        object : LazyLayoutItemProvider {
            override val itemCount: Int get() = tabs.size

            @Composable
            override fun Item(index: Int, key: Any) {
                currentContent.value(tabs[index], index)
            }
        }
    }
    val measure = remember(pagerState, tabs) { ComposeBlockLambda(4, pagerState, PageCountSource { tabs.size }) }
    LazyLayout(
        itemProvider = { itemProvider },
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .anchoredDraggable(pagerState.draggableState, Orientation.Horizontal),
        measurePolicy = { constraints -> measure.invoke(this, constraints) as MeasureResult },
    )
}
