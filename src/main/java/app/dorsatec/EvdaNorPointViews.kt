/*
 * Draws the point summary of a purchase screen as one centred column: the user's point balance, a
 * gap or point-back message that depends on status, the purchase button, a point-back total box
 * and a fixed note. PointSummary lays these out from top to bottom and hands the button to
 * PurchaseSurface, which wraps PurchaseSurfaceContent in a flat rounded Surface. The counts in the
 * box pass through ApiLookups.formatNumber, but ownPoint is shown exactly as given.
 */
package app.dorsatec

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.purchase.ApiLookups
import app.comic.model.PointStatus
import app.testtag.ownPointValueTag
import app.testtag.paidPointButtonDisableTag
import app.testtag.paidPointButtonTag
import app.testtag.pointBackTextTag
import app.ui.components.BodyText
import app.ui.components.noticeBalloon
import app.ui.components.StyledText

import com.kodansha.kmanga.R

@Composable
fun PointSummary(ownPoint: String, status: PointStatus, backDetail: String, label: String, comicCount: Int, totalPoints: Int, enabled: Boolean, action: EvdaNorAction, modifier: Modifier = Modifier) {
  // Paints the default background and insets every child by 16 dp on the sides and 8 dp top and
  // bottom.
  Column(
    modifier = modifier
      .background(colorResource(R.color.commonDefaultBg))
      .padding(horizontal = 16.dp, vertical = 8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
      StyledText(text = stringResource(R.string.my_page_top_own_point), fontSize = 14.sp, color = colorResource(R.color.textLessFocus), fontWeight = FontWeight.Bold)
      Spacer(modifier = Modifier.width(4.dp))
      // The balance carries ownPointValueTag so UI tests can find it.
      StyledText(text = ownPoint, modifier = Modifier.testTag(ownPointValueTag), fontSize = 16.sp, color = colorResource(R.color.commonPointText), fontWeight = FontWeight.Bold)
    }

    // Every status adds space above the button. EMPTY and POINT_BACK both give 12 dp. NOT_EXIST puts
    // backDetail as plain text between two 8 dp gaps. NOT_REACHED shows it inside a balloon.
    when (status) {
      PointStatus.EMPTY -> Spacer(modifier = Modifier.height(12.dp))
      PointStatus.NOT_EXIST -> {
        Spacer(modifier = Modifier.height(8.dp))
        StyledText(text = backDetail, modifier = Modifier.testTag(pointBackTextTag), fontSize = 10.sp, color = colorResource(R.color.evdaNorPointBackDetail), fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
      }
      PointStatus.NOT_REACHED -> {
        Spacer(modifier = Modifier.height(12.dp))
        // Unlike the NOT_EXIST text, the balloon gets no modifier or test tag here.
        noticeBalloon(backDetail)
      }
      PointStatus.POINT_BACK -> Spacer(modifier = Modifier.height(12.dp))
    }

    // The button fills the width and carries paidPointButtonTag; enabled is passed on and only
    // used inside PurchaseSurfaceContent.
    PurchaseSurface(label = label, action = action, modifier = Modifier.fillMaxWidth().testTag(paidPointButtonTag), enabled = enabled)
    Spacer(modifier = Modifier.height(8.dp))
    // The point-back box has a 4 dp rounded background; the total row adds 8 dp above and below,
    // and the detail line is followed by an 8 dp spacer.
    Column(modifier = Modifier.background(colorResource(R.color.commonPointBackBg), shape = RoundedCornerShape(4.dp)), horizontalAlignment = Alignment.CenterHorizontally) {
      Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The headline total is the Int sum before formatting, e.g. comicCount 120 and totalPoints
        // 30 show 150, while the next line shows 120 and 30 separately.
        BodyText(text = stringResource(R.string.bulk_buy_comic_total_point_back_android, ApiLookups.formatNumber(comicCount + totalPoints)), textColorRes = R.color.evdaNorComicDetailAreaText)
      }
      // Both parts are formatted and filled into the string's two placeholders, comicCount first.
      StyledText(text = stringResource(R.string.bulk_buy_comic_point_back_detail, ApiLookups.formatNumber(comicCount), ApiLookups.formatNumber(totalPoints)), fontSize = 12.sp, color = colorResource(R.color.evdaNorComicDetailAreaText))
      Spacer(modifier = Modifier.height(8.dp))
    }

    Spacer(modifier = Modifier.height(8.dp))
    // Shown for every status and whether or not the button is enabled.
    StyledText(text = stringResource(R.string.bulk_buy_free_comic_not_selectable), modifier = Modifier.testTag(paidPointButtonDisableTag), fontSize = 10.sp, color = colorResource(R.color.textLessFocus), fontWeight = FontWeight.Bold)
  }
}

/**
 * The caller's modifier, here width and test tag, goes on the Surface rather than the inner row;
 * the shape has 4 dp corners and zero elevation.
 */
@Composable
fun PurchaseSurface(label: String, action: EvdaNorAction, modifier: Modifier, enabled: Boolean) {
  Surface(modifier = modifier, shape = RoundedCornerShape(4.dp), elevation = 0.dp) { PurchaseSurfaceContent(enabled = enabled, onClick = action, label = label) }
}
