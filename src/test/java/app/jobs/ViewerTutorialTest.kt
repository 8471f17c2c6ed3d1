package app.jobs

import android.os.Looper
import android.view.View
import app.prefs2.PrefsManager
import app.titledetail2.TitleDetailFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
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
 * The viewer's tutorial: the first episode opened in MainActivity's viewer (from its row on
 * today's title's page) shows the tutorial overlay (TutorialView), which hides itself after a
 * while and is stored as viewed (PrefsManager), unless the viewer was closed first; the next
 * episode's viewer, opened from the last page, shows none.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerTutorialTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theFirstViewerShowsTheTutorialOnce() {
        val (main, _) = server.startMain("uuid-tutorial")
        main.openTitle()
        val episodes = server.todaysTitle.episodes

        // Back closes a viewer before its tutorial has hidden itself: the tutorial is not stored
        // as viewed, and the episode's viewer opened again shows it.
        main.readEpisode(episodes[0].name)
        runUntil { main.requireViewById<TutorialView>(R.id.tutorialView).visibility == View.VISIBLE }
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { (main.currentFragment as? TitleDetailFragment)?.isResumed == true && main.findViewById<View?>(R.id.viewerPager) == null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertFalse(PrefsManager.viewerTutorialViewed)

        // The tutorial waits for the viewer's pages.
        val pager = main.readEpisode(episodes[0].name)
        val tutorial = main.requireViewById<TutorialView>(R.id.tutorialView)
        runUntil { tutorial.visibility == View.VISIBLE }
        assertFalse(PrefsManager.viewerTutorialViewed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(View.GONE, tutorial.visibility)
        assertTrue(PrefsManager.viewerTutorialViewed)

        main.readNextEpisode(pager, episodes[1].name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, main.requireViewById<TutorialView>(R.id.tutorialView).visibility)
    }
}
