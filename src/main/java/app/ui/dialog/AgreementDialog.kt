package app.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.model.AgreementType
import app.ui.components.StyledText
import com.calvotor.mage2.R

/**
 * The message that takes the place of a screen the user may not go on with: under the age limit
 * (age verification) or without both agreements (first page).
 */
@Composable
fun AgreementDialog(viewType: AgreementType, modifier: Modifier? = null) {
    val message = when (viewType) {
        AgreementType.AGE_RESTRICTIONS -> R.string.agreement_message_age_restrictions
        AgreementType.AGREEMENT_REQUIRED -> R.string.agreement_message_agreement_required
    }
    StyledText(
        text = stringResource(message),
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 24.dp),
        color = colorResource(R.color.defaultTextBlack),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
