/*
 * Serves as a two-argument click callback for TopFragment. The kind fixed at construction picks
 * the branch and decides how p1 and p2 are cast. Kinds 1, 4, 5 and the fallback pass a Block and
 * Grid to TopFragment.trackGridClick, each with its own analytics event. Kind 0 logs an editor
 * key, then opens a URL scheme or a title. Kind 2 logs and posts an event, and kind 3 logs and
 * opens a title page. Arguments of the wrong type for the kind throw ClassCastException.
 */
package app.top

import app.viewmodel.GridSelection
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import app.enums.AnalyticsEvent
import app.purchase.EventManager

class EditClickHandler(
    val handler: TopFragment,
    val kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (this.kind) {
            0 -> {
                // Editor grid click
                val block = p1 as Block
                val grid = p2 as GridSelection
                val evt = AnalyticsEvent.TOP_EDIT_CLICK_TITLE_D
                val fragment = this.handler
                val blockId: Int = grid.gridId

                // find index
                val gridsList = block.gridList
                // -1 means no grid in the block has the selected gridId. In that case nothing is
                // logged, but the URL or title step below still runs.
                var foundIdx = -1
                for (idx in gridsList.indices) {
                    if (gridsList[idx].id == blockId) {
                        foundIdx = idx
                        break
                    }
                }

                val blockKind = grid.titleId
                if (foundIdx >= 0) {
                    // A positive titleId is used as it is; otherwise the grid id gets a G_ prefix.
                    // With blockName X and gridId 7 at index 2, titleId 12 gives X_12_2, while
                    // titleId 0 or below gives X_G_7_2.
                    val blockKindStr = if (blockKind > 0) blockKind.toString() else "G_" + blockId
                    // build editor param string
                    val editorKey = block.blockName + "_" + blockKindStr + "_" + foundIdx
                    fragment.trackEvent(AnalyticsEvent.TOP_EDIT_CLICK_TITLE, mutableMapOf(Pair("editor", editorKey)))
                    fragment.trackEvent(evt, mutableMapOf(Pair("editor", editorKey)))
                }

                // A non-blank URL scheme wins over the title. Otherwise any non-zero titleId,
                // negative ones included, opens the detail with page -1 and false.
                val urlFlag = grid.urlScheme
                if (!urlFlag.isBlank()) {
                    fragment.openUrlScheme(urlFlag)
                } else if (blockKind != 0) {
                    fragment.openTitleDetail(blockKind, -1, false)
                }
                return Unit
            }

            1 -> {
                val block = p1 as Block
                val grid = p2 as Grid
                TopFragment.trackGridClick(this.handler, block, grid, AnalyticsEvent.TOP_EDIT_CLICK_TITLE_E)
                return Unit
            }

            2 -> {
                // Numbers are narrowed with toInt, so a Long or Double argument is truncated
                // rather than rejected.
                val intValue = (p1 as Number).toInt()
                val p2Int = (p2 as Number).toInt()
                val evt = AnalyticsEvent.TOP_EVENT_CLICK_EVENT
                val fragment = this.handler
                fragment.trackEvent(evt, mutableMapOf<String, Any>(Pair("event", intValue)))
                EventManager.postEvent(intValue, p2Int)
                return Unit
            }

            3 -> {
                val titleId = (p1 as Number).toInt()
                val pageId = (p2 as Number).toInt()
                val evt = AnalyticsEvent.TOP_EVENT_CLICK_POINTPRESENT
                val fragment = this.handler
                fragment.trackEvent(evt, null)
                fragment.trackEvent(AnalyticsEvent.CLICK_POINT_PRESENT, null)
                // Unlike kind 0, this passes the given page and true as the last argument.
                fragment.openTitleDetail(titleId, pageId, true)
                return Unit
            }

            4 -> {
                val block = p1 as Block
                val grid = p2 as Grid
                TopFragment.trackGridClick(this.handler, block, grid, AnalyticsEvent.TOP_EDIT_CLICK_TITLE_A)
                return Unit
            }

            5 -> {
                val block = p1 as Block
                val grid = p2 as Grid
                TopFragment.trackGridClick(this.handler, block, grid, AnalyticsEvent.TOP_EDIT_CLICK_TITLE_B)
                return Unit
            }

            else -> {
                // Any kind not matched above, negative ones included, lands here.
                val block = p1 as Block
                val grid = p2 as Grid
                TopFragment.trackGridClick(this.handler, block, grid, AnalyticsEvent.TOP_EDIT_CLICK_TITLE_C)
                return Unit
            }
        }
    }
}
