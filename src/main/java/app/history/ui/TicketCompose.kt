/*
 * Renders a ticket history, where each TicketFlow becomes a row with its outline, a reformatted
 * date and a colored amount, and those rows sit in a lazily scrolled column with a scroll
 * indicator. TicketHistoryList hands row building to ListItemsContent. It also watches the shared
 * LazyListState through ScrollStateCheck and calls onLoadMore(1) when that check turns true. The
 * caller owns the list, the scroll state and the load callback.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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
import com.calvotor.mage2.generated.model.TicketFlow

@Composable
fun TicketItem(item: TicketFlow, modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.background(colorResource(id = R.color.commonDefaultBg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This text column has weight 1f, so it takes whatever width is left after the 16 dp
            // spacer and the fixed 108 dp amount.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // minLines and maxLines are both 2, so every outline fills exactly two lines,
                // padding short ones and ellipsizing long ones, which keeps row heights equal.
                StyledText(
                    item.outline,
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
                Spacer(modifier = Modifier.padding(top = 6.dp))
                // When convertDateFormat returns null, the date line shows an empty string.
                StyledText(
                    DateUtility.convertDateFormat(
                        item.date,
                        targetFormat = "MM/dd/yyyy"
                    ) ?: "",
                    color = colorResource(id = R.color.textLessFocus),
                    fontSize = 10.sp
                )
            }
            Spacer(modifier = Modifier.padding(start = 16.dp))
            // The amount is right-aligned in a fixed 108 dp box. Operation 1 picks the positive
            // color, and every other value, including 0, picks the negative one.
            StyledText(
                item.amount,
                modifier = Modifier
                    .width(108.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(
                    id = if (item.operation == 1) R.color.useHistoryPointPositive
                    else R.color.useHistoryPointNegative
                ),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End
            )
        }
        Divider(
            color = colorResource(id = R.color.listSeparator)
        )
    }
}

@Composable
fun TicketHistoryList(
    ticketHistoryList: ItemList<TicketFlow>,
    onLoadMore: HistoryListObserverLambda,
    state: LazyListState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(start = 7.dp, bottom = 62.dp)
        ) {
            ListItemsContent(ticketHistoryList, 3)(this)
        }
        // This is placed after the LazyColumn inside the Box, so the indicator draws over the
        // list.
        ScrollIndicators.drawLazyListIndicator(state)
    }

    // remember has no key, so the derived state is built once against the first state passed in,
    // and a different LazyListState passed later is not picked up.
    val value by remember { derivedStateOf(ScrollStateCheck(state, 5)) }

    // Requests the next page whenever the derived scroll condition becomes true.
    LaunchedEffect(value) {
        // The effect restarts on each change of value, so onLoadMore runs once per false-to-true
        // transition and not again while the condition stays true.
        if (value) {
            onLoadMore(1)
        }
    }
}
