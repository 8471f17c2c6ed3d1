package app.jobs

import app.content2.startForApp
import app.dialog.IncompatibleOsNoticeDialog
import com.calvotor.mage2.R
import com.calvotor.mage2.app.nextStarted
import com.calvotor.mage2.ui.common.activities.SplashActivity
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer

/**
 * The start on an OS that the server no longer serves (the version check's error 1096): the start's
 * error handler (AppStartupResultHandler 2) keeps the server's notice and tells the splash, where
 * the start runs (ActivityCallback 4), which shows the notice dialog and goes no further.
 */
@RunWith(RobolectricTestRunner::class)
class IncompatibleOsTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun oldOsGetsTheNoticeAtTheSplash() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        server.state.minOsVersion = 99
        server.startForApp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val notice = runUntilFound {
            splash.supportFragmentManager.fragments.filterIsInstance<IncompatibleOsNoticeDialog>().firstOrNull { it.dialog?.isShowing == true }
        }
        assertEquals(server.state.osNotice, notice.requireArguments().getString("notice_message"))
        assertEquals(splash.getString(R.string.incompatible_os_notice_text_android), notice.binding!!.noticeText.text.toString())
        assertNull(nextStarted())
    }
}
