/*
 * Handles a tap on an alphabet index entry in the all-titles screen. It finds the first row in the
 * view model's alphabet items whose line equals the tapped AlphabetLine, scrolls the title list so
 * that row sits at the top, and logs the index word. The analytics event is sent even when no
 * matching row is found.
 */
package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import app.enums.AnalyticsEvent
import app.comic.model.AlphabetLine

internal class AlphabetClickLambda(private val command: ViewAllFragment) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val type = arg as AlphabetLine
        // Null when alphabetItems has no value yet or no item carries this line, and then the
        // scroll is skipped.
        val adapterIndex = command.viewModel.alphabetItems.value?.withIndex()?.firstOrNull { alphabetItem ->
            alphabetItem.value.line == type
        }?.index
        if (adapterIndex != null) {
            // Any fling in progress is halted before the row index is scrolled to.
            command.binding!!.allTitleRecyclerView.stopScroll()
            val allTitleRecyclerView = command.binding!!.allTitleRecyclerView
            (allTitleRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(adapterIndex, 0)
        }

        val eventType = AnalyticsEvent.ALLTITLE_TOP_INDEXWORD
        // The logged value is the localized string of the line's title resource, so it depends on
        // the device language.
        val screenParams = mutableMapOf("indexword" to command.resources.getString(type.titleResId))
        command.trackEvent(eventType, screenParams)
    }
}
