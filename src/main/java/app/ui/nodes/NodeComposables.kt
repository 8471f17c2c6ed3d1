/*
 * Each of the four public dialogs hands a title, an optional message and its buttons to the
 * private ResultDialog, which stacks them in one padded column. DialogButton turns every callback
 * into a TextButton. Nothing here holds state, so each tap goes straight back to the caller's
 * lambda, and the caller decides when the window closes.
 */
package app.ui.nodes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import reservation.dialog.BuyCompletionTitle
import reservation.dialog.NoButtonContent
import reservation.dialog.OkButtonContent
import reservation.dialog.ReservationCancelCompletionTitle
import reservation.dialog.ReservationCancelTitle
import reservation.dialog.ReservationDialogTextContent
import reservation.dialog.ReservationErrorTitle
import reservation.dialog.YesButtonContent

/**
 * The reservation result dialogs that ReservationResultFragment shows in its own dialog window:
 * a title, an optional message and the buttons, right-aligned.
 */
object NodeComposables {

    @Composable
    fun BuyCompletionDialog(onOk: () -> Any?) {
        ResultDialog(
            title = BuyCompletionTitle.instance,
            message = { ReservationDialogTextContent(1)() },
            buttons = { DialogButton(onOk, OkButtonContent.instance) }
        )
    }

    @Composable
    fun CancelConfirmDialog(onBack: () -> Any?, onConfirm: () -> Any?) {
        // The back button is placed first and confirm second, so with the row's End arrangement
        // confirm sits at the far right.
        ResultDialog(
            title = ReservationCancelTitle.instance,
            message = { ReservationDialogTextContent(2)() },
            buttons = {
                DialogButton(onBack, NoButtonContent.instance)
                DialogButton(onConfirm, YesButtonContent.instance)
            }
        )
    }

    @Composable
    fun CancelCompletionDialog(onOk: () -> Any?) {
        // With a null message, ResultDialog skips the message and the spacer above it, so the
        // buttons follow the title after a single 12 dp gap.
        ResultDialog(
            title = ReservationCancelCompletionTitle.instance,
            message = null,
            buttons = { DialogButton(onOk, OkButtonContent.instance) }
        )
    }

    @Composable
    fun ErrorDialog(onDismiss: () -> Any?) {
        ResultDialog(
            title = ReservationErrorTitle.instance,
            message = { ReservationDialogTextContent(0)() },
            buttons = { DialogButton(onDismiss, OkButtonContent.instance) }
        )
    }

    @Composable
    private fun ResultDialog(
        title: @Composable () -> Unit,
        message: (@Composable () -> Unit)?,
        buttons: @Composable RowScope.() -> Unit,
    ) {
        // Start is 24 dp but end only 8 dp, so the right-aligned buttons sit near the edge; the
        // message column adds 16 dp on its end, which gives the text 24 dp on both sides.
        Column(Modifier.padding(start = 24.dp, top = 20.dp, end = 8.dp, bottom = 8.dp)) {
            title()
            if (message != null) {
                Spacer(Modifier.height(12.dp))
                Column(Modifier.padding(end = 16.dp)) { message() }
            }
            Spacer(Modifier.height(12.dp))
            // Arrangement.End can push the buttons right only because the row fills the width. The
            // buttons run in RowScope, so they are laid out left to right in call order.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, content = buttons)
        }
    }

    @Composable
    private fun DialogButton(onClick: () -> Any?, label: @Composable RowScope.() -> Unit) {
        // The callbacks return Any?, so each is wrapped in a lambda that drops its result to fit
        // onClick's Unit type.
        TextButton(onClick = { onClick() }, content = label)
    }
}
