package app.account2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.terms.TermsAgreementDialogContent

/**
 * The card of the terms and privacy policy dialogs: the document page, the agree check box, cancel
 * and accept, and (for a logged-in user, [isLoading] true) the account area with the logout link.
 * showAgreement is the page's loading state, showRefreshButton its error state, showRepromptBack
 * whether accept is enabled and agreementChecked the check box.
 */
@Composable
fun TermsAgreementSurface(
    modifier: Modifier,
    isLoading: Boolean,
    mailAddress: String,
    onClickedLogout: () -> Any?,
    text: String,
    onRefreshUrl: () -> Any?,
    showAgreement: MutableState<Boolean>,
    showRefreshButton: MutableState<Boolean>,
    showRepromptBack: MutableState<Boolean>,
    agreementChecked: MutableState<Boolean>,
    onClickedCancel: () -> Any?,
    onClickedAccept: () -> Any?,
) {
    val logout: () -> Unit = remember(onClickedLogout) { { onClickedLogout() } }
    val refresh: () -> Unit = remember(onRefreshUrl) { { onRefreshUrl() } }
    val cancel: () -> Unit = remember(onClickedCancel) { { onClickedCancel() } }
    val accept: () -> Unit = remember(onClickedAccept) { { onClickedAccept() } }
    Surface(modifier = modifier, shape = RoundedCornerShape(8.dp)) {
        TermsAgreementDialogContent(
            isLoading, mailAddress, logout, 0, text, refresh,
            showAgreement, showRefreshButton, showRepromptBack, agreementChecked, cancel, accept
        )()
    }
}
