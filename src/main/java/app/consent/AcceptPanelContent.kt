package app.consent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel.DateInputViewModel

/**
 * The first-run terms or privacy policy page (TermsAgreementContent) with callbacks that take the
 * page's three states as values: whether the box is checked, whether the page is loading and
 * whether it failed. A tap on the box or its label flips the box first.
 */
@Composable
fun AcceptPanelContent(
    title: String,
    viewModel: DateInputViewModel,
    checkLabel: String,
    onClickedAgree: () -> Unit,
    onClickedCancel: () -> Unit,
    onClickedCheckBox: (Boolean, Boolean, Boolean) -> Unit,
    onPageStateChanged: (Boolean, Boolean, Boolean) -> Unit,
    onRefreshUrl: () -> Unit,
    modifier: Modifier = Modifier,
    isAccepted: Boolean
) {
    TermsAgreementContent(
        title,
        viewModel,
        checkLabel,
        onClickedAgree,
        onClickedCancel,
        { checked, loading, error -> CheckToggleAction(onClickedCheckBox, checked, loading, error, 0).invoke() },
        { loading, error, checked -> onPageStateChanged(checked.value, loading.value, error.value) },
        onRefreshUrl,
        modifier,
        isAccepted
    )
}
