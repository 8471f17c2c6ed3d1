/*
 * Renders the point history. PointFlowItem draws one PointFlow entry as a row of outline, title
 * and date next to a colored amount. PointHistoryList places these entries in a LazyColumn
 * together with a scroll indicator. The list also watches its own layout through the LazyListState
 * passed in, and when the last entry becomes visible it calls onLoadMore. The trigger is keyed on
 * a boolean, so the callback runs once each time the end is reached, not on every recomposition.
 */
package app.history.ui

import app.imageload.DateUtility
import app.collections.ItemList
import app.ui.components.ScrollIndicators
import app.ui.components.StyledText
import app.ui.components.TitleText
import app.settings.HistoryListObserverLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.PointFlow

@Composable
fun PointFlowItem(
    pointFlow: PointFlow,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(
            color = colorResource(id = R.color.commonDefaultBg),
            shape = RectangleShape

        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this text column all the width left after the 16dp spacer and the
            // fixed 108dp amount, so long titles shrink here rather than pushing the amount aside.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                StyledText(
                    text = pointFlow.outline,
                    color = colorResource(id = R.color.textLessFocus),
                    fontSize = 10.sp
                )

                Spacer(modifier = Modifier.padding(top = 4.dp))

                TitleText(
                    text = pointFlow.contentsName,
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.padding(top = 6.dp))

                // The date is converted to month/day/four-digit-year form. The result can be null,
                // and the text below then shows an empty string instead of failing.
                val date = DateUtility.convertDateFormat(
                    pointFlow.date,
                    targetFormat = "MM/dd/yyyy"
                )

                StyledText(
                    text = date ?: "",
                    color = colorResource(id = R.color.textLessFocus),
                    fontSize = 10.sp
                )
            }

            Spacer(modifier = Modifier.padding(start = 16.dp))

            // The amount is compared with the localized "no change" string. A match is drawn in
            // the muted color whatever the operation is.
            val noChangeValue = stringResource(id = R.string.use_history_no_change_value)
            StyledText(
                pointFlow.amount,
                modifier = Modifier.width(108.dp),
                color = if (pointFlow.amount == noChangeValue)
                    colorResource(id = R.color.textLessFocus)
                else {
                    // Only an operation value of exactly 1 gets the positive color. Any other
                    // value, including ones not listed here, falls through to the negative color.
                    if (pointFlow.operation == 1)
                        colorResource(
                            id = R.color.useHistoryPointPositive
                        )
                    else
                        colorResource(
                            id = R.color.useHistoryPointNegative
                        )
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End
            )
        }
        // Each item draws its own separator beneath it, so the last entry also ends with a
        // divider.
        Divider(
            color = colorResource(id = R.color.listSeparator)
        )
    }
}

@Composable
fun PointHistoryList(
    pointHistoryList: ItemList<PointFlow>,
    onLoadMore: HistoryListObserverLambda,
    state: LazyListState,
    modifier: Modifier = Modifier
) {
    // The Box lets the scroll indicator sit in the same space as the list. It is called after the
    // LazyColumn, so anything it emits is placed over the list.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = state,
            reverseLayout = false,
            contentPadding = PaddingValues(
                bottom = 62.dp
            ),
        ) {
            // No key is given, so entries are tracked by position, and appended pages keep the
            // earlier items' identities stable.
            items(pointHistoryList) { pointFlow ->
                PointFlowItem(pointFlow = pointFlow)
            }
        }
        // Receives the same state object as the list, so it reflects the list's current scroll
        // position.
        ScrollIndicators.drawLazyListIndicator(state)
    }

    // True once the last item of the list has become visible
    val isLoadMore = remember {
        // derivedStateOf reads layoutInfo, so it recomputes on every layout pass but only notifies
        // readers when the boolean actually changes.
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
            // An empty list has no visible items, so lastOrNull is null and the result stays
            // false. With 20 items and index 19 visible, 19 >= 19 gives true.
            lastVisibleIndex != null && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the boolean, so the effect restarts only when the value flips. While the end stays
    // visible nothing repeats. Once more items are appended the value turns false, and reaching
    // the new end turns it true again.
    LaunchedEffect(key1 = isLoadMore.value) {
        if (isLoadMore.value) {
            // Runs only on a false-to-true change, or on first composition if the end is already
            // visible, such as a short list that fits on screen.
            onLoadMore(0)
        }
    }
}
