/*
 * Draws a volume's action row as one Row whose children depend on the PurchaseState. NOT_PURCHASED
 * shows an optional trial link and then a point button or a number label. FREE shows a badge,
 * PURCHASED a button, UNRESERVED the formatted integerValue and RESERVED an icon link. Every child
 * uses the same weighted, 44dp-high modifier. The state-based controls pass the status to
 * onStatusClick. The UNRESERVED and RESERVED controls call onClick and are disabled when isFree is
 * true.
 */
package app.comicdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.comic.model.PossibilityState
import app.comic.model.PurchaseState
import app.settings.DispatchInvoker
import app.ui.components.badge
import app.ui.components.iconLink
import app.ui.components.numberLabel
import app.ui.components.numberText
import app.ui.components.pointButton
import app.ui.components.statusButton
import app.ui.components.trialLink
import app.ui.theme.fontSizeOf
import com.kodansha.kmanga.R
import java.text.NumberFormat

internal class VolumeStatusRow(
    @JvmField val changedFlags: Int,
    @JvmField val number: Int,
    @JvmField val status: PurchaseState,
    @JvmField val trialState: PossibilityState,
    @JvmField val count: Int?,
    @JvmField val integerValue: Int?,
    @JvmField val onTrialClick: VolumeActionLambda,
    @JvmField val onClick: VolumeActionLambda,
    @JvmField val onStatusClick: CarouselCallbackLambda,
    @JvmField val isFree: Boolean
) : Function2<Composer, Int, Unit> {
    /**
     * The Int passed in is not used; changedFlags with bit 1 set goes straight to content.
     */
    override fun invoke(arg1: Composer, arg2: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(arg1, changedFlags or 1)
    }

    private val content: @Composable () -> Unit = { Content() }

    @Composable
    fun Content() {
        // The top padding is 12dp when isFree is true and 16dp otherwise; the other three sides
        // are always 16dp.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = if (isFree) 12.dp else 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) exists only in RowScope; because every child gets the same weight, they
            // split the row width equally, so two children get half each.
            val base = Modifier
                .weight(1f)
                .height(44.dp)

            when (status) {
                PurchaseState.NOT_PURCHASED -> {
                    // The trial link, and its spacer, appear only for NOT_PURCHASED with a possible
                    // trial, so there is no stray gap otherwise.
                    if (trialState == PossibilityState.POSSIBLE) {
                        // The trial tap goes through DispatchInvoker with onTrialClick, while
                        // every other control here calls its handler from a plain lambda.
                        trialLink(
                            label = stringResource(R.string.volume_trial_reading),
                            onClick = DispatchInvoker(onTrialClick, 24),
                            modifier = base,
                            fontSize = fontSizeOf(14)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }

                    // Only a positive count selects the point button; a null, zero or negative
                    // count falls through to the plain number label.
                    val point = count
                    if (point != null && point > 0) {
                        pointButton(
                            count = number,
                            points = point,
                            onClick = { onStatusClick.invoke(status) },
                            modifier = base,
                            iconRes = R.drawable.icon_point_white_20px,
                            fontSize = fontSizeOf(16)
                        )
                    } else {
                        // getNumberInstance follows the default locale, so grouping differs by
                        // locale; for example 1200 may be shown as "1,200".
                        numberLabel(
                            value = NumberFormat.getNumberInstance().format(number),
                            onClick = { onStatusClick.invoke(status) },
                            modifier = base,
                            fontSize = fontSizeOf(16)
                        )
                    }
                }

                // FREE and PURCHASED show fixed text and ignore count, number and trialState.
                PurchaseState.FREE -> {
                    badge(
                        text = stringResource(R.string.common_badge_text_free),
                        onClick = { onStatusClick.invoke(status) },
                        modifier = base,
                        fontSize = fontSizeOf(14)
                    )
                }

                PurchaseState.PURCHASED -> {
                    statusButton(
                        label = stringResource(R.string.volume_purchased),
                        onClick = { onStatusClick.invoke(status) },
                        modifier = base,
                        fontSize = fontSizeOf(14)
                    )
                }

                PurchaseState.UNRESERVED -> {
                    // A null integerValue becomes an empty label, and the control is enabled only
                    // when isFree is false.
                    numberText(
                        integerValue?.let {
                            NumberFormat.getNumberInstance().format(it)
                        }.orEmpty(),
                        { onClick.invoke() },
                        !isFree,
                        base,
                        null,
                        0,
                        fontSizeOf(14)
                    )
                }

                // RESERVED shows only an icon, so it does not use integerValue or count; like
                // UNRESERVED, it calls onClick and is disabled when isFree is true.
                PurchaseState.RESERVED -> {
                    iconLink(
                        onClick = { onClick.invoke() },
                        enabled = !isFree,
                        modifier = base,
                        xPadding = 14
                    )
                }
            }
        }
    }
}
