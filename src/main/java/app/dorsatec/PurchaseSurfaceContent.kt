/*
 * Renders the body of the purchase button: a centred row with a point icon and a bold label, on a
 * background whose colour follows enabled. Clicks go to the given EvdaNorAction through
 * intervalClickable, which also receives enabled.
 */
package app.dorsatec

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.components.StyledText
import app.ui.modifier.intervalClickable as clickableWithInterval

import com.kodansha.kmanga.R

@Composable
fun PurchaseSurfaceContent(enabled: Boolean, onClick: EvdaNorAction, label: String) {
  // Height is held between 44 and 100 dp; the enabled flag picks the background colour here and is
  // passed to the click modifier below.
  val container = Modifier
    .background(colorResource(if (enabled) R.color.evdaNorPurchaseEnabledBg else R.color.evdaNorPurchaseDisabledBg), RectangleShape)
    .heightIn(44.dp, 100.dp)
  // intervalClickable gets a 500 ms interval and enabled; the wrapping lambda is remembered with
  // onClick as its key, so it stays the same object until a different action is passed.
  Row(modifier = container.clickableWithInterval(500L, enabled, remember(onClick) { { onClick() } }), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
    // With a null content description, accessibility services treat the icon as decorative and
    // read only the label.
    Image(painter = painterResource(R.drawable.icon_point_white), contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    StyledText(text = label, fontSize = 14.sp, color = colorResource(R.color.commonDefaultButtonText), fontWeight = FontWeight.Bold)
  }
}
