/*
 * Stacks the dialog sections top to bottom in a horizontally centered column, and each section
 * reads from the same response. Only PurchaseButtons gets the buy and shop callbacks. A divider
 * separates the points info from a full-width cancel button that calls onCancel.
 */
package comic.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicStatusResponse

// Content of the comic purchase dialog, closed by a cancel button at the bottom.
@Composable
fun PurchaseDialogBody(
    response: ComicStatusResponse,
    onBuy: () -> Unit,
    onShop: () -> Unit,
    onCancel: () -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        ComicHeader(response)
        PointBackAndCampaign(response)
        PurchaseButtons(response, onBuy, onShop)
        OwnPointsInfo(response)
        Divider()
        // The button is 52dp tall on the default background. Its content is the shared
        // PurchaseCancelButton lambda, which supplies the label and its styling.
        Button(
            onClick = { onCancel() },
            modifier = Modifier.height(52.dp).fillMaxWidth(1.0f).testTag("purchase_comic_dialog_cancel_button_tag"),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.commonDefaultBg)),
            content = PurchaseCancelButton
        )
    }
}
