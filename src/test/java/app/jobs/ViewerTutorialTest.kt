package app.jobs

import android.os.Looper
import android.view.View
import app.prefs2.PrefsManager
import app.purchase.ComicViewer
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import androidx.viewpager.widget.ViewPager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * J64, the viewer's tutorial: the first episode opened in MainActivity's viewer
 * (ComicViewer.openEpisode, the viewer fragment) shows the tutorial overlay (TutorialView), which
 * hides itself after a while and is stored as viewed (PrefsManager); the next viewer shows none.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerTutorialTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    private fun tutorialOf(main: MainActivity): TutorialView {
        val episode = EpisodeApi().getEpisodeDetail(arrayOf(101), 0).episodeList.single()
        ComicViewer.openEpisode(episode)
        // The tutorial waits for the viewer's pages.
        runUntilFound { main.findViewById<ViewPager?>(R.id.viewerPager)?.adapter }
        return main.findViewById<TutorialView>(R.id.tutorialView)!!
    }

    @Test
    fun theFirstViewerShowsTheTutorialOnce() {
        val (main, _) = server.startMain("uuid-tutorial")

        val tutorial = tutorialOf(main)
        assertEquals(View.VISIBLE, tutorial.visibility)
        assertFalse(PrefsManager.viewerTutorialViewed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(View.GONE, tutorial.visibility)
        assertTrue(PrefsManager.viewerTutorialViewed)

        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, tutorialOf(main).visibility)
    }
}
