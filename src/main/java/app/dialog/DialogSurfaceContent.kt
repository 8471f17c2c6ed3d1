/*
 * Lays out the image confirmation dialog. DialogSurfaceContent sizes a rounded surface from the
 * screen size, and ConfirmDialogContent fills it with a square image, or a placeholder while
 * loading, above a row with cancel and OK buttons. Each button calls a ConfirmActionLambda for the
 * fragment with its own kind, remembered per fragment.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import com.kodansha.kmanga.R

@Composable
fun DialogSurfaceContent(imageState: AsyncImagePainter, fragment: ComposeFragment) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Portrait here means the screen is more than 76dp taller than it is wide. For example,
    // 360×436 is exactly 76 taller, so it counts as landscape.
    val isPortrait = screenHeightDp - screenWidthDp > 76
    // A square image plus a 76dp button row, kept at least 48dp smaller than the screen.
    val dialogWidth: Int
    val dialogHeight: Int
    if (isPortrait) {
        // Width caps at 360dp and shrinks to the screen width minus 48 when the margin would be
        // under 48. A 392dp-wide screen leaves 32, giving 344 wide by 420 high; a 411dp screen
        // keeps 360 by 436.
        dialogWidth = if (screenWidthDp - 360 < 48) screenWidthDp - 48 else 360
        dialogHeight = dialogWidth + 76
    } else {
        // Landscape mirrors this on height, capping at 436dp. A 411dp-tall screen leaves -25, so
        // the dialog is 363 high by 287 wide.
        dialogHeight = if (screenHeightDp - 436 < 48) screenHeightDp - 48 else 436
        dialogWidth = dialogHeight - 76
    }
    Surface(
        modifier = Modifier
            .width(dialogWidth.dp)
            .height(dialogHeight.dp)
            .clip(RoundedCornerShape(8.dp)),
    ) {
        ConfirmDialogContent(isPortrait, imageState, fragment)
    }
}

@Composable
private fun ConfirmDialogContent(isPortrait: Boolean, imageState: AsyncImagePainter, fragment: ComposeFragment) {
    Column(
        modifier = Modifier.background(colorResource(R.color.commonDefaultBg), RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // In portrait the image fills the width and the square ratio fixes its height. In
        // landscape, weight(1f) gives it the Column height left after the button row, and the
        // ratio derives its width from that.
        val imageModifier = if (isPortrait) {
            Modifier.padding(16.dp).fillMaxWidth(1f).aspectRatio(1f)
        } else {
            Modifier.weight(1f).padding(16.dp).aspectRatio(1f)
        }
        // Plain thumbnail background in place of the image while the painter is in this state.
        if (imageState.state is AsyncImagePainter.State.Loading) {
            // The Spacer reuses imageModifier, so the placeholder takes the same square the image
            // will fill.
            Spacer(imageModifier.background(colorResource(R.color.commonThumbBg), RectangleShape))
        } else {
            // Crop fills the square and cuts off whichever side of a non-square image overflows.
            Image(
                painter = imageState,
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.Crop,
            )
        }
        Row {
            // Cancel uses kind 1 and OK uses kind 2; dismissing the Dialog uses kind 0 in
            // ContentLambda.
            val onCancel = remember(fragment) { ConfirmActionLambda(fragment, 1) }
            // height(60.dp) comes before padding, so the 16dp bottom padding is taken out of the
            // 60dp. Equal weights split the row width evenly on either side of the spacer.
            Button(
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f, true)
                    .height(60.dp)
                    .padding(start = 16.dp, bottom = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.playMovieConfirmButtonCancel),
                    contentColor = colorResource(R.color.playMovieConfirmButtonText),
                ),
                content = ConfirmButtonLabels.cancelLabel,
            )
            // padding(8.dp) on an empty Spacer gives it 16dp of width between the two buttons.
            Spacer(Modifier.padding(8.dp))
            val onOk = remember(fragment) { ConfirmActionLambda(fragment, 2) }
            Button(
                onClick = onOk,
                modifier = Modifier
                    .weight(1f, true)
                    .height(60.dp)
                    .padding(end = 16.dp, bottom = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.playMovieConfirmButtonOk),
                    contentColor = colorResource(R.color.playMovieConfirmButtonText),
                ),
                content = ConfirmButtonLabels.okLabel,
            )
        }
    }
}
