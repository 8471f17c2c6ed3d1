/*
 * Lays out a RankingTitleListRecyclerViewAdapter in a 1080 by 1920 RecyclerView and replaces its
 * data with a list of the same size but different titles. The test checks that the rows then show
 * the new names. Each title gets its id and name, and every other field is empty or zero.
 */
package com.calvotor.mage2.ui.ranking.views

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankingTitleListRecyclerViewAdapterTest {
    private fun title(id: Int, name: String) =
        Title("", "", "", arrayOf(), 0, 0, 0, 0, 0, 0, "", "", 0, "", 0, 0, 0, 0, "", "", id, name, 0)

    @Test
    fun aReloadWithAsManyTitlesShowsTheNewTitles() {
        val list = RecyclerView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(list.context)
        // With no item animator, a layout pass leaves the rows in their final state, with no
        // animation pending.
        list.itemAnimator = null
        val adapter = RankingTitleListRecyclerViewAdapter()
        list.adapter = adapter
        // Each call measures and lays out the list again, then reads titleNameText from every
        // attached child in order.
        val shown = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleNameText)!!.text.toString() }
        }
        adapter.dataSet = listOf(title(1, "First"), title(2, "Second"))
        assertEquals(listOf("First", "Second"), shown())

        // The count matches the list before, so the rows must rebind even though the size has not
        // changed.
        adapter.dataSet = listOf(title(3, "Third"), title(4, "Fourth"))
        assertEquals(listOf("Third", "Fourth"), shown())
    }
}
