/*
 * Reads the view model's state and turns it into plain values for a stateless layout. The submit
 * flag comes from the dateSource LiveData. It is true only when the current value, cast to
 * AppRuleResponse, has status "success". While loading, the layout shows the agreement dialog's
 * age-restrictions view; otherwise it shows the form. Weighted spacers position whichever one is
 * shown.
 */
package age.verification

import app.ui.dialog.AgreementDialog as AgeRestrictionMessage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.comic.model.AgreementType
import app.comic.model.PeriodUnit
import app.viewmodel.DateInputViewModel
import com.calvotor.mage2.generated.model.AppRuleResponse
import com.kodansha.kmanga.R

@Composable
internal fun AgeVerificationScreen(
    viewModel: DateInputViewModel,
    onClickedPicker: (PeriodUnit) -> Unit,
    onClickedSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // observeAsState yields null until the LiveData emits. That is why the cast below is to a
    // nullable type, and why the submit flag stays false until a response arrives.
    val dateResponse = viewModel.dateSource.observeAsState()
    val isLoading = viewModel.isLoadingState.value
    val yearTitle = viewModel.yearTitle.value
    val monthTitle = viewModel.monthTitle.value.monthString
    val isYearSelected = viewModel.isYearSelected.value
    val isMonthSelected = viewModel.isMonthSelected.value

    // Arguments are passed by position, so their order must match AgeVerificationLayout's
    // parameters. The sixth argument is the submit-enabled flag, and the two Boolean pairs must
    // not be swapped.
    AgeVerificationLayout(
        isLoading,
        yearTitle,
        monthTitle,
        isYearSelected,
        isMonthSelected,
        (dateResponse.value as AppRuleResponse?)?.status == "success",
        onClickedPicker,
        onClickedSubmit,
        modifier
    )
}

@Composable
private fun AgeVerificationLayout(
    isLoading: Boolean,
    yearTitle: String,
    monthTitle: String,
    isYearSelected: Boolean,
    isMonthSelected: Boolean,
    isSubmitButtonEnabled: Boolean,
    onClickedPicker: (PeriodUnit) -> Unit,
    onClickedSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier
            .background(colorResource(R.color.colorPrimary))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weights 9/11 above and 1 below split the free height 9:11. For example, 400dp of
        // free space gives 180dp above the content and 220dp below, which places it slightly above
        // centre.
        Spacer(modifier = Modifier.weight(9f / 11f))
        if (isLoading) {
            AgeRestrictionMessage(viewType = AgreementType.AGE_RESTRICTIONS)
        } else {
            // No modifier is passed here, so the form uses its default. The layout's own modifier
            // applies only to the outer column.
            AgeVerificationForm(
                yearTitle,
                monthTitle,
                isYearSelected,
                isMonthSelected,
                isSubmitButtonEnabled,
                onClickedPicker,
                onClickedSubmit
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
