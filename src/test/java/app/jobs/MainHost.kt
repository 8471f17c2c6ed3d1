package app.jobs

import android.os.Looper
import app.content2.registerUser
import app.content2.startForApp
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import java.time.LocalDate
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer

/**
 * What a test of MainActivity needs first: frames that come with the clock (the pages' spinners
 * animate without end), the Facebook SDK's own start, the server, and a registered user who has had
 * today's login bonus (no bonus dialog ahead in the dialog queue).
 */
internal fun ApiStubServer.startForMain(uuid: String) {
    ShadowChoreographer.setPaused(true)
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
    startForApp()
    state.users.getValue(registerUser(uuid)).loginBonusDays += LocalDate.now()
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
