/*
 * Renders a Compose dialog body that asks the user to accept terms of use, built as a callable
 * class whose invoke() lays out one fixed-order column. The header texts sit above a weighted
 * content area, followed by an agreement row, a cancel/accept button pair and an optional footer.
 * Four MutableState<Boolean> holders (isLoading, termsAccepted, privacyAccepted, checkboxChecked)
 * are shared by reference with ToggleStateUpdater and StateToggler, so the state they change is
 * read back here on recomposition. isLoading drives the spinner, checkboxChecked drives the
 * checkmark, and privacyAccepted gates the accept button's colours and clicks.
 */
package app.terms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.components.AccountArea
import app.ui.components.PageLoading
import app.ui.components.StyledText
import app.account2.StateToggler
import app.account2.ToggleStateUpdater
import app.modifier.simpleClickable
import app.ui.theme.fontSizeOf as textSize

import com.kodansha.kmanga.R

/**
 * Holds everything the dialog needs as constructor values, so the caller owns the state holders
 * and callbacks and invoke() only reads them; passing the same MutableState instances elsewhere
 * lets outside code see and drive the same flags.
 */
class TermsAgreementDialogContent(
    val showFooter: Boolean,
    val linkText: String,
    val onLinkClick: FragmentLambda,
    val changedFlags: Int,
    val inputText: String,
    val onInputChange: FragmentLambda,
    val isLoading: MutableState<Boolean>,
    val termsAccepted: MutableState<Boolean>,
    val privacyAccepted: MutableState<Boolean>,
    val checkboxChecked: MutableState<Boolean>,
    val onCancelClick: FragmentLambda,
    val onAcceptClick: FragmentLambda
) {
    /**
     * Calling the instance like a function emits the whole UI; it must run inside a composition
     * because it uses remember and resource lookups.
     */
    @Composable
    operator fun invoke() {
        // wrapContentHeight lets the column size to its children, while the 24 dp horizontal
        // padding applies to every row below.
        Column(
            modifier = Modifier.wrapContentHeight().padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(24.dp))
            StyledText(
                text = stringResource(R.string.term_of_use_dialog_message),
                modifier = Modifier.testTag(termOfUseMessageTextTestTag),
                color = colorResource(R.color.defaultTextBlack),
                fontSize = textSize(16),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
            StyledText(
                text = stringResource(R.string.term_of_use_dialog_sub_message),
                modifier = Modifier.testTag(termOfUseSubMessageTextTestTag),
                color = colorResource(R.color.privacyPolicyDialogSubText),
                fontSize = textSize(14),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
            // weight(1f) gives this box whatever height the column has left after the fixed-size
            // texts, spacers, 64 dp row and 48 dp buttons, so the scrolling or loading content
            // grows or shrinks with the dialog.
            Box(Modifier.weight(1.0f)) {
                PageLoading(
                    inputText,
                    onInputChange,
                    Modifier.fillMaxSize(),
                    true,
                    remember(isLoading, termsAccepted, privacyAccepted, checkboxChecked) {
                        // Remembered with the four state holders as keys, so one updater instance
                        // survives recompositions and is rebuilt only if a different holder object
                        // is passed in, not when a holder's value changes.
                        ToggleStateUpdater(isLoading, termsAccepted, checkboxChecked, privacyAccepted, 1)
                    }
                )
                // Drawn after PageLoading inside the same Box, so while isLoading is true the
                // spinner is layered over the content at its centre.
                if (isLoading.value) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }
            Row(
                modifier = Modifier.height(64.dp).fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox itself is inert; taps are handled by the modifier
                Checkbox(
                    checked = checkboxChecked.value,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        uncheckedColor = colorResource(R.color.termsAndPrivacyCheckBoxBorder),
                        checkmarkColor = Color.White,
                        checkedColor = colorResource(R.color.termsAndPrivacyCheckBoxBg)
                    ),
                    modifier = Modifier.height(16.dp).width(16.dp).simpleClickable(
                        remember(checkboxChecked, privacyAccepted, termsAccepted, isLoading) {
                            // The checkbox and its label each get their own remembered
                            // StateToggler over the same four holders, differing only in the
                            // trailing integer (2 here, 3 for the label), so tapping either one
                            // updates the shared state.
                            StateToggler(checkboxChecked, termsAccepted, isLoading, privacyAccepted, 2)
                        }
                    ),
                    enabled = false,
                    interactionSource = null
                )
                StyledText(
                    text = stringResource(R.string.first_page_accept_terms),
                    fontSize = textSize(16),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.defaultTextBlack),
                    modifier = Modifier.padding(start = 8.dp).simpleClickable(
                        remember(checkboxChecked, privacyAccepted, termsAccepted, isLoading) {
                            // Making the label clickable widens the tap target beyond the 16 dp
                            // checkbox.
                            StateToggler(checkboxChecked, termsAccepted, isLoading, privacyAccepted, 3)
                        }
                    )
                )
            }
            // The cancel and accept boxes both use weight(1f, true) around a 16 dp spacer, so they
            // split the row width equally whatever their text length.
            Row(
                modifier = Modifier.fillMaxWidth(1.0f).align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel is always clickable; its DialogAction is remembered per onCancelClick, so
                // a new one is created only when a different callback is supplied.
                Box(
                    modifier = Modifier.height(48.dp).weight(1.0f, true)
                        .background(colorResource(R.color.commonDefaultBg), RoundedCornerShape(4.dp))
                        .border(1.dp, colorResource(R.color.colorAccent), RoundedCornerShape(4.dp))
                        .clickable(onClick = remember(onCancelClick) { DialogAction(onCancelClick, 0) }),
                    contentAlignment = Alignment.Center
                ) {
                    StyledText(
                        text = stringResource(R.string.common_dialog_cancel),
                        fontSize = textSize(14),
                        fontWeight = FontWeight.Bold,
                        color = colorResource(R.color.colorPrimary)
                    )
                }
                Spacer(Modifier.width(16.dp))
                // The accept button is only enabled once the privacy state is set
                val buttonTextRes = if (privacyAccepted.value) {
                    R.color.commonDefaultButtonText
                } else {
                    R.color.termsAndPrivacyAgreeButtonText
                }
                // Text and background colours are chosen from the same privacyAccepted flag, e.g.
                // when it is false the box uses the disable background and the agree-button text
                // colour.
                val buttonBgRes = if (privacyAccepted.value) {
                    R.color.commonDefaultButtonBg
                } else {
                    R.color.commonDefaultDisableButtonBg
                }
                // enabled follows privacyAccepted.value, so while it is false taps are ignored
                // even though the box is still drawn; the next recomposition after the flag turns
                // true enables it.
                Box(
                    modifier = Modifier.height(48.dp).weight(1.0f, true)
                        .background(colorResource(buttonBgRes), RoundedCornerShape(4.dp))
                        .clickable(
                            enabled = privacyAccepted.value,
                            onClick = remember(onAcceptClick) { DialogAction(onAcceptClick, 1) }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    StyledText(
                        text = stringResource(R.string.prior_accept_page_button_accept),
                        fontSize = textSize(14),
                        color = colorResource(buttonTextRes),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // When showFooter is false, neither the extra 24 dp spacer nor the AccountArea is
            // emitted, so linkText and onLinkClick go unused.
            if (showFooter) {
                Spacer(Modifier.height(24.dp))
                AccountArea(linkText, onLinkClick)
            }
            // Closing bottom spacing, kept in both cases so the dialog ends with the same margin
            // whether or not the footer is shown.
            Spacer(Modifier.height(24.dp))
        }
    }
}
