/*
 * Shows a card with what the user holds: a point total and a premium ticket count, each in its own
 * labeled row, with a divider between them. PointInfoCard observes two LiveData streams from
 * ReadingHistoryViewModel through observeAsState, so each value they emit recomposes the card with
 * fresh numbers. Until a stream has a value, or while it holds null, its count shows as 0. Both
 * numbers are grouped with the default locale's NumberFormat before they are placed into string
 * resources.
 */
package app.history.ui

import app.ui.components.StyledText
import app.viewmodel.ReadingHistoryViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R
import androidx.lifecycle.LiveData
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import java.text.NumberFormat

@Composable
fun PointInfoCard(viewModel: ReadingHistoryViewModel, modifier: Modifier = Modifier) {
    // The view model's termsLive carries the points and titleLive the tickets.
    @Suppress("UNCHECKED_CAST")
    val point = (viewModel.termsLive as LiveData<Point?>).observeAsState()
    // observeAsState starts from the LiveData's current value, which is null before anything has
    // been set. The elvis defaults keep the sum defined in that case.
    val freePoint = point.value?.freePoint ?: 0
    val paidPoint = point.value?.paidPoint ?: 0
    // Only a combined total is shown. Free 300 plus paid 1200 gives 1500, which the default-locale
    // formatter groups (for example "1,500" in an English locale). String.format then inserts that
    // text into the common_point_value pattern.
    val ownPoint = String.format(
        stringResource(id = R.string.common_point_value),
        NumberFormat.getNumberInstance().format(freePoint + paidPoint)
    )

    @Suppress("UNCHECKED_CAST")
    val ticket = (viewModel.titleLive as LiveData<Ticket?>).observeAsState()
    // Unlike the point text, this uses the stringResource overload that takes format arguments, so
    // formatting happens inside the resource lookup. A null Ticket shows 0.
    val ownTicket = stringResource(
        id = R.string.use_history_own_ticket_value,
        NumberFormat.getNumberInstance().format(ticket.value?.totalNum ?: 0)
    )

    // The outer Box paints the area color edge to edge, and the Column inside it is inset from
    // that color.
    Box(
        modifier = Modifier.background(
            color = colorResource(id = R.color.useHistoryOwnInfoAreaBg),
            shape = RectangleShape
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier order matters here. Padding comes first, so the clip and the detail background
        // cover only the inset area, leaving a 16dp by 12dp margin of the outer color. Clip comes
        // before background, and that is what rounds the rectangular background to 8dp corners.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = colorResource(id = R.color.useHistoryOwnInfoDetailBg),
                    shape = RectangleShape
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label sits on one side and the icon plus value on the other. SpaceEvenly puts
            // equal gaps around both children across the full width instead of pinning them to the
            // edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(
                    text = stringResource(id = R.string.my_page_top_own_point),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_point_yellowblack_20px),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                    )

                    // A Spacer with only end padding takes that padding as its width, which gives
                    // a 6dp gap between the icon and the value.
                    Spacer(modifier = Modifier.padding(end = 6.dp))

                    StyledText(
                        text = ownPoint,
                        color = colorResource(id = R.color.defaultTextBlack),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Inset 16dp on each side, this divider separates the point row from the ticket row.
            Divider(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))

            // Uses the same padding and arrangement as the point row, so both rows share one
            // layout.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(
                    text = stringResource(id = R.string.common_name_premium_ticket),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The ticket icon is sized 24 by 12dp, wider than tall, while the point icon
                    // is a 20dp square.
                    Image(
                        painter = painterResource(id = R.drawable.icon_ticket_premium),
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 24.dp, height = 12.dp)
                    )

                    Spacer(modifier = Modifier.padding(end = 6.dp))

                    StyledText(
                        text = ownTicket,
                        color = colorResource(id = R.color.defaultTextBlack),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
