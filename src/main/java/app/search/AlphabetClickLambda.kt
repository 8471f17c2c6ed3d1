package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import app.enums.AnalyticsEvent
import app.comic.model.AlphabetLine

internal class AlphabetClickLambda(private val command: ViewAllFragment) : kotlin.jvm.internal.Lambda<Any>(1), kotlin.jvm.functions.Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        val type = arg as AlphabetLine
        val adapterIndex = command.viewModel.alphabetItems.value?.withIndex()?.firstOrNull { alphabetItem ->
            alphabetItem.value.line == type
        }?.index
        // The list moves only when the letter has a row in alphabetItems. The analytics event
        // below is sent either way, using the letter's display string.
        if (adapterIndex != null) {
            // Any fling in progress is halted before g1 gets the row index.
            command.binding!!.allTitleRecyclerView.stopScroll()
            val allTitleRecyclerView = command.binding!!.allTitleRecyclerView
            (allTitleRecyclerView.layoutManager as LinearLayoutManager).g1(adapterIndex, 0)
        }

        val eventType = AnalyticsEvent.ALLTITLE_TOP_INDEXWORD
        val screenParams = mutableMapOf("indexword" to command.resources.getString(type.stringResourceId))
        command.trackEvent(eventType, screenParams)
        return Unit
    }
}
