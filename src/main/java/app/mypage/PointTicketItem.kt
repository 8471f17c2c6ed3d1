/*
 * Renders the point and ticket row: a separator line in the list separator color, then
 * PointSection with the current point and ticket values and three click actions.
 */
package app.mypage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.settings.NavigationActions
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket

class PointTicketItem(
    private val onPointClick: NavigationActions,
    private val onTicketClick: NavigationActions,
    private val onExchangeClick: NavigationActions,
    private val pointState: MutableState<Point?>,
    private val ticketState: MutableState<Ticket?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Divider(
            color = colorResource(R.color.listSeparator)
        )
        // Point and ticket are read from their states during composition. Either may be null
        // before it loads, and a change to either one recomposes this row.
        PointSection(
            pointState.value,
            ticketState.value,
            onPointClick,
            onTicketClick,
            onExchangeClick,
            Modifier
        )
    }
}
