package app.rules

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.jobs.runUntil
import app.jobs.showPageControls
import app.jobs.runUntilFound
import app.jobs.startMain
import app.jobs.tap
import app.prefs2.PrefsManager
import app.purchase.ComicViewer
import app.viewer.horizontal.HorizontalViewerFragment
import app.viewer2.BaseViewerFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import viewer.vertical.VerticalViewerFragment

/**
 * The viewer's direction: an episode that leaves it to the reader opens in the viewer that the
 * device's setting names (ViewerFragmentFactory, horizontal until one is chosen); the viewer's mode
 * button (PageController, ViewerCallback's MODE) stores the other direction and reopens the episode
 * in it, and the next episode keeps that choice.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerDirectionTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    private fun MainActivity.viewer(old: BaseViewerFragment? = null) = runUntilFound {
        supportFragmentManager.fragments.filterIsInstance<BaseViewerFragment>().lastOrNull { it !== old && it.isResumed }
    }

    @Test
    fun theModeButtonSwitchesTheViewerAndTheChoiceStays() {
        val (main, _) = server.startMain("uuid-direction")
        val (first, second) = EpisodeApi().getEpisodeDetail(arrayOf(101, 102), 0).episodeList.toList()

        ComicViewer.openEpisode(first)
        val horizontal = main.viewer()
        assertEquals(HorizontalViewerFragment::class.java, horizontal.javaClass)
        // The mode button acts once the episode has loaded (its pages shown).
        runUntilFound { horizontal.view?.findViewById<ViewPager?>(R.id.viewerPager)?.adapter }

        main.showPageControls(horizontal.requireView().findViewById<View>(R.id.viewerPager)!!)
        val mode = horizontal.requireView().findViewById<View>(R.id.viewerPageControllerModeButton)!!
        runUntil { mode.isEnabled }
        tap(mode)
        val vertical = main.viewer(horizontal)
        assertEquals(listOf(VerticalViewerFragment::class.java, 101, 2), listOf(vertical.javaClass, vertical.episodeId, PrefsManager.viewerViewingDirection))

        ComicViewer.openEpisode(second)
        assertEquals(listOf(VerticalViewerFragment::class.java, 102), main.viewer(vertical).let { listOf(it.javaClass, it.episodeId) })
    }
}
