/*
 * Draws a scrollable login form inside a full-screen surface: a description, labelled email and
 * password fields, a login button and two centred text links. The email and password text is kept
 * in the view model's searchQuery and pendingQuery states, read on each recomposition and written
 * on every keystroke. The button and the two links hand control to callbacks supplied by the
 * caller. Every visible element carries a tag from the delegated properties at the end of the
 * file, so UI tests can find it.
 */
package app.login

import androidx.compose.foundation.background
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.episode.EpisodeClickAction
import app.modifier.simpleClickable
import app.testtag.TestTagDelegate
import app.ui.components.ActionButton2
import app.ui.components.StyledText
import app.ui.components.TextInputFields
import app.viewmodel.SearchViewModel
import com.kodansha.kmanga.R

@Composable
fun LoginScreen(
    viewModel: SearchViewModel,
    onLoginClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // May be null when no software keyboard controller is available, which is why the password
    // field's onDone uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The surface fills the whole screen with the under-layer colour. The column inside paints its
    // own background only as tall as its content, so the under-layer shows below a short form.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = colorResource(id = R.color.commonUnderLayerBg)
    ) {
        // Modifier order matters here. The background comes before verticalScroll, so it stays put
        // while the content scrolls. The padding comes after the scroll, so it moves with the
        // content and has no bottom side.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top).background(color = colorResource(id = R.color.commonDefaultBg)).verticalScroll(state = rememberScrollState()).padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            StyledText(
                text = stringResource(id = R.string.login_description),
                modifier = Modifier.testTag(loginDescriptionTestTag),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 26.sp
            )

            Spacer(modifier = Modifier.height(32.dp))
            StyledText(
                text = stringResource(id = R.string.common_input_title_email_address),
                modifier = Modifier.testTag(loginEmailLabelTestTag),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Text is read from and written to searchQuery directly, so it lives in the view model
            // rather than in local composable state.
            TextInputFields(
                value = viewModel.searchQuery.value,
                onValueChange = { viewModel.searchQuery.value = it },
                label = stringResource(id = R.string.common_input_hint_email_address),
                keyboardType = KeyboardType.Email,
                modifier = Modifier.testTag(loginEmailTextFieldTestTag),
                imeAction = ImeAction.Next
            )

            Spacer(modifier = Modifier.height(16.dp))
            StyledText(
                text = stringResource(id = R.string.login_input_title_password),
                modifier = Modifier.testTag(loginPasswordLabelTestTag),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(8.dp))
            // The password goes to pendingQuery. Its onDone only hides the keyboard, so pressing
            // Done does not start a login here.
            TextInputFields(
                value = viewModel.pendingQuery.value,
                onValueChange = { viewModel.pendingQuery.value = it },
                label = stringResource(id = R.string.login_input_hint_password),
                keyboardType = KeyboardType.Password,
                modifier = Modifier.testTag(loginPasswordTextFieldTestTag),
                onDone = { keyboardController?.hide() }
            )
            Spacer(modifier = Modifier.height(32.dp))

            // The handler is an EpisodeClickAction built from 5, the caller's onLoginClick and the
            // view model, not onLoginClick itself. The button stays enabled even while both fields
            // are empty.
            ActionButton2(
                text = stringResource(id = R.string.login_button),
                onClick = EpisodeClickAction(5, onLoginClick, viewModel),
                modifier = Modifier.fillMaxWidth().height(40.dp).testTag(loginButtonTestTag),
                enabled = true
            )
            Spacer(modifier = Modifier.height(32.dp))

            StyledText(
                text = stringResource(id = R.string.login_go_to_reset_password_page),
                modifier = Modifier.align(Alignment.CenterHorizontally).simpleClickable { onResetPasswordClick() }.testTag(loginButtonResetPassword),
                color = colorResource(id = R.color.commonLinkText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(32.dp))
            StyledText(
                text = stringResource(id = R.string.login_go_to_register_account_page),
                modifier = Modifier.align(Alignment.CenterHorizontally).simpleClickable { onRegisterClick() }.testTag(loginButtonRegister),
                color = colorResource(id = R.color.commonLinkText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // This trailing spacer gives the scrolled content its bottom margin, because the
            // column padding has none.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * These tags are top-level properties delegated to TestTagDelegate, so tests can refer to the same
 * values the screen applies instead of repeating strings.
 */
val loginDescriptionTestTag by TestTagDelegate
val loginEmailLabelTestTag by TestTagDelegate
val loginEmailTextFieldTestTag by TestTagDelegate
val loginPasswordLabelTestTag by TestTagDelegate
val loginPasswordTextFieldTestTag by TestTagDelegate
val loginButtonTestTag by TestTagDelegate
val loginButtonResetPassword by TestTagDelegate
val loginButtonRegister by TestTagDelegate
