/*
 * Builds a vertical stack of up to three headed, horizontally scrolling rows: event banners,
 * titles by the same author, and recommended titles, each shown only when its list qualifies.
 * TitleDetailSections decides which rows appear and wires each one to its own click action. Each
 * row composable keeps its own LazyListState, which starts at the first item, and hands item
 * content to a row builder together with that action. After every layout, the Column reports its
 * measured height back through getBottomScreenHeight, so the caller learns how tall the visible
 * sections are.
 */
package app.titledetail

import app.magazine.ui.ComicItemData as ItemList
import app.ui.components.StyledText
import app.titledetail2.TitleDetailAction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.EventInfo

/**
 * This row holds titles by the author. Its height wraps its content, items sit 8dp apart, and
 * padding is 10dp at the start and 16dp at the end and top. Items come from GenreRowBuilderA.
 */
@Composable
fun AuthorTitleSection(titleList: ItemList, onClickAuthorTitle: TitleDetailAction, modifier: Modifier = Modifier) {
    // Remembered across recompositions, so the horizontal scroll position survives; it starts at
    // item 0 with no offset.
    val listState: LazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = 0,
        initialFirstVisibleItemScrollOffset = 0
    )
    LazyRow(
        modifier = modifier.wrapContentHeight().fillMaxWidth(1.0f).background(colorResource(R.color.commonDefaultBg), RectangleShape),
        state = listState,
        contentPadding = PaddingValues(start = 10.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = GenreRowBuilderA(titleList, onClickAuthorTitle))
}

/**
 * This row holds event banners. Unlike the other two rows, its height is fixed at 56dp, and that
 * 56dp includes the 16dp top content padding.
 */
@Composable
fun EventBannerSection(eventInfoList: ItemList, onClickEventBanner: TitleDetailAction, modifier: Modifier = Modifier) {
    val listState: LazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = 0,
        initialFirstVisibleItemScrollOffset = 0
    )
    LazyRow(
        modifier = modifier.height(56.dp).fillMaxWidth(1.0f).background(colorResource(R.color.commonDefaultBg), RectangleShape),
        state = listState,
        contentPadding = PaddingValues(start = 10.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = GenreRowBuilderB(eventInfoList, onClickEventBanner))
}

/**
 * This row holds recommended titles and uses the same layout as the author row, with items from
 * GenreRowBuilderC.
 */
@Composable
fun RecommendTitleSection(titleList: ItemList, onClickRecommendTitle: TitleDetailAction, modifier: Modifier = Modifier) {
    val listState: LazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = 0,
        initialFirstVisibleItemScrollOffset = 0
    )
    LazyRow(
        modifier = modifier.wrapContentHeight().fillMaxWidth(1.0f).background(colorResource(R.color.commonDefaultBg), RectangleShape),
        state = listState,
        contentPadding = PaddingValues(start = 10.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = GenreRowBuilderC(titleList, onClickRecommendTitle))
}

/**
 * Sections always appear in the fixed order events, author titles, recommendations. A 64dp spacer
 * ends the Column even when all three lists are empty.
 */
@Composable
fun TitleDetailSections(
    eventList: ItemList,
    authorTitleList: ItemList,
    recommendTitleList: ItemList,
    onClickEventBanner: TitleDetailAction,
    onClickAuthorTitle: TitleDetailAction,
    onClickRecommendTitle: TitleDetailAction,
    getBottomScreenHeight: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The position lambda is remembered per getBottomScreenHeight, so recompositions with the same
    // callback pass the same lambda to onGloballyPositioned.
    Column(
        // Reports the measured height of the sections to the caller
        modifier = modifier.background(colorResource(R.color.commonDefaultBg), RectangleShape).onGloballyPositioned(
            remember(getBottomScreenHeight) {
                { coordinates: LayoutCoordinates -> getBottomScreenHeight(coordinates.size.height) }
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            if (!eventList.isEmpty() && eventList.all { !(it as EventInfo).bannerImageUrl.isNullOrEmpty() }) {
                // Reached only when eventList is non-empty and every entry has a non-empty
                // bannerImageUrl; one entry with a null or empty URL hides the whole event
                // section.
                Spacer(modifier = Modifier.padding(top = 16.dp))
                // The heading is bold 16sp text indented 16dp; the other two sections repeat this
                // pattern with their own strings.
                StyledText(
                    text = stringResource(R.string.title_detail_relative_info),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(R.color.defaultTextBlack),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)

                Spacer(modifier = Modifier.padding(top = 16.dp))
                EventBannerSection(eventList, onClickEventBanner)
                // Spacing below each row differs: 14dp here, 18dp after author titles, and 16dp
                // after recommendations.
                Spacer(modifier = Modifier.padding(top = 14.dp))
                // A divider laid out 2dp tall closes each section.
                Divider(modifier = Modifier.height(2.dp))
            }

            if (!authorTitleList.isEmpty()) {
                // Author titles appear whenever the list has any item, with no per-item check like
                // the one on events.
                Spacer(modifier = Modifier.padding(top = 16.dp))
                StyledText(
                    text = stringResource(R.string.title_detail_author_title),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(R.color.defaultTextBlack),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)

                Spacer(modifier = Modifier.padding(top = 16.dp))
                AuthorTitleSection(authorTitleList, onClickAuthorTitle)
                Spacer(modifier = Modifier.padding(top = 18.dp))
                Divider(modifier = Modifier.height(2.dp))
            }

            if (!recommendTitleList.isEmpty()) {
                // The same rule applies to recommendations: any item is enough.
                Spacer(modifier = Modifier.padding(top = 16.dp))
                StyledText(
                    text = stringResource(R.string.title_detail_recommend),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(R.color.defaultTextBlack),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)

                Spacer(modifier = Modifier.padding(top = 16.dp))
                RecommendTitleSection(recommendTitleList, onClickRecommendTitle)
                Spacer(modifier = Modifier.padding(top = 16.dp))
                Divider(modifier = Modifier.height(2.dp))
            }

            Spacer(modifier = Modifier.padding(top = 64.dp))
        })
}
