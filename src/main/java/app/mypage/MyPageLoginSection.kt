/*
 * Lays out the my-page login prompt: an annotation label above a row holding a login button and an
 * outlined register button. Each button passes its click to a NavigationActions supplied by the
 * caller, so where it leads is decided outside this code. The label and both buttons carry test
 * tags from the delegated properties at the bottom, so UI tests can find these nodes.
 */
package app.mypage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.NavigationActions
import app.ui.components.ActionButton2
import app.ui.components.StyledText
import app.testtag.TestTagDelegate
import com.kodansha.kmanga.R

@Suppress("TestFunctionName")
@Composable
fun loginSection(
    loginOnClick: NavigationActions,
    accountNav: NavigationActions,
    modifier: Modifier = Modifier,
) {
    // This padding is added after the caller's modifier and leaves the top at zero, so the label
    // starts right at the column's top edge.
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StyledText(
            text = stringResource(R.string.my_page_top_register_account_annotation),
            modifier = Modifier
                .testTag(myPageLoginLabelTestTag),
            color = colorResource(id = R.color.textLessFocus),
            fontSize = 10.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The fixed 36 dp height bounds both buttons, and each button's weight of 1f splits the
        // width left after the 16 dp spacer equally between them.
        Row(
            modifier = Modifier
                .height(36.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ActionButton2.SimpleButton(
                text = stringResource(R.string.my_page_top_menu_button_login),
                onClickAction = loginOnClick,
                modifier = Modifier.weight(1f).testTag(myPageLoginButtonTestTag),
                textSize = 12.sp,
            )
            Spacer(modifier = Modifier.width(16.dp))
            ActionButton2.ConfigurableButton(
                text = stringResource(R.string.my_page_top_menu_button_register_account),
                onClickAction = accountNav,
                modifier = Modifier.weight(1f).testTag(myPageRegisterButtonTestTag),
                enabled = true,
                textSize = 12.sp,
                outlined = true,
            )
        }
    }
}

/**
 * Each tag string is whatever TestTagDelegate returns when the property is read; no value is
 * assigned here.
 */
val myPageLoginLabelTestTag: String by TestTagDelegate
val myPageLoginButtonTestTag: String by TestTagDelegate
val myPageRegisterButtonTestTag: String by TestTagDelegate
