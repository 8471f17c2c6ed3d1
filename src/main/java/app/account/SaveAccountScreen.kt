/*
 * Draws the save-account form as one scrollable column: an explanation, a privacy-policy link,
 * email, password and recheck fields, password rules, a save button, a login link and a closing
 * note. The field text lives in three states taken from the view model. Each text field writes its
 * edits back into its own state, and the save button reads all three at click time and passes them
 * to onClickedSaveAccount. The links only call the caller's no-argument callbacks, so all
 * navigation and saving happen outside this screen.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ActionButton2
import app.ui.components.PasswordRequirements
import app.ui.components.StyledText
import app.ui.components.TextInputFields
import app.viewmodel.SearchFormViewModelCopy
import com.kodansha.kmanga.R

object SaveAccountScreen {
    @Composable
    fun SaveAccountContent(
        viewModel: SearchFormViewModelCopy,
        onClickedPrivacyPolicy: () -> Unit,
        onClickedSaveAccount: (String, String, String) -> Unit,
        onClickedLoginPage: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Email, password and recheck map to the view model's keyword, title and author members.
        // Reading their values during composition means an edit to one of them redraws the screen
        // with the new text. Keeping them in the view model rather than in remember lets the typed
        // text outlive this composition.
        val emailField = viewModel.keyword
        val passwordField = viewModel.title
        val recheckPasswordField = viewModel.author

        // This can be null when no keyboard controller is available, hence the safe call where the
        // keyboard is hidden.
        val keyboardController = LocalSoftwareKeyboardController.current
        Surface(
            color = colorResource(id = R.color.commonUnderLayerBg),
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Modifier order matters here. The background is applied before verticalScroll, so it
            // covers the visible area, while the padding comes after it and scrolls with the
            // content. Because the column only wraps its content height at the top, the Surface's
            // underlayer colour shows below short content.
            Column(
                modifier = Modifier
                    .wrapContentHeight(Alignment.Top)
                    .background(color = colorResource(id = R.color.commonDefaultBg))
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                StyledText(
                    text = stringResource(id = R.string.create_account_about_save_account),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("save_account_about_label_tag")
                )

                Spacer(modifier = Modifier.height(16.dp))
                // Without fillMaxWidth, the clickable area is only the text's own bounds, centred
                // by the column's horizontal alignment. A tap runs onClickedPrivacyPolicy
                // directly.
                StyledText(
                    text = stringResource(id = R.string.create_account_go_to_privacy_policy_page),
                    color = colorResource(R.color.commonLinkText),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .clickable(onClick = onClickedPrivacyPolicy)
                        .testTag(tag = "save_account_privacy_policy_button_tag")
                )
                Spacer(modifier = Modifier.height(42.dp))
                StyledText(
                    text = stringResource(id = R.string.common_input_title_email_address),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("save_account_email_label_tag")
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Each keystroke is written straight into the view model's state, with no trimming
                // or checking. ImeAction.Next gives this field a Next key rather than a Done key.
                TextInputFields.renderTextField(
                    textValue = emailField.value,
                    onTextChanged = { newText -> emailField.value = newText },
                    textHint = stringResource(id = R.string.common_input_hint_email_address),
                    inputType = KeyboardType.Email,
                    imeFlags = ImeAction.Next,
                    modifier = Modifier
                        .testTag("save_account_email_text_field_tag")
                )

                Spacer(modifier = Modifier.height(16.dp))
                StyledText(
                    text = stringResource(id = R.string.login_input_title_password),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(8.dp))
                // KeyboardType.Password asks for a password-style keyboard; the typed text goes
                // into the title state.
                TextInputFields.renderTextField(
                    textValue = passwordField.value,
                    onTextChanged = { newText -> passwordField.value = newText },
                    textHint = stringResource(id = R.string.common_input_hint_password),
                    inputType = KeyboardType.Password,
                    imeFlags = ImeAction.Next,
                    modifier = Modifier
                        .testTag("save_account_password_text_field_tag")
                )

                Spacer(modifier = Modifier.height(8.dp))
                // Only this last field uses ImeAction.Done. Its onDone just hides the keyboard, so
                // the form is submitted only through the save button.
                TextInputFields.renderTextField(
                    textValue = recheckPasswordField.value,
                    onTextChanged = { newText -> recheckPasswordField.value = newText },
                    textHint = stringResource(id = R.string.common_input_hint_recheck_password),
                    inputType = KeyboardType.Password,
                    imeFlags = ImeAction.Done,
                    onDone = {
                        keyboardController?.hide()
                    },
                    modifier = Modifier
                        .testTag("save_account_recheck_password_text_field_tag")
                )

                Spacer(modifier = Modifier.height(16.dp))
                // Password description
                PasswordRequirements.Content(Modifier)
                Spacer(modifier = Modifier.height(16.dp))
                // The three current values are read when the button is clicked, not when the
                // screen is composed. They are passed in the order email, password, recheck. This
                // screen sends them as they are, including empty strings.
                ActionButton2(
                    onClick = {
                        onClickedSaveAccount(
                            emailField.value,
                            passwordField.value,
                            recheckPasswordField.value
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .testTag(tag = "save_account_pre_save_button_tag"),
                    buttonText = stringResource(id = R.string.create_account_save_account_button)
                )

                Spacer(modifier = Modifier.height(32.dp))
                // A tap runs onClickedLoginPage; as with the privacy link, only the text itself is
                // clickable.
                StyledText(
                    text = stringResource(id = R.string.create_account_go_to_login_page),
                    color = colorResource(R.color.commonLinkText),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .clickable(onClick = onClickedLoginPage)
                        .testTag("save_account_login_button_tag")
                )

                Spacer(modifier = Modifier.height(16.dp))
                // The closing note uses the less-focus text colour to set it apart from the
                // labels.
                StyledText(
                    text = stringResource(id = R.string.create_account_save_account_explain_for_web),
                    color = colorResource(id = R.color.textLessFocus),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .testTag("save_account_explain_label_tag")
                )

                // Leaves space under the last item when the column is scrolled to its end.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}
