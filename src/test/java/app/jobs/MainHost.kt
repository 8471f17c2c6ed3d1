package app.jobs

import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.content2.registerUser
import app.content2.startForApp
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer

/**
 * What a test of MainActivity needs first: frames that come with the clock (the pages' spinners
 * animate without end), the Facebook SDK's own start, the server, and a registered user.
 */
internal fun ApiStubServer.startForMain(uuid: String) {
    ShadowChoreographer.setPaused(true)
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
    startForApp()
    registerUser(uuid)
}

/** Runs the main looper with the clock, so that frames are drawn and the messages behind them run, until [done] holds. */
internal fun awaitFrames(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/**
 * The dialog of [type] once it shows on [main]: the dialogs queued ahead of it (the start's own) are
 * closed as the user would, one after the other.
 */
internal fun <T : DialogFragment> awaitDialog(main: MainActivity, type: Class<T>): T {
    var shown: DialogFragment? = null
    awaitFrames {
        shown = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
        shown?.takeIf { !type.isInstance(it) }?.dismiss()
        type.isInstance(shown)
    }
    return type.cast(shown)!!
}
