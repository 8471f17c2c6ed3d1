package comic.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

// Content of the dialog's cancel button.
val PurchaseCancelButton: @Composable RowScope.() -> Unit = {
    StyledText(
        text = stringResource(R.string.common_dialog_cancel),
        modifier = Modifier.testTag("purchase_comic_dialog_cancel_text_tag"),
        color = colorResource(R.color.dialogComicPurchaseSubText),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = MaterialTheme.typography.button.letterSpacing,
        textAlign = TextAlign.Center
    )
}
