/*
 * Draws a rounded card with a bold prompt, two side-by-side picker fields for month and year, and
 * a full-width submit button. It holds no state of its own. The caller passes in the texts, the
 * selection flags and the callbacks. Both fields report taps through the same onClickedPicker,
 * each passing its own PeriodUnit. The submit button is enabled only when the caller's flag and
 * both selection flags are all true.
 */
package age.verification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.model.PeriodUnit
import app.ui.components.ActionButton2
import com.kodansha.kmanga.R

/**
 * isYearSelected and isMonthSelected each do two jobs: they switch their field's text to the
 * normal or disabled colour, and they also gate the submit button.
 */
@Composable
fun AgeVerificationForm(
    yearInputText: String,
    monthTitle: String,
    isYearSelected: Boolean,
    isMonthSelected: Boolean,
    isSubmitButtonEnabled: Boolean,
    onClickedPicker: (PeriodUnit) -> Unit,
    onClickedSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip is applied before background so the fill gets rounded corners. Padding comes after
    // background, so the 24dp inset lies inside the coloured area.
    Column(
        modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color = colorResource(R.color.commonDefaultBg))
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.age_verification_message),
            color = colorResource(R.color.defaultTextBlack),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(24.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Month sits to the left of year. Both fields get weight 1f, so they split equally
            // whatever row width remains after the fixed 16dp spacer.
            DatePickerField(
                inputText = monthTitle,
                unit = PeriodUnit.MONTH,
                isEnabled = isMonthSelected,
                onClickedPicker = onClickedPicker,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(16.dp))
            DatePickerField(
                inputText = yearInputText,
                unit = PeriodUnit.YEAR,
                isEnabled = isYearSelected,
                onClickedPicker = onClickedPicker,
                modifier = Modifier.weight(1f)
            )
        }
        Spacer(Modifier.height(24.dp))
        // isEnable is true only if all three flags are true. For example, with the submit flag
        // true and only the year chosen, the button stays disabled until a month is picked too.
        ActionButton2(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            onClick = onClickedSubmit,
            isEnable = isSubmitButtonEnabled && isYearSelected && isMonthSelected,
            text = stringResource(R.string.age_verification_submit_button),
            fontSize = 17.sp,
            androidColor = R.color.commonDefaultDisableButtonBg
        )
        Spacer(Modifier.height(24.dp))
    }
}
