/*
 * Shared semantics and key selectors for the notice screens: test tags for the detail receive
 * button and each list row's date, and the notice id used as the LazyColumn item key.
 */
package app.notice

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import com.calvotor.mage2.generated.model.Notice
import app.testtag.TestTagDelegate

val noticeDetailButtonTestTag by TestTagDelegate

object NoticeTagSemantics {
    val receiveButtonSemantics: SemanticsPropertyReceiver.() -> Unit = { testTag = noticeDetailButtonTestTag }
    val noticeIdSelector: (Notice) -> Any = { it.noticeId }
    val noticeDateSemantics: SemanticsPropertyReceiver.() -> Unit = { testTag = noticeListItemDateTestTag }
}
