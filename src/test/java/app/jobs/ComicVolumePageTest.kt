package app.jobs

import androidx.recyclerview.widget.RecyclerView
import app.comicdetail.VolumeDetailFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * A volume's page: a volume's row on its title page's Comic tab (TitleDetailAction 3) opens
 * VolumeDetailFragment, which shows that volume (the carousel's centred one, CarouselCallbackLambda
 * 4, LoadResultLambda) and the title's volumes in its carousel (ComicDetailCarouselAdapter), for a
 * title that lends tickets (Goal Line, whose ticket status the view model also holds) and for one
 * that does not (Spring Letters).
 */
@RunWith(RobolectricTestRunner::class)
class ComicVolumePageTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aVolumesRowOpensItsPageWithTheTitlesVolumes() {
        val (main, _) = server.startMain("uuid-volume")
        for (title in listOf(3, 2).map { server.state.catalogue.title(it) }) {
            if (main.currentFragment !is app.top.TopFragment) main.tapTab(R.id.bottomMenuTop)
            main.openTitleNamed(title.name)
            main.openComicTab()
            val volume = title.comics[1]
            main.swipeNodeIntoSight(volume.name)
            tapNode({ main.window.decorView }, volume.name)
            val page = runUntilFound { (main.currentFragment as? VolumeDetailFragment)?.takeIf { it.isResumed } }
            // The carousel holds the title's volumes; the page shows the tapped one, at its points.
            runUntil {
                composeViewsOf<RecyclerView>(page.requireView()).any { it.adapter?.itemCount == title.comics.size } &&
                    composeNodes(page.requireView()).map { textOf(it) }.containsAll(listOf(volume.name, "${volume.point}"))
            }
        }
    }
}
