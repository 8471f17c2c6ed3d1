package app.history.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TabRow
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import app.settings.HistoryListObserverLambda
import app.viewmodel.UseHistoryTab

/** One tab of the use-history tab row; a tap runs [onClick]. */
@Composable
fun TabItem(
    selected: Boolean,
    onClick: TabClickAction,
    title: String,
    modifier: Modifier = Modifier
) {
    val ripple = ripple(bounded = true, color = colorResource(R.color.useHistoryTabSelected))
    val selectedColor = colorResource(R.color.useHistoryTabSelected)
    val unselectedColor = selectedColor.copy(alpha = ContentAlpha.medium)
    // The cell is built on a plain Modifier: the modifier argument is not passed on.
    AnimatedTabContent(selectedColor, unselectedColor, selected) {
        PurchaseHistoryTabContent(Modifier, selected, ripple, onClick, title)()
    }
}

/**
 * Animates the content colour between [primaryColor] (enabled) and [secondaryColor] and provides it,
 * opaque, as the content colour, with its alpha as the content alpha.
 */
@Composable
fun AnimatedTabContent(
    primaryColor: Color,
    secondaryColor: Color,
    enabled: Boolean,
    content: @Composable () -> Unit
) {
    val transition = updateTransition(enabled, label = "")
    val color by transition.animateColor(
        transitionSpec = {
            // Becoming selected fades in after a delay; becoming unselected fades out at once.
            if (false isTransitioningTo true) {
                // Selected waits 100 ms, then runs for 150 ms, and finishes at 250 ms.
                tween(durationMillis = 150, delayMillis = 100, easing = LinearEasing)
            } else {
                tween(durationMillis = 100, easing = LinearEasing)
            }
        },
        label = ""
    ) { if (it) primaryColor else secondaryColor }
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha,
        content = content
    )
}

/**
 * The row of use-history tabs (one per [UseHistoryTab]) between two 16dp side boxes; a tap reports
 * the tab through [onTabSelected] and moves the pager and the list (see [TabClickAction]).
 */
@Composable
fun TabBar(
    pagerState: PagerState,
    lazyListState: LazyListState,
    onTabSelected: HistoryListObserverLambda,
    modifier: Modifier = Modifier
) {
    // Remembered, so every tab click launches in the same scope.
    val coroutineScope = rememberCoroutineScope()
    // The row's children, in order, are the left box, the tab row and the right box.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left edge: a 16 x 44 box with a separator line at its bottom.
        Box(modifier = Modifier.width(16.dp).height(44.dp), contentAlignment = Alignment.TopStart) {
            Divider(
                modifier = Modifier.height(1.dp).align(Alignment.BottomCenter),
                color = colorResource(R.color.listSeparator)
            )
        }
        // The selected index is the pager's current page, as is the indicator in
        // PagerTabRowContent, so both point at the same tab. The 44dp height matches the side
        // boxes.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .height(44.dp)
                .weight(1f, fill = true)
                .background(colorResource(R.color.commonDefaultBg), RectangleShape),
            backgroundColor = colorResource(R.color.commonDefaultBg),
            indicator = { tabPositions -> PagerTabRowContent(pagerState)(tabPositions) },
            divider = { ListSeparatorComposable() }
        ) {
            UseHistoryTab.values().forEachIndexed { index, tab ->
                TabItem(
                    selected = pagerState.currentPage == index,
                    onClick = TabClickAction(onTabSelected, index, coroutineScope, pagerState, lazyListState),
                    title = stringResource(tab.titleResId)
                )
            }
        }
        // Right edge: the same box as on the left.
        Box(modifier = Modifier.width(16.dp).height(44.dp), contentAlignment = Alignment.TopStart) {
            Divider(
                modifier = Modifier.height(1.dp).align(Alignment.BottomCenter),
                color = colorResource(R.color.listSeparator)
            )
        }
    }
}
