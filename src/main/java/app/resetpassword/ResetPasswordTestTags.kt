/*
 * Builds the password-reset form as a Compose screen and declares the test tags attached to some
 * of its elements. ResetPasswordScreen reads the email, password and confirmation values from the
 * ResetPasswordViewModel passed in and writes every edit straight back into it, so the view model
 * holds all form state. Below the fields, a box lists password rules as fixed text. The submit
 * button hands the author and the view model to an EpisodeClickAction. The screen keeps nothing
 * itself beyond the scroll position and a remembered keyboard-hiding callback.
 */
package app.resetpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.kodansha.kmanga.R
import app.ui.components.ActionButton2
import app.ui.components.StyledText
import app.ui.components.TextInputFields
import app.viewmodel.ResetPasswordViewModel
import app.episode.EpisodeClickAction
import app.common.ComicAuthor
import app.testtag.TestTagDelegate

/**
 * Each tag value comes from TestTagDelegate through Kotlin property delegation. Only five elements
 * get a tag: the description, the email label, the email field, the requirements box and the
 * button. The password fields and the other texts can't be found by these tags.
 */
val resetPwDescriptionTestTag by TestTagDelegate
val resetPwEmailLabelTestTag by TestTagDelegate
val resetPwEmailTextFieldTestTag by TestTagDelegate
val resetPwRequirementContainerTestTag by TestTagDelegate
val resetPwButtonTestTag by TestTagDelegate

/**
 * comicAuthor is used only to build the button's click action. modifier applies to the outer
 * Surface alone, while the inner column always starts its own modifier chain.
 */
@Composable
fun ResetPasswordScreen(
    state: ResetPasswordViewModel,
    comicAuthor: ComicAuthor,
    modifier: Modifier = Modifier,
) {
    // The value has a nullable type, which is why the Done handler below reaches it through a safe
    // call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Surface(
        modifier = modifier.fillMaxSize(), color = colorResource(id = R.color.commonUnderLayerBg)
    ) {
        // wrapContentHeight(Alignment.Top) lets this column be shorter than the Surface, so on
        // short content the under-layer colour shows below it. The background comes before
        // verticalScroll, so it is drawn at the viewport bounds. The padding after the scroll sits
        // inside the scrolling content and has no bottom edge; the final spacer gives that gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top)
                .background(colorResource(id = R.color.commonDefaultBg))
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StyledText(
                text = stringResource(id = R.string.reset_password_about_reset_password),
                modifier = Modifier.testTag(resetPwDescriptionTestTag),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 14.sp,
                lineHeight = 26.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(32.dp))
            StyledText(
                text = stringResource(id = R.string.reset_password_input_title_registered_email_address),
                modifier = Modifier.testTag(resetPwEmailLabelTestTag),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(8.dp))
            // This is a controlled field: it shows only what the view model holds, and
            // onValueChange writes each edit back. A typed character therefore appears only once
            // it is stored in state.email. No onDone is passed here.
            val email = state.email.value
            TextInputFields(
                value = email,
                onValueChange = {
                    state.email.value = it
                },
                label = stringResource(id = R.string.common_input_hint_email_address),
                keyboardType = KeyboardType.Email,
                modifier = Modifier.testTag(resetPwEmailTextFieldTestTag),
                imeAction = ImeAction.Next,
            )

            Spacer(modifier = Modifier.height(16.dp))
            StyledText(
                text = stringResource(id = R.string.common_input_title_new_password),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(8.dp))
            // This field uses the same write-back pattern as the email field. isError is passed as
            // a constant false, so nothing on this screen flags a bad value.
            val password = state.password.value
            TextInputFields(
                value = password,
                onValueChange = { state.password.value = it },
                label = stringResource(id = R.string.common_input_hint_password),
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next,
                isError = false,
            )

            Spacer(modifier = Modifier.height(8.dp))
            val confirmPassword = state.confirmPassword.value
            val confirmLabel =
                stringResource(id = R.string.reset_password_input_hint_recheck_password)
            // remember keyed on the controller keeps one lambda instance across recompositions and
            // makes a new one only if the controller changes. The trailing Unit gives the lambda a
            // Unit result instead of the Unit? the safe call yields. A null controller turns the
            // call into a no-op.
            val onDone = remember(keyboardController) {
                { keyboardController?.hide(); Unit }
            }
            // Only this last field uses ImeAction.Done, wiring the keyboard's done key to onDone
            // so the keyboard is hidden. Nothing here compares this value with the password field.
            TextInputFields(
                value = confirmPassword,
                onValueChange = { state.confirmPassword.value = it },
                label = confirmLabel,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
                isError = false,
                onDone = onDone,
            )

            Spacer(modifier = Modifier.height(16.dp))
            // The requirement texts are fixed string resources. Nothing in this box reacts to what
            // the user types or changes with it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.passwordRequirementsBg))
                    .padding(16.dp)
                    .testTag(resetPwRequirementContainerTestTag),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                StyledText(
                    text = stringResource(id = R.string.common_password_requirements_title),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )

                Spacer(modifier = Modifier.height(8.dp))
                // Each rule is a Row of a bullet string, a 4dp gap and the rule text. The text
                // gets the remaining width, so wrapped lines stay beside the bullet rather than
                // under it.
                Row {
                    StyledText(
                        text = stringResource(id = R.string.common_bullet),
                        color = colorResource(id = R.color.defaultTextBlack),
                        fontSize = 12.sp,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    StyledText(
                        text = stringResource(id = R.string.common_password_requirement_limit),
                        color = colorResource(id = R.color.defaultTextBlack),
                        fontSize = 12.sp
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                Row {
                    StyledText(
                        text = stringResource(id = R.string.common_bullet),
                        color = colorResource(id = R.color.defaultTextBlack),
                        fontSize = 12.sp,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    StyledText(
                        text = stringResource(id = R.string.common_password_requirement_type),
                        color = colorResource(id = R.color.defaultTextBlack),
                        fontSize = 12.sp
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
                StyledText(
                    text = stringResource(id = R.string.common_available_password_title),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                StyledText(
                    text = stringResource(id = R.string.common_available_password_character),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 12.sp,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // The button is always enabled, and the screen runs no checks on the fields first.
            // What a click does, including its use of the argument 8, lies in EpisodeClickAction,
            // which receives the author and the whole view model. A new action object is built on
            // every recomposition because it is not remembered.
            ActionButton2(
                text = stringResource(id = R.string.reset_password_button),
                onClick = EpisodeClickAction(
                    8,
                    comicAuthor,
                    state
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .testTag(resetPwButtonTestTag),
                enabled = true,
            )
            // Because the column's padding has no bottom edge, this spacer keeps the button from
            // sitting flush against the end of the scrolled content.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
