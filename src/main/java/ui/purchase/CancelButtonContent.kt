/*
 * Composable content for a cancel button inside a row: a single bold, centred 14sp label in the
 * dialog sub-text colour, spaced like the theme's button text.
 */
package ui.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

object CancelButtonContent {

    /**
     * As an operator invoke, the object can be called like a function taking the RowScope, for
     * example as a button's row content.
     */
    @Composable
    operator fun invoke(p0: RowScope) {
        StyledText(
            text = stringResource(R.string.common_dialog_cancel),
            color = colorResource(R.color.dialogEpisodeBuySubText),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = MaterialTheme.typography.button.letterSpacing,
            textAlign = TextAlign.Center
        )
    }
}
