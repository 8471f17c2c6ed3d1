package com.calvotor.mage2.app

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import app.banner.list.BlockType
import app.prefs2.PrefsManager
import app.purchase.ComicViewer
import app.purchase.ConsentManager
import app.top.TopFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.top.views.adapter.TopContentViewType
import com.facebook.internal.FacebookInitProvider
import com.google.android.ump.UserMessagingPlatform
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer
import app.content2.startForApp
import com.calvotor.mage2.generated.infrastructure.ApiClient
import stub.integrity.ShadowIntegrityManagerFactory

/**
 * The app's start, with the stub API server running: the launcher's splash, the first start's
 * terms and privacy policy pages, then MainActivity with the Top tab. The application under test
 * is the manifest's MageApplication. Run alone, it prints what each screen holds.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = ApiStubServer()
    private val app get() = RuntimeEnvironment.getApplication() as MageApplication

    // MageApplication.onCreate has run by now; its first requests wait for the main looper, so
    // they reach this server. A device has an Android ID (the startup derives the user's device
    // key from it); Robolectric's settings hold none.
    // The pages' spinners animate without end: frames come with the looper's clock, as on a
    // device, and not each time the looper idles. A device starts the manifest's providers
    // (the Facebook SDK's own start) before the application; Robolectric starts none.
    @Before
    fun start() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        // A fresh process has no episode published to open (other tests may leave one).
        ComicViewer.transitionEvents.value = null
        // Nor the consent state of an earlier test's start (the object outlives a test), which a
        // new process does not have.
        ConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication())
        server.startForApp()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun onCreateStartsTheSdksOnlyOnceConsentIsStored() {
        // First start, no consent stored: settings, caches and the push channel are ready, the
        // SDKs wait for the startup controller's step 2.
        assertFalse(PrefsManager.isConsentObtained())
        val channelId = app.getString(R.string.remote_push_channel_id)
        assertNotNull((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(channelId))
        assertFalse(app.sdkInitialized)
        val deferred = app.startupController.fallbackStep
        assertNotNull(deferred)
        deferred!!.invoke()
        assertTrue(app.sdkInitialized)

        // Consent stored: the next start brings the SDKs up at once.
        PrefsManager.hasCompletedConsent = true
        app.onCreate()
        assertTrue(app.sdkInitialized)
    }

    @Test
    fun firstStartShowsTheTermsThenTheTopTabWithTheServersTitles() {
        startAtSplashAndAccept(server, ::dump)

        // The ad consent (asked only outside Japan or while the consent service requires it) then
        // leads on to MainActivity.
        val mainIntent = mainFromStart()
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()

        // The Top tab: the notice row, the server's sections in its order, the footer; the
        // today section holds the titles that the server lists for today.
        val today = server.state.catalogue.titles.filter { it.weekday == LocalDate.now().dayOfWeek.value - 1 }
        val top = settle {
            (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TopFragment)?.takeIf { f ->
                f.isResumed && f.getContainer().adapter != null && f.viewModel.titleListLiveData.value != null &&
                    texts(main).contains(main.getString(R.string.top_header_text_today_update))
            }
        }
        dump("top", main)
        assertEquals(R.id.bottomMenuTop, main.binding.bottomNavigation.selectedItemId)
        val orders = top.viewModel.orders.value!!
        assertEquals(listOf("banner_large", "today_title", "banner_medium", "event", "comic_reservation"), orders.map { it.key })
        val adapter = top.getContainer().adapter!!
        val rows = (0 until adapter.itemCount).map { i -> TopContentViewType.values().first { it.viewType == adapter.getItemViewType(i) } }
        val sections = orders.map { o -> TopContentViewType.valueOf(BlockType.values().first { it.blockKey == o.key }.name) }
        assertEquals(listOf(TopContentViewType.NOTICE) + sections + TopContentViewType.FOOTER, rows)
        assertEquals(today.map { it.name }, top.viewModel.titleListLiveData.value.orEmpty().map { it.titleName })

        // The consent given, the start registered the device with its Play Integrity answer for the
        // start's nonce, keeps the user, sent the terms' and the policy's acceptance, was ready,
        // and only then opened MainActivity.
        val user = server.state.users.values.single()
        val (token, nonce) = user.integrity!!
        assertEquals(ShadowIntegrityManagerFactory.tokenFor(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID), nonce), token)
        assertEquals(user.id, PrefsManager.userId)
        assertTrue(PrefsManager.isFirstTermsAndPolicyViewed)
        assertTrue(server.state.calls.containsAll(listOf("/terms_of_service/accept", "/privacy_policy/accept")))
        // The Top tab's requests carry the user: its login bonus is the user's. The ready start
        // reads the app's boot data.
        settle { LocalDate.now() in user.loginBonusDays && "/app/boot" in server.state.calls }

        // A second start (a new process; the settings stay): the first page leads past itself,
        // the stored user is loaded.
        startAgain(app)
        settle { server.state.calls.count { it == "/app/boot" } == 2 }
        assertEquals(listOf(user.id), server.state.users.keys.toList())
        assertEquals(listOf(user.id, 1), listOf(PrefsManager.userId, server.state.calls.count { it == "/user/register" }))
        assertEquals(user.id.toString(), ApiClient.defaultParams["user_id"])
    }

    @Test
    fun inJapanTheAcceptanceIsStoredThoughNoAgreementIsSent() {
        // Japan sends no agreement at the start (LegalHelper.needsAgreementPrompt); the pages'
        // acceptance is stored all the same, so a second start passes them.
        server.state.country = "JP"
        startAtSplashAndAccept(server)
        mainFromStart()
        settle { "/app/boot" in server.state.calls }
        assertTrue(PrefsManager.isFirstTermsAndPolicyViewed)
        assertFalse(server.state.calls.any { it == "/terms_of_service/accept" || it == "/privacy_policy/accept" })
        startAgain(app)
        settle { server.state.calls.count { it == "/app/boot" } == 2 }
        assertEquals(1, server.state.users.size)
    }
}
