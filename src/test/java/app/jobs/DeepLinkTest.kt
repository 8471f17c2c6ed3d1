/*
 * Each test drives MainActivity with VIEW intents under Robolectric, backed by the stub server,
 * and waits until the current fragment matches the link. The first link starts the activity
 * through setup(). Later links go through the same controller's newIntent, so one activity
 * instance handles them all and its back stack can be checked between links. Teardown also clears
 * the user_id default parameter, because ApiClient keeps it in shared state that outlives the
 * test.
 */
package app.jobs

import android.content.Intent
import android.net.Uri
import app.content2.registerUser
import app.content2.startForApp
import app.filter2.RankingFragment
import app.titledetail2.TitleDetailFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer

/**
 * A link that starts MainActivity (a push's or another app's) opens its screen: MainActivity hands
 * it to the application's router (app.purchase.UriRouter), whose routes app.bookshelf.ui.UriRouter
 * registered (RouteTransitionHandler, DispatchLambda 1, TitleFragmentFactory).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        // defaultParams is shared by every test in the process, so a user_id left here would be
        // sent by the next test's requests.
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun linksOpenTheirScreens() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        server.startForApp()
        registerUser("uuid-link")
        val title = server.state.catalogue.titles[1]

        // The title to open travels as the title_id query parameter of the link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://title?title_id=${title.id}"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val main = controller.get()
        runUntil { (main.currentFragment as? TitleDetailFragment)?.getTitleId() == title.id }

        // A second link reaches the running activity.
        val other = server.state.catalogue.titles[2]
        // newIntent hands the link to the already-created activity instead of building a second
        // one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://title?title_id=${other.id}")))
        runUntil { (main.currentFragment as? TitleDetailFragment)?.getTitleId() == other.id }
        // One entry after two title links shows the second title page did not pile onto the first.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)

        // The web host's title link opens the title page; the ranking link the ranking, with its kinds.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://books.example/title/3")))
        // Waiting for a resumed page with its combined data loaded, not just for the fragment,
        // means the ranking link reaches a settled page.
        runUntil { (main.currentFragment as? TitleDetailFragment)?.let { it.getTitleId() == 3 && it.isResumed && it.viewModel.combinedLiveData.value != null } == true }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://ranking")))
        val ranking = runUntilFound { main.currentFragment as? RankingFragment }
        // The tab layout is read through the view, which can still be null or empty, so the count
        // of three is polled.
        runUntil { ranking.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 3 }
    }
}
