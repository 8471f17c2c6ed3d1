/*
 * Masks a signed-in email address and lays out an account panel that shows the masked address
 * above a clickable logout row. AccountArea first computes the masked string. It then builds a
 * Column whose address section appears only when masking succeeded. The logout row is always shown
 * and passes taps to the caller's onClickedLogout. The five test-tag strings come from
 * TestTagDelegate and mark each visible element for UI tests.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R
import app.testtag.TestTagDelegate

val acceptDialogMessageTextTestTag: String by TestTagDelegate
val acceptDialogEmailAddressTestTag: String by TestTagDelegate
val acceptDialogLogoutAreaTestTag: String by TestTagDelegate
val acceptDialogLogoutTextTestTag: String by TestTagDelegate
val acceptDialogLogoutArrowTestTag: String by TestTagDelegate

@Composable
fun AccountArea(
  mailAddress: String,
  onClickedLogout: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Keeps the first characters of the local part and the last characters of the domain, masking the rest.
  val parts = mailAddress.split("@")
  // Stays null unless the input splits into exactly two parts, so an address with no "@" or with
  // several "@" hides the message and the address but still shows the logout row.
  val maskedAddress: String?
  if (parts.size != 2) {
    maskedAddress = null
  } else {
    val userName = parts[0]
    val domain = parts[1]
    // For "abcdef" this gives "abc***"; names of length 2 or 3 keep only their first character, so
    // "ab" becomes "a*" and "abc" becomes "a**".
    val userNameMasked = when {
      userName.length > 3 -> userName.take(3) + "*".repeat(userName.length - 3)
      userName.length == 1 -> "*"
      else -> userName.take(1) + "*".repeat(userName.length - 1)
    }
    // For "example.com" (11 characters) this gives "********com"; domains of length 2 or 3 keep
    // only their last character, so "io" becomes "*o".
    val domainMasked = when {
      domain.length > 3 -> "*".repeat(domain.length - 3) + domain.takeLast(3)
      domain.length == 1 -> "*"
      else -> "*".repeat(domain.length - 1) + domain.takeLast(1)
    }
    maskedAddress = "$userNameMasked@$domainMasked"
  }
  Column(
    modifier = modifier
      .fillMaxWidth(1.0f)
      .background(colorResource(R.color.privacyPolicyDialogAccountAreaBg), RectangleShape),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    if (maskedAddress != null) {
      // A Spacer padded 8.dp on each side occupies 16.dp, which sets each vertical gap in this
      // Column.
      Spacer(modifier = Modifier.padding(8.dp))
      StyledText(
        text = stringResource(R.string.accept_dialog_logged_in_mail_address),
        modifier = Modifier.padding(horizontal = 16.dp).testTag(acceptDialogMessageTextTestTag),
        color = colorResource(R.color.defaultTextBlack),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
      )
      Spacer(modifier = Modifier.padding(8.dp))
      StyledText(
        text = maskedAddress,
        modifier = Modifier.padding(horizontal = 16.dp).testTag(acceptDialogEmailAddressTestTag),
        color = colorResource(R.color.defaultTextBlack),
        fontSize = 14.sp
      )
    }
    Spacer(modifier = Modifier.padding(8.dp))
    // clickable comes before padding in the chain, so the tap area includes the 16.dp horizontal
    // padding on both sides of the text and arrow.
    Row(
      modifier = Modifier
        .clickable { onClickedLogout() }
        .padding(horizontal = 16.dp)
        .testTag(acceptDialogLogoutAreaTestTag),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      StyledText(
        text = stringResource(R.string.logout_button),
        modifier = Modifier.testTag(acceptDialogLogoutTextTestTag),
        color = colorResource(R.color.colorPrimary),
        fontSize = 12.sp
      )
      Spacer(modifier = Modifier.padding(4.dp))
      // contentDescription is null, so accessibility services treat the arrow as decorative next
      // to the logout text.
      Image(
        painterResource(R.drawable.icon_arrow_blue_right_10px),
        contentDescription = null,
        modifier = Modifier.testTag(acceptDialogLogoutArrowTestTag)
      )
    }
    Spacer(modifier = Modifier.padding(8.dp))
  }
}
