/*
 * Renders one notice's detail screen. showNoticeDetailScreen observes the view model's notice
 * response and, once it is non-null, hands it to showNoticeDetail. That function turns description
 * newlines into HTML breaks, shows the result through showHtmlText's wrapped TextView, and adds a
 * receive button when the notice carries a present. The button is enabled only while the present's
 * receiveEnabled is positive.
 */
package app.notice

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.Present
import app.settings.NoticeArgumentsLambda
import app.ui.components.ActionButton2
import app.viewmodel.RankingViewModel
import java.util.regex.Matcher
import java.util.regex.Pattern

// Sample notice data
private val sampleNoticeResponse = GetNoticeViewResponse(
    "Title",
    "\u9023\u7d9a\u8d77\u52d53\u65e5\u76ee\uff0150\u30dd\u30a4\u30f3\u30c8\u30d7\u30ec\u30bc\u30f3\u30c8\uff01 \n\n\u65b0\u898f\u30e6\u30fc\u30b6\u30fc\u30dc\u30fc\u30ca\u30b9\u30ad\u30e3\u30f3\u30da\u30fc\u30f3\uff01\u30de\u30ac\u30dd\u30b1\u30923\u65e5\u9023\u7d9a\u3067\u3054\u5229\u7528\u3044\u305f\u3060\u304d\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002\n \u30dd\u30a4\u30f3\u30c8\u306f\u597d\u304d\u306a\u6f2b\u753b\u306e\u7d9a\u304d\u3092\u8aad\u3080\u305f\u3081\u306b\u4f7f\u3063\u3066\u306d\uff01 \n\u53d7\u53d6\u671f\u9650\uff1a\u6a29\u5229\u7372\u5f97\u304b\u30891\u9031\u9593 \n\n\u203b\u30dd\u30a4\u30f3\u30c8\u306f\u4ee5\u4e0b\u3088\u308a\u304a\u53d7\u3051\u53d6\u308a\u304f\u3060\u3055\u3044\u3002",
    "",
    0,
    "",
    Present(1, 1, 1),
)

@Composable
fun showHtmlText(txt: String, textSize: TextUnit = 12.sp, modifier: Modifier = Modifier) {
    // Keyed on the size, text color and bold style that the factory applies
    val factory = remember(textSize, R.color.defaultTextBlack, true) { HtmlTextViewFactory(textSize) }
    // The update lambda is remembered per text, so a new lambda, and a fresh HTML parse applied to
    // the existing TextView, only comes with a changed string. The factory runs once when the view
    // is created.
    val update = remember(txt) {
        { view: TextView -> view.text = HtmlCompat.fromHtml(txt, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }
    AndroidView(factory = factory, update = update)
}


@Composable
fun showNoticeDetail(data: GetNoticeViewResponse, onButtonClick: NoticeArgumentsLambda, modifier: Modifier = Modifier) {
    val present = data.present
    // Worked cases: no present gives 0, so false; receiveEnabled 1 gives true; receiveEnabled 0
    // sets isNotReceivable instead. A negative value sets neither flag, so no button is shown.
    val isPresentReceivable = (present?.receiveEnabled ?: 0) > 0
    val isPresent = present != null
    val isNotReceivable = isPresent && present?.receiveEnabled == 0

    val showButton = isPresentReceivable || isNotReceivable

    // Line breaks become HTML breaks for the TextView
    val linePattern = Pattern.compile("\\r?\\n")
    // The optional \r lets both CRLF and LF endings collapse into one break. For example,
    // "a\r\n\nb" becomes "a<br /><br />b", which keeps the blank line that HTML parsing would
    // otherwise fold into whitespace.
    val matcher: Matcher = linePattern.matcher(data.descriptionText)
    val result = matcher.replaceAll("<br />")

    Column(
        Modifier
            .fillMaxWidth(1f)
            .background(colorResource(R.color.commonDefaultBg))
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
        Arrangement.Top,
        Alignment.Start,
    ) {
        // Uses showHtmlText's default 12.sp size.
        showHtmlText(result)
        if (showButton) {
            Spacer(Modifier.height(32.dp))
            // The same button serves both states. The label switches to the expired text and the
            // button is disabled when receiveEnabled is 0, so onButtonClick can only fire for a
            // receivable present.
            ActionButton2(
                text = stringResource(if (isPresentReceivable) R.string.notice_detail_receive_button else R.string.notice_detail_receive_expired),
                onClick = onButtonClick,
                modifier = Modifier
                    .height(40.dp)
                    .semantics(false, NoticeTagSemantics.receiveButtonSemantics),
                enabled = isPresentReceivable,
                iconWidth = 3.dp,
            )
        }
    }
}

@Composable
fun showNoticeDetailScreen(viewModel: RankingViewModel, onButtonClick: NoticeArgumentsLambda, modifier: Modifier = Modifier) {
    // observeAsState has no initial value here, so it is null until the LiveData first emits, and
    // nothing is drawn until then.
    val response = viewModel.noticeResponse.observeAsState().value
    response?.let {
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.commonUnderLayerBg)),
            Alignment.TopStart
        ) {
            showNoticeDetail(it, onButtonClick)
        }
    }
}
