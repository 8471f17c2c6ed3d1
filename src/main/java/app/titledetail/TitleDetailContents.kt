/*
 * Builds the lower part of a title detail screen in Jetpack Compose. It shows an optional tab row,
 * then an episode list, a no-episode message or a comic list, then show-all and bulk buttons and a
 * point-back notice. titleDetailContent is the entry point and chooses what to draw from
 * selectedTabIndex. It also uses that index on ContentKindAlt.values(), so the index must be a
 * valid ordinal. Clicks and measured LayoutCoordinates go back to the caller through the lambdas
 * it passes in. The only kept state is the two remembered values inside pointBackNotification.
 */
package app.titledetail

import app.comment.EpisodeScreenLambda
import app.comic.model.ContentKindAlt
import app.titledetail2.TitleDetailAction
import comic.ui.ComicScreenLambda
import app.ui.components.RoundedSurface
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable as buttonClickable
import app.ui.modifier.intervalClickable as itemClickable
import app.ui.theme.fontSizeOf
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem as ComicsMyReadStatus
import com.calvotor.mage2.model.sqlite.entity.ReadStatus

/**
 * Full-width, 36dp-high filled button that shows the title_detail_bulk_buy_button string and calls
 * onClick when tapped; with the default onClick a tap does nothing.
 */
@Composable
fun evdaNorButton(
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the fill takes the 4dp rounded corners, and the click
    // modifier is applied last so the whole padded box is the touch target.
    Box(
        modifier = modifier
            .height(36.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.commonDefaultButtonBg), RectangleShape)
            .buttonClickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        StyledText(
            text = stringResource(R.string.title_detail_bulk_buy_button),
            color = colorResource(R.color.commonDefaultButtonText),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Stacks one clickable row per ComicDetail in list order; an empty contents list draws an empty
 * Column.
 */
@Composable
fun comicList(
    title: Title,
    contents: List<ComicDetail>,
    myComicList: List<ComicsMyReadStatus>,
    onClickComic: (ComicDetail) -> Unit,
    onClickTrialButton: (ComicDetail?) -> Unit,
    onClickLaunchViewer: (ComicDetail?) -> Unit,
    onClickReservationButton: (ComicDetail?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // The same modifier instance is applied to every row's Surface, so any size or padding the
        // caller passes repeats on each comic rather than once on the list.
        contents.forEachIndexed { _, item ->
            Surface(
                modifier = modifier
                    .itemClickable {
                        onClickComic(item)
                    }
            ) {
                // A tap on the Surface reports the whole ComicDetail through onClickComic, while
                // the trial, viewer and reservation callbacks are handed on unchanged to the
                // per-item content.
                ComicScreenLambda(
                    item,
                    title,
                    myComicList,
                    onClickTrialButton,
                    onClickLaunchViewer,
                    onClickReservationButton,
                ).Content()
            }
        }
    }
}

/**
 * エピソード一覧
 */
@Composable
fun episodeList(
    title: Title,
    contents: List<Episode>,
    viewedContents: List<*>,
    onClickEpisode: (Episode) -> Unit,
    modifier: Modifier,
    onScreenHeight: (LayoutCoordinates) -> Unit,
) {
    // Each episode becomes a clickable Surface followed by a Divider, so even the last item gets a
    // divider under it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        contents.forEachIndexed { index, item ->
            val localModifier = modifier
                .itemClickable {
                    onClickEpisode(item)
                }

            // onGloballyPositioned runs after every layout pass, so onScreenHeight can fire
            // repeatedly, but only with the coordinates of the first row; with an empty list it
            // never fires.
            Surface(
                modifier = localModifier
                    .onGloballyPositioned { x ->
                        // only the first item is measured
                        if (index == 0) {
                            onScreenHeight(x)
                        }
                    },
            ) {
                // The viewed list and title are passed to the per-episode content, which is
                // invoked directly as a function to emit its UI.
                EpisodeScreenLambda(
                    item,
                    viewedContents,
                    title,
                )()
            }
            Divider()
        }
    }
}

/**
 * ポイントバックのお知らせ
 */
@Composable
internal fun pointBackNotification(
    selectedTab: ContentKindAlt,
    episodePointBackItvlHours: Int,
    comicPointBackItvlHours: Int,
    episodePointBackPercent: Int,
    comicPointBackPercent: Int,
    text: String?,
    modifier: Modifier = Modifier,
) {
    // お知らせ
    val pointBackItvlHours =
        if (selectedTab == ContentKindAlt.EPISODE) episodePointBackItvlHours else comicPointBackItvlHours
    // Both values come from the same tab choice: any tab other than EPISODE takes the comic
    // interval and percent.
    val pointBackPercent =
        if (selectedTab == ContentKindAlt.EPISODE) episodePointBackPercent else comicPointBackPercent

    // The notice appears only when the selected tab's interval is not negative (-1 hides it) and
    // its percent is above zero.
    if (pointBackItvlHours > -1 && pointBackPercent > 0) {
        // Set from the text layout callback below; when true the Row aligns its children to the
        // top instead of centring them vertically.
        val expanded1 = remember { mutableStateOf(false) }
        // Top padding in dp for the label chip, starting at 0 and recomputed after each text
        // layout, so the first frame draws the chip unpadded.
        val pointBackNotificationPaddingTop = remember { mutableStateOf(0) }

        // Even when the interval and percent allow the notice, nothing is drawn if no text is
        // supplied.
        if (text != null) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 28.dp)
                    .padding(top = 6.dp),
                verticalAlignment = if (expanded1.value) Alignment.Top
                else Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Fixed 16dp-high rounded chip holding the notification title string, placed to
                // the left of the message text.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(16.dp)
                        .padding(top = pointBackNotificationPaddingTop.value.dp)
                        .background(
                            color = colorResource(R.color.titleDetailPointBackNotification),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    StyledText(
                        text = stringResource(R.string.title_detail_point_back_notification_title),
                        modifier = Modifier
                            .padding(horizontal = 5.dp),
                        color = colorResource(R.color.defaultTextBlack),
                        fontSize = fontSizeOf(8),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.size(2.dp))
                // The message text reports its layout back through onTextLayout, which feeds the
                // two remembered values above and triggers another recomposition when they change.
                StyledText(
                    text = text,
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = fontSizeOf(11),
                    onTextLayout = { textLayoutResult: TextLayoutResult ->
                        if (textLayoutResult.lineCount > 0) {
                            // Only the last line is measured, and the lineCount check keeps
                            // getLineTop and getLineBottom from being called with index -1 on an
                            // empty layout.
                            val lineNumber = textLayoutResult.lineCount - 1
                            val lineMin = textLayoutResult.getLineTop(lineNumber)
                            val lineMax = textLayoutResult.getLineBottom(lineNumber)
                            val lineHeight = lineMax - lineMin
                            // The comparison uses pixel values from the layout; for example a last
                            // line from top 32 to bottom 64 gives height 32, which is over 20, so
                            // expanded becomes true.
                            expanded1.value = lineHeight > 20
                            // Half the last line's bottom minus 8, truncated, plus 1. For example,
                            // a bottom of 30 gives 15 - 8 = 7, then 7 + 1 = 8, which is used as
                            // 8dp of top padding on the chip.
                            val paddingTop = lineMax / 2 - 8
                            pointBackNotificationPaddingTop.value = paddingTop.toInt() + 1
                        }
                    })
            }
        }
    }
}

/**
 * Entry composable for the section. selectedTabIndex must lie inside ContentKindAlt.values(), or
 * indexing it throws ArrayIndexOutOfBoundsException. The hide flags for the selected kind decide
 * which buttons appear, and failingContentId is what the point-back notice shows as its message.
 */
@Composable
fun titleDetailContent(
    title: Title,
    displayEpisodeList: List<Episode>,
    contents: List<ComicDetail>,
    viewedEpisodeList: List<*>,
    myComicList: List<ComicsMyReadStatus>,
    selectedTabIndex: Int,
    tabList: List<ContentKindAlt>?,
    readStatusList: List<ReadStatus>,
    failingContentId: String? = null,
    episodePointBackItvlHours: Int,
    comicPointBackItvlHours: Int,
    episodePointBackPercent: Int,
    comicPointBackPercent: Int,
    onClickEpisode: (Episode) -> Unit,
    onClickComic: (ComicDetail) -> Unit,
    onClickAllContentsButton: (Int) -> Unit,
    onClickEvdaNorButton: () -> Unit,
    onClickTab: TitleDetailAction,
    onClickTrialButton: (ComicDetail?) -> Unit,
    onClickLaunchViewer: (ComicDetail?) -> Unit,
    onClickReservationButton: (ComicDetail?) -> Unit,
    hideEpisodeShowAll: Boolean,
    hideEpisodeEvdaNor: Boolean,
    hideComicShowAll: Boolean,
    hideComicEvdaNor: Boolean,
    getTabHeight: (LayoutCoordinates) -> Unit,
    getEpisodeItemHeight: (LayoutCoordinates) -> Unit,
    getMiddleScreenHeight: (LayoutCoordinates) -> Unit,
    modifier: Modifier,
) {


    // The whole column's coordinates are reported through getMiddleScreenHeight after each layout,
    // separately from the tab and first-episode measurements.
    Column(
        modifier = Modifier
            .onGloballyPositioned { x ->
                getMiddleScreenHeight(x)
            }
            .background(colorResource(R.color.commonDefaultBg)),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null or empty tabList removes the tab row entirely, and the branch below then shows
        // episodes whatever the selected index.
        if (!tabList.isNullOrEmpty()) {
            // tab
            tabRow(
                selectedTab = ContentKindAlt.values()[selectedTabIndex],
                onClickTab,
                title,
                myComicList,
                readStatusList,
                getTabHeight,
            )
        }

        Divider()

        if (!tabList.isNullOrEmpty()) {
            // Index 0 shows episodes and index 1 shows comics; any other valid index shows no list
            // but still gets the buttons and notice below.
            if (selectedTabIndex == 0) {
                if (displayEpisodeList.isNotEmpty()) {
                    // list
                    episodeList(
                        title,
                        displayEpisodeList,
                        viewedEpisodeList,
                        onClickEpisode,
                        Modifier,
                        getEpisodeItemHeight,
                    )
                } else {
                    // noInfo
                    noEpisodeInfo()
                }
            } else if (selectedTabIndex == 1) {
                comicList(
                    title,
                    contents,
                    myComicList,
                    onClickComic,
                    onClickTrialButton,
                    onClickLaunchViewer,
                    onClickReservationButton,
                )
            }
        } else {
            // Without tabs, the episode list or its empty message is drawn, and the comic list is
            // never shown.
            if (displayEpisodeList.isNotEmpty()) {
                // list
                episodeList(
                    title,
                    displayEpisodeList,
                    viewedEpisodeList,
                    onClickEpisode,
                    Modifier,
                    getEpisodeItemHeight,
                )
            } else {
                // noInfo
                noEpisodeInfo()
            }
        }

        Spacer(modifier = Modifier.padding(top = 8.dp))

        // Both flags start false and are overwritten by the when below, so every ContentKindAlt
        // value picks its own pair of hide flags.
        var hideShowAllButton = false
        var hideShowEvdaNorButton = false

        // The button section and notice still index ContentKindAlt.values() with selectedTabIndex
        // even when there are no tabs, so the index must be valid in that case too.
        when (ContentKindAlt.values()[selectedTabIndex]) {
            ContentKindAlt.EPISODE -> {
                hideShowAllButton = hideEpisodeShowAll
                hideShowEvdaNorButton = hideEpisodeEvdaNor
            }

            ContentKindAlt.COMIC -> {
                hideShowAllButton = hideComicShowAll
                hideShowEvdaNorButton = hideComicEvdaNor
            }
        }

        //  nextButton
        when (ContentKindAlt.values()[selectedTabIndex]) {
            // Each visible button gets its own 8dp spacer above it, so hiding a button also
            // removes its gap.
            ContentKindAlt.EPISODE -> {
                if (!hideShowAllButton) {
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    showAllButton(
                        title = title,
                        selectedTabIndex = selectedTabIndex,
                        onClickAllContentsButton,
                        Modifier,
                    )
                }
                if (!hideShowEvdaNorButton) {
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    evdaNorButton(onClickEvdaNorButton)
                }
            }

            ContentKindAlt.COMIC -> {
                if (!hideShowAllButton) {
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    showAllButton(
                        title,
                        selectedTabIndex,
                        onClickAllContentsButton,
                        Modifier,
                    )
                }
                if (!hideShowEvdaNorButton) {
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    evdaNorButton(onClickEvdaNorButton)
                }
            }
        }

        // The selected kind chooses which interval and percent pair the notice tests, and
        // failingContentId is passed as the message text.
        pointBackNotification(
            ContentKindAlt.values()[selectedTabIndex],
            episodePointBackItvlHours = episodePointBackItvlHours,
            comicPointBackItvlHours = comicPointBackItvlHours,
            episodePointBackPercent = episodePointBackPercent,
            comicPointBackPercent = comicPointBackPercent,
            text = failingContentId,
        )

        // The closing 2dp divider appears when at least one of the two buttons is visible and is
        // left out only when both are hidden.
        if (!hideShowAllButton || !hideShowEvdaNorButton) {
            Divider(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(2.dp),
            )
        }
    }
}

/**
 * Centred, bold, less-focused message shown in place of the episode list when there are no
 * episodes to display.
 */
@Composable
private fun noEpisodeInfo(modifier: Modifier = Modifier) {
    // no info
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledText(
            text = stringResource(R.string.title_detail_no_episode_info),
            modifier = Modifier.padding(top = 34.dp, bottom = 32.dp, start = 0.dp),
            color = colorResource(R.color.textLessFocus),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )
    }
}

/**
 * Fixed 44dp tab row whose height and position go to onTabHeight after layout. The selected tab
 * and its indicator both come from selectedTab.ordinal, and tabRowContent emits the tabs
 * themselves.
 */
@Composable
private fun tabRow(
    selectedTab: ContentKindAlt,
    setSelectedTabIndex: TitleDetailAction,
    title: Title,
    myComicList: List<ComicsMyReadStatus>,
    readStatusList: List<ReadStatus>,
    onTabHeight: (LayoutCoordinates) -> Unit,
    modifier: Modifier = Modifier,
) {
    // tabPositions is indexed with the selected ordinal, so the tabs emitted by tabRowContent must
    // include a tab at that position.
    TabRow(
        selectedTabIndex = selectedTab.ordinal,
        modifier = Modifier
            .height(44.dp)
            .onGloballyPositioned { x ->
                onTabHeight(x)
            },
        backgroundColor = colorResource(R.color.commonDefaultBg),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab.ordinal]),
            )
        },
        tabs = {
            tabRowContent(
                selectedTab,
                setSelectedTabIndex,
                title,
                myComicList,
                readStatusList,
            )
        },
    )
}

/**
 * Outlined 48dp button with a right-arrow icon. A tap passes the current selectedTabIndex to
 * setSelectedTabIndex, which titleDetailContent wires to onClickAllContentsButton.
 */
@Composable
internal fun showAllButton(
    title: Title,
    selectedTabIndex: Int,
    setSelectedTabIndex: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(
                width = 1.dp,
                color = colorResource(R.color.commonDefaultButtonBg),
                shape = RoundedCornerShape(4.dp)
            )
            .buttonClickable {
                setSelectedTabIndex(selectedTabIndex)
            },
        contentAlignment = Alignment.Center,
    ) {
        // text
        val text = when (ContentKindAlt.values()[selectedTabIndex]) {
            // The label is a resource format string filled in with the title's total episode or
            // comic count, whichever matches the selected kind.
            ContentKindAlt.EPISODE -> String.format(
                stringResource(R.string.title_detail_show_all_episode_Button),
                title.totalEpisodeCount,
            )

            ContentKindAlt.COMIC -> String.format(
                stringResource(R.string.title_detail_show_all_comic_button),
                title.totalComicCount,
            )
        }
        StyledText(
            text = text,
            color = colorResource(R.color.titleDetailPointPresentButtonText),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        // icon_arrow_blue_right_14px
        Image(
            painter = painterResource(R.drawable.icon_arrow_blue_right_14px),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 8.dp)
        )
    }
}

/**
 * タブの更新バッジ
 */
@Composable
internal fun updateBadgeTab() {
    // Draws the badge by delegating to RoundedSurface with the value 6 and the updateBadgeTab
    // colour resource.
    RoundedSurface(6, R.color.updateBadgeTab)
}
