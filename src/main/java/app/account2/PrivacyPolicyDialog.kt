/*
 * Shows a privacy-policy agreement dialog in Compose. PrivacyPolicyScreen takes the policy text
 * from the view model's feedback state and passes it, with the caller's callbacks, to
 * PrivacyPolicyContent. PrivacyPolicyContent keeps four UI flags and hands them to
 * TermsAgreementSurface inside a Dialog. The flags are passed as MutableState objects, so the
 * surface reads and writes the same state this composable remembers.
 */
package app.account2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.testtag.TestTagDelegate
import app.viewmodel.AccountSettingsViewModel

val privacyPolicyMessageTextTestTag: String by TestTagDelegate
val privacyPolicySubMessageTextTestTag: String by TestTagDelegate

fun readFlag(state: MutableState<Boolean>): Boolean = state.value

@Composable
internal fun PrivacyPolicyContent(
    mailAddress: String,
    text: String,
    isLoading: Boolean,
    onRefreshUrl: FragmentCallback,
    onClickedAccept: FragmentCallback,
    onClickedCancel: FragmentCallback,
    onClickedLogout: FragmentCallback,
    modifier: Modifier
) {
    // These flags are remembered so they survive recomposition. They start with the agreement
    // shown, the refresh button and back reprompt hidden, and the box unchecked, and they reset
    // only when this composable leaves the composition.
    val showAgreement = remember { mutableStateOf(true) }
    val showRefreshButton = remember { mutableStateOf(false) }
    val agreementChecked = remember { mutableStateOf(false) }
    val showRepromptBack = remember { mutableStateOf(false) }

    // The dismiss handler is empty, so a back press or a tap outside does not close the dialog; it
    // stays until the caller stops showing it.
    Dialog(
        onDismissRequest = {}
    ) {
        TermsAgreementSurface(
            modifier = modifier,
            isLoading = isLoading,
            mailAddress = mailAddress,
            onClickedLogout = onClickedLogout,
            text = text,
            onRefreshUrl = onRefreshUrl,
            showAgreement = showAgreement,
            showRefreshButton = showRefreshButton,
            showRepromptBack = showRepromptBack,
            agreementChecked = agreementChecked,
            onClickedCancel = onClickedCancel,
            onClickedAccept = onClickedAccept
        )
    }
}

@Composable
fun PrivacyPolicyScreen(
    viewModel: AccountSettingsViewModel,
    mailAddress: String,
    isLoading: Boolean,
    onRefreshUrl: FragmentCallback,
    onClickedAccept: FragmentCallback,
    onClickedCancel: FragmentCallback,
    onClickedLogout: FragmentCallback,
    modifier: Modifier = Modifier
) {
    // The text comes from feedback.value each time this screen composes, so it reflects whatever
    // value is current at that moment.
    PrivacyPolicyContent(
        modifier = modifier,
        mailAddress = mailAddress,
        text = viewModel.feedback.value,
        isLoading = isLoading,
        onRefreshUrl = onRefreshUrl,
        onClickedAccept = onClickedAccept,
        onClickedCancel = onClickedCancel,
        onClickedLogout = onClickedLogout
    )
}
