package app.jobs

import androidx.appcompat.widget.SwitchCompat
import app.prefs2.PrefsManager
import app.settings.OptOutSettingFragment
import io.karte.android.KarteApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/** Opting out of the ad and analysis data sharing on its settings screen (OptOutSettingFragment, ConsentSwitchLambda). */
@RunWith(RobolectricTestRunner::class)
class OptOutSettingTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun switchesOffTheAdThenTheAnalysisSharing() {
        val (main, _) = server.startMain("uuid-opt-out")
        val screen = main.open(OptOutSettingFragment())
        val ads = screen.binding!!.contentView as SwitchCompat
        val analysis = screen.binding!!.actionButton as SwitchCompat
        assertEquals(listOf(true, true), listOf(ads.isChecked, analysis.isChecked))

        tap(ads)
        assertFalse(PrefsManager.isAdShared)

        tap(analysis)
        assertFalse(PrefsManager.isAnalysisToolShared)
        assertTrue(KarteApp.isOptOut)
        // The screen shows what is stored when it is opened again.
        val again = main.open(OptOutSettingFragment())
        assertEquals(listOf(false, false), listOf((again.binding!!.contentView as SwitchCompat).isChecked, (again.binding!!.actionButton as SwitchCompat).isChecked))
    }
}
