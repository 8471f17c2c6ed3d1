package app.titledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.collections.ItemList
import app.comic.model.ContentKindAlt
import app.comic.model.FavoriteState
import app.titledetail2.TitleDetailAction
import app.titledetail2.TitleDetailClickHandler
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable
import app.viewmodel.TitleDetailPrimaryData
import app.viewmodel.TitleDetailViewModel2
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Title

/**
 * The title detail screen: a bar with the title's name and share button over the scrolling
 * header (banner, name, author, counts, favorite button, genres), the episode and comic tabs with
 * their lists and buttons, and the event, author-title and recommendation sections. Nothing is
 * shown until the title's primary data has loaded.
 */
@Composable
fun TitleDetailScreen(
    viewModel: TitleDetailViewModel2,
    onClickFavorite: TitleDetailClickHandler,
    onClickTitleName: TitleDetailClickHandler,
    onClickAuthorName: TitleDetailClickHandler,
    onClickGenreTag: (Int, String) -> Unit,
    onClickEpisode: TitleDetailAction,
    onClickComic: TitleDetailAction,
    onClickAllContents: TitleDetailAction,
    onClickEvdaNor: TitleDetailClickHandler,
    onClickTab: TitleDetailAction,
    onClickTrial: TitleDetailAction,
    onClickLaunchViewer: TitleDetailAction,
    onClickReservation: TitleDetailAction,
    onClickEvent: TitleDetailAction,
    onClickAuthorTitle: TitleDetailAction,
    onClickRecommendTitle: TitleDetailAction,
    onClickShare: TitleDetailAction,
    modifier: Modifier = Modifier,
) {
    val primary by viewModel.combinedLiveData.observeAsState()
    val favorite by viewModel.rentalLiveData.observeAsState()
    // The favourite count (TitleStateUpdater 10, then each favourite change); the favourite
    // button's click reads it beside the favourite state.
    val favoriteScore by viewModel.purchaseLiveData.observeAsState()
    val comics by viewModel.hasBadgeLiveData.observeAsState()
    // The author's other titles and the recommended ones come with the title's extras
    // (/title/supplement), by id from the extras' own title list.
    val supplement by viewModel.eventLiveData.observeAsState()
    val extras = supplement as GetTitleSupplementResponse?
    val authorTitles = extras?.let { e -> e.authorTitleIdList.mapNotNull { id -> e.titleList.find { it.titleId == id } } }
    val recommendTitles = extras?.let { e -> e.recommendTitleIdList.mapNotNull { id -> e.titleList.find { it.titleId == id } } }
    val data = primary as TitleDetailPrimaryData? ?: return
    val title = data.title
    val scrollState = rememberScrollState()
    // The header's height: the bar shows the title's name once the header has scrolled away.
    val headerHeight = remember { mutableIntStateOf(0) }
    // A request to show the screen from its top (expandedState) scrolls back up.
    LaunchedEffect(viewModel.expandedState.value) { ScrollResetCoroutine(viewModel, scrollState) }
    val comicList = comics ?: emptyList()
    // Display mode 1 is the comic tab, and it is only offered when the title has comics.
    val selectedTabIndex = if (comicList.isEmpty()) 0 else viewModel.getDisplayMode()
    Column(modifier.fillMaxSize().background(colorResource(R.color.commonDefaultBg))) {
        TitleTopBar(title, scrollState, onClickTitleName, onClickShare, headerHeight.intValue)
        Column(
            Modifier
                .weight(1f)
                // The visible height, by which ScrollCenterCoroutine centres its target.
                .onGloballyPositioned { viewModel.scrollOffsetState.intValue = it.size.height }
                .verticalScroll(scrollState)
        ) {
            TitleDetailHeader(
                title,
                if (title.favoriteDisplay != 0) favoriteScore as Int? ?: title.favoriteScore else null,
                favorite as FavoriteState?,
                ItemList(data.genreList.filterIsInstance<Genre>()),
                ActionInvoker(onClickFavorite, 0),
                ActionInvoker(onClickTitleName, 0),
                ActionInvoker(onClickAuthorName, 0),
                onClickGenreTag,
                {},
                IntStateSetterLambda(headerHeight, 6),
            )
            titleDetailContent(
                title = title,
                displayEpisodeList = data.displayEpisodeList,
                contents = comicList,
                viewedEpisodeList = data.viewedEpisodeList,
                myComicList = emptyList(),
                selectedTabIndex = selectedTabIndex,
                tabList = if (comicList.isEmpty()) null else ContentKindAlt.values().toList(),
                readStatusList = emptyList(),
                failingContentId = null,
                episodePointBackItvlHours = -1,
                comicPointBackItvlHours = -1,
                episodePointBackPercent = 0,
                comicPointBackPercent = 0,
                onClickEpisode = onClickEpisode,
                onClickComic = onClickComic,
                onClickAllContentsButton = { index -> onClickAllContents(ContentKindAlt.values()[index]) },
                onClickEvdaNorButton = ActionInvoker(onClickEvdaNor, 0),
                onClickTab = onClickTab,
                onClickTrialButton = onClickTrial,
                onClickLaunchViewer = onClickLaunchViewer,
                onClickReservationButton = onClickReservation,
                hideEpisodeShowAll = data.isHiddenShowAllEpisode,
                hideEpisodeEvdaNor = data.isHiddenEvdaNor,
                hideComicShowAll = comicList.isEmpty(),
                hideComicEvdaNor = comicList.isEmpty(),
                getTabHeight = {},
                getEpisodeItemHeight = {},
                getMiddleScreenHeight = {},
                modifier = Modifier,
            )
            TitleDetailSections(
                ItemList(data.eventList),
                ItemList(authorTitles ?: emptyList<Any?>()),
                ItemList(recommendTitles ?: emptyList<Any?>()),
                onClickEvent,
                onClickAuthorTitle,
                onClickRecommendTitle,
                {},
            )
        }
    }
}

/**
 * The bar over the title detail: the title's name (once the header, [headerHeight] pixels tall,
 * has scrolled away; a tap opens the title's information) and the share button.
 */
@Composable
fun TitleTopBar(
    title: Title,
    scrollState: ScrollState,
    onClickTitle: TitleDetailClickHandler,
    onShare: TitleDetailAction,
    headerHeight: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.fillMaxWidth().height(44.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (headerHeight > 0 && scrollState.value >= headerHeight) {
            StyledText(
                title.titleName,
                Modifier.weight(1f).intervalClickable { ActionInvoker(onClickTitle, 0).invoke() },
                color = colorResource(R.color.titleDetailTitleName),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        } else {
            Spacer(Modifier.weight(1f))
        }
        Image(
            painter = painterResource(R.drawable.icon_share_android_blue_16px),
            contentDescription = null,
            modifier = Modifier.intervalClickable { ShareClickAction(onShare, title, 0).invoke() },
        )
    }
}
