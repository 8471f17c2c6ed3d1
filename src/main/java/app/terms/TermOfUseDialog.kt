/*
 * Compose entry points for the terms-of-use agreement dialog: TermOfUseScreen reads the message
 * from the view model and delegates to ShowTermOfUseDialog. That function keeps the dialog's UI
 * flags and hands them, with all callbacks, to TermsAgreementSurface. The test-tag values come
 * from TestTagDelegate.
 */
package app.terms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.account2.TermsAgreementSurface
import app.testtag.TestTagDelegate
import app.viewmodel.AccountSettingsViewModel

val termOfUseMessageTextTestTag by TestTagDelegate
val termOfUseSubMessageTextTestTag by TestTagDelegate

@Composable
public fun ShowTermOfUseDialog(
    mailAddress: String,
    message: String,
    newTermScrollEnabled: Boolean,
    onRefreshUrl: () -> Unit,
    onClickedAccept: () -> Unit,
    onClickedCancel: () -> Unit,
    onClickedLogout: () -> Unit,
    modifier: Modifier,
) {
    // Dialog UI state shared with the dialog content
    val isLoading = remember { mutableStateOf(true) }
    // Each flag is remembered without keys, so it survives recomposition and resets only when the
    // dialog leaves composition; loading starts true and the others start false.
    val isError = remember { mutableStateOf(false) }
    val isScrolledToEnd = remember { mutableStateOf(false) }
    val isAgreed = remember { mutableStateOf(false) }
    // The empty dismiss handler ignores back presses and outside taps, so the dialog closes only
    // when the caller stops composing it.
    Dialog(onDismissRequest = {}) {
        TermsAgreementSurface(
            modifier,
            newTermScrollEnabled,
            mailAddress,
            onClickedLogout,
            message,
            onRefreshUrl,
            isLoading,
            isError,
            isAgreed,
            isScrolledToEnd,
            onClickedCancel,
            onClickedAccept,
        )
    }
}

@Composable
public fun TermOfUseScreen(
    viewModel: AccountSettingsViewModel,
    mailAddress: String,
    newTermScrollEnabled: Boolean,
    onRefreshUrl: () -> Unit,
    onClickedAccept: () -> Unit,
    onClickedCancel: () -> Unit,
    onClickedLogout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ShowTermOfUseDialog(
        mailAddress,
        viewModel.termOfUseMessage.value,
        newTermScrollEnabled,
        onRefreshUrl,
        onClickedAccept,
        onClickedCancel,
        onClickedLogout,
        modifier,
    )
}
