/*
 * Draws the points and tickets block of the my page: the total point balance with its paid and
 * free breakdown, a purchase button, an optional sale notice, and the premium ticket count with an
 * expiry notice. PointSection stacks the other composables in a padded, centred column, and they
 * all read the same nullable Point and Ticket. Missing data falls back to zero or empty text
 * instead of hiding a block. Each tap invokes a nullable NavigationActions, so a null action makes
 * the tap do nothing. The test tags declared at the end mark each block and its inner pieces.
 */
package app.mypage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import app.imageload.DateUtility
import app.ui.modifier.clickableAction
import app.settings.NavigationActions
import app.testtag.TestTagDelegate
import app.ui.components.ActionButton2
import app.ui.components.NavigateNextText
import app.ui.components.StyledText
import java.text.NumberFormat

  /**
   * Order matters: balance, a 12dp gap, the purchase button, the sale notice or a plain gap, a
   * divider, then the ticket summary.
   */
  @Composable
  fun PointSection(
    point: Point?,
    ticket: Ticket?,
    pointNav: NavigationActions?,
    historyNav: NavigationActions?,
    ticketNav: NavigationActions?,
    modifier: Modifier) {
    Column(modifier = modifier
      .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
        OwnPointSummary(point, pointNav, Modifier.testTag(pointOwnSectionTestTag))
        Spacer(Modifier.height(12.dp))
        HistoryActionButton(historyNav, Modifier.testTag(pointPurchaseButtonTestTag))

        // With no point or no sale text, a 16dp spacer alone keeps the gap above the divider, in
        // place of the notice plus its 12dp spacer.
        if (point == null || point.pointSaleText.isNullOrEmpty() || (point.pointSaleText?.length ?: 0) <= 0) {
            Spacer(Modifier.height(16.dp))
          } else {
            // PointSaleText takes non-null strings, so missing values are passed as empty strings.
            PointSaleText(point.pointSaleText?:"", point.pointSaleFinishDatetime?:"", Modifier.testTag(pointNoticeBalloonTestTag))
            Spacer(Modifier.height(12.dp))
          }

        Divider(color = colorResource(R.color.listSeparator))

        Spacer(Modifier.height(12.dp))
        // Keyed on ticketNav, remember keeps the same lambda across recompositions until the
        // action changes, so clickableAction sees a stable callback.
        val onTicketClick: () -> Unit = remember(ticketNav) { { ticketNav?.invoke() } }
        OwnTicketSummary(ticket, Modifier.clickableAction(onTicketClick).testTag(pointOwnTicketTestTag))
    }
  }

  /**
   * For example, 30 hours left picks the day wording with hours / 24 as its count, 5 hours picks
   * the hour wording with 5, and under one hour picks the ending-soon wording with no number.
   */
  @Composable
  fun PointSaleText(text: String, finishDatetime: String, modifier: Modifier) {
      // The time left until the sale ends picks the wording of the notice
      val hours = DateUtility.hoursUntil(finishDatetime)
      val formattedText =
        if (hours != null) {
          when {
            hours >= 24 -> stringResource(R.string.point_sale_text_day_or_more, text, hours / 24)
            hours >= 1 -> stringResource(R.string.point_sale_text_hour_or_more, text, hours)
            else -> stringResource(R.string.point_sale_text_end_up_close, text)
          }
        } else {
          // When hoursUntil gives null, the raw sale text is shown without any time wording.
          text
        }

    // The ConstraintLayout is built from an empty ConstraintSet and only wraps the text, so the
    // incoming modifier and its test tag land on this wrapper.
    ConstraintLayout(ConstraintSet { }, modifier = modifier) {
      StyledText(formattedText)
    }
  }

  @Composable
  fun OwnPointSummary(point: Point?, nav: NavigationActions?, modifier: Modifier) {
    // The whole column, not just the trailing link, is clickable and invokes nav.
    val onClick: () -> Unit = remember(nav) { { nav?.invoke() } }
    Column(modifier = modifier.clickableAction(onClick)) {
      Row(verticalAlignment = Alignment.CenterVertically
      ) {
        StyledText(stringResource(R.string.my_page_top_own_point),
          color = colorResource(R.color.defaultTextBlack),
          fontSize = 14.sp,
          fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(8.dp))

        Image(painter = painterResource(R.drawable.icon_point_yellow_black), contentDescription = null,
          modifier = Modifier.size(20.dp))

        Spacer(Modifier.width(8.dp))

        // A missing point object or missing part counts as 0. For example, free 120 plus paid 30
        // shows 150, grouped by the default locale's number format.
        val totalPoint = (point?.freePoint ?: 0) + (point?.paidPoint ?: 0)
        val text = stringResource(
          R.string.my_page_top_point_value,
          NumberFormat.getNumberInstance().format(totalPoint)
        )
        StyledText(text,
          color = colorResource(R.color.defaultTextBlack),
          fontSize = 32.sp,
          fontWeight = FontWeight.Bold)

        Spacer(Modifier.width(4.dp))

        StyledText(stringResource(R.string.my_page_top_point_suffix),
          modifier = Modifier.offset(y = 4.dp),
          color = colorResource(R.color.defaultTextBlack),
          fontSize = 18.sp,
          fontWeight = FontWeight.Bold)
        // This weighted spacer takes the leftover row width and pushes the link text to the right
        // edge.
        Spacer(Modifier.weight(1f))
        NavigateNextText(stringResource(R.string.my_page_top_own_point_history))
      }

      Spacer(Modifier.height(2.dp))

      // The breakdown row reads: left label, paid amount, centre label, free amount, right label.
      Row(verticalAlignment = Alignment.CenterVertically) {
        StyledText(stringResource(R.string.my_page_top_own_point_text_left),
          color = colorResource(R.color.textLessFocus),
          fontSize = 10.sp)
        Spacer(Modifier.width(4.dp))
        val paidPoint = point?.paidPoint
        // A null paid amount is formatted into the template as an empty string, not as 0, unlike
        // the total above.
        StyledText(stringResource(R.string.common_point_value,
            if (paidPoint == null) "" else NumberFormat.getNumberInstance().format(paidPoint)),
          color = colorResource(R.color.textLessFocus),
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(4.dp))
        StyledText(stringResource(R.string.my_page_top_own_point_text_center),
          color = colorResource(R.color.textLessFocus),
          fontSize = 10.sp)
        Spacer(Modifier.width(4.dp))
        val freePoint = point?.freePoint
        // A null free amount is treated the same way, giving an empty value inside the template.
        StyledText(stringResource(R.string.common_point_value,
            if (freePoint != null) NumberFormat.getNumberInstance().format(freePoint) else ""),
          color = colorResource(R.color.textLessFocus),
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold)
        StyledText(stringResource(R.string.my_page_top_own_point_text_right),
          color = colorResource(R.color.textLessFocus),
          fontSize = 10.sp)
      }
    }
  }

  @Composable
  fun OwnTicketSummary(ticket: Ticket?, modifier: Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        // The label and both icons carry their own test tags so that tests can check each piece
        // separately.
        StyledText(stringResource(R.string.common_name_premium_ticket),
          modifier = Modifier.testTag(ownTicketLabel),
          color = colorResource(R.color.defaultTextBlack),
          fontSize = 14.sp,
          fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(8.dp))
        Image(painter = painterResource(R.drawable.icon_ticket_premium), contentDescription = null,
          modifier = Modifier.size(24.dp, 12.dp).testTag(ownTicketIconPremium))
        Spacer(Modifier.width(6.dp))
        Image(painter = painterResource(R.drawable.icon_cross_black), contentDescription = null,
          modifier = Modifier.size(8.dp).testTag(ownTicketIconCross))
        Spacer(Modifier.width(6.dp))
        // With no ticket, null is handed to formatInteger, which decides the text. The -2dp offset
        // lifts the large number to line up with the icons.
        StyledText(DateUtility.formatInteger(ticket?.totalNum),
          modifier = Modifier.testTag(ownTicketTotalNum)
            .offset(y = -(2).dp),
          color = colorResource(R.color.defaultTextBlack),
          fontSize = 22.sp,
          fontWeight = FontWeight.Bold)
        Spacer(Modifier.weight(1f))
        NavigateNextText(stringResource(R.string.my_page_top_own_ticket_detail),
          modifier = Modifier.testTag(ownTicketNavigateNext))
      }

      // The expiry notice appears only for a positive count. It reads only the first detail entry,
      // and detailList must be non-empty here, because first() throws NoSuchElementException on an
      // empty list.
      if (ticket != null && ticket.totalNum > 0) {
        val firstDetail = ticket.detailList.first()
        val exp = firstDetail.expired
        // Reformats the expiry from year-month-day with padded fields to month/day/year without
        // leading zeros.
        val converted = DateUtility.convertDateFormat(
          origDateStr = exp,
          originFormat = "yyyy-MM-dd",
          targetFormat = "M/d/yyyy")
        // If conversion fails, the info icon row is still drawn, but with empty text.
        val text = if (converted != null) String.format(stringResource(R.string.my_page_top_own_ticket_expiration_notice), converted) else ""
        Spacer(Modifier.height(2.dp))
        Row(modifier = Modifier.testTag(ownTicketNotice),
          verticalAlignment = Alignment.CenterVertically) {
          Image(painter = painterResource(R.drawable.icon_info_badge_12px_android), contentDescription = null)
          Spacer(Modifier.width(4.dp))
          StyledText(text,
            color = colorResource(R.color.myPageTopOwnTicketExpirationNoticeText),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold)
        }
      }
    }
  }

  /**
   * A fixed 44dp surface with 4dp rounded corners and no elevation holds the button. Its click
   * invokes nav and does nothing when nav is null.
   */
  @Composable
  fun HistoryActionButton(nav: NavigationActions?, modifier: Modifier) {
    Column(modifier = modifier) {
      Surface(
        modifier = Modifier.height(44.dp),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
      ) {
        ActionButton2(stringResource(R.string.comic_purchase_point), onClick = { nav?.invoke() })
      }
    }
  }

  // Test tags of this section, all supplied by the same delegate
  val pointOwnSectionTestTag by TestTagDelegate
  val pointPurchaseButtonTestTag by TestTagDelegate
  val pointNoticeBalloonTestTag by TestTagDelegate
  /**
   * This tag goes on the clickable ticket summary as a whole, while the ownTicket tags below mark
   * pieces inside it.
   */
  val pointOwnTicketTestTag by TestTagDelegate
  val ownTicketLabel by TestTagDelegate
  val ownTicketIconPremium by TestTagDelegate
  val ownTicketIconCross by TestTagDelegate
  val ownTicketTotalNum by TestTagDelegate
  val ownTicketNavigateNext by TestTagDelegate
  val ownTicketNotice by TestTagDelegate
