/*
 * Lays out a 500 by 1000 NestedScrollView holding a 3000-pixel child and sets the controller's
 * scroll observer twice for that view. It then checks that a scroll to the bottom makes the
 * go-to-top button visible.
 */
package com.calvotor.mage2.ui.common.views

import android.app.Application
import android.view.View
import androidx.core.widget.NestedScrollView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoToPageHeadControllerTest {
    @Test
    fun aNewObserverOfTheSameScrollViewShowsTheButtonAtTheBottom() {
        val context = RuntimeEnvironment.getApplication()
        val page = NestedScrollView(context)
        page.addView(View(context).apply { minimumHeight = 3000 })
        page.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 500, 1000)
        val controller = GoToPageHeadController()
        controller.goToPageHeadButton = View(context)
        controller.scrollObserver = GoToPageHeadController.NestedScrollViewScrollObserver(page)
        // The second observer replaces one that already watches this view, and the replacement
        // must still drive the button.
        controller.scrollObserver = GoToPageHeadController.NestedScrollViewScrollObserver(page)

        // 3000 of content minus 1000 of viewport gives 2000, the furthest scroll, so this is the
        // bottom.
        page.scrollTo(0, 2000)
        assertEquals(View.VISIBLE, controller.goToPageHeadButton?.visibility)
    }
}
