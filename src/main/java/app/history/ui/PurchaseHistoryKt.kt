/*
 * Renders the purchase history list. Each PointHistory row shows its name and its purchase date,
 * and the rows sit in a LazyColumn with a scroll indicator drawn over it. A remembered derived
 * state, built from ScrollStateCheck with the list state and 4, turns into a Boolean. A
 * LaunchedEffect keyed on that Boolean calls onLoadMore whenever the effect starts while the
 * Boolean is true.
 */
package app.history.ui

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.collections.ItemList
import app.home.section.ListItemsContent
import app.imageload.DateUtility
import app.purchase.list.ScrollStateCheck
import app.settings.HistoryListObserverLambda
import app.ui.components.ScrollIndicators
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.PointHistory

/**
 * Draws one row: the name in bold, then a 6 dp gap, the purchase date line, and a divider. Because
 * minLines and maxLines are both 2, every name takes exactly two lines, so all rows keep the same
 * text height and long names end in an ellipsis.
 */
@Composable
fun PurchaseHistoryItem(
    pointHistory: PointHistory,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.background(colorResource(R.color.commonDefaultBg))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                StyledText(text = pointHistory.name,
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    color = colorResource(R.color.defaultTextBlack)
                )
                Spacer(
                    modifier = Modifier.padding(top = 6.dp)
                )
                // convertDateFormat can return null. The null is swapped out before String.format
                // below, so the word "null" never appears in the date text.
                val formattedTime = DateUtility.convertDateFormat(
                    origDateStr = pointHistory.purchaseTime,
                    targetFormat = "MM/dd/yyyy"
                )
                StyledText(text = String.format(
                        stringResource(id = R.string.use_history_date_purchase),
                    formattedTime ?: ""
                ), fontSize = 10.sp, color = colorResource(R.color.textLessFocus)
                )
            }
        }
        Divider(color = colorResource(R.color.listSeparator))
    }
}

@Composable
fun PurchaseHistoryList(
    purchaseHistoryList: ItemList<PointHistory>,
    onLoadMore: HistoryListObserverLambda,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    Box(modifier = Modifier.fillMaxSize()) {

        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = 62.dp, start = 7.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            ListItemsContent(purchaseHistoryList, 2)(this)
        }
        // The indicator is drawn after the LazyColumn in the same Box, so it is layered on top of
        // the list rather than beside it.
        ScrollIndicators.drawLazyListIndicator(listState)
    }

    // remember keeps one derived state object across recompositions. Without it, a new
    // derivedStateOf would be created on every recomposition, and its value would be recomputed
    // from scratch each time.
    val loadOnScroll = remember {
        // ScrollStateCheck is the calculation that derivedStateOf re-evaluates as listState
        // changes. Only a change in its Boolean result reaches readers, so scrolling within the
        // same result does not restart the effect.
        derivedStateOf(ScrollStateCheck(listState, 4))
    }

    // Re-runs whenever the derived scroll state changes
    LaunchedEffect(loadOnScroll.value) {
        // The derived state object itself is read, not the keyed value, so later changes count
        // while the effect runs. Purchase history is list 2.
        if (loadOnScroll.value) {
            onLoadMore(2)
        }
    }
}
