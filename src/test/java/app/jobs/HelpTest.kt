package app.jobs

import android.content.ClipboardManager
import android.content.Context
import app.settings.HelpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/** The help screen's inquiry ID (HelpFragment, app.viewmodel.HelpViewModel, HelpClickListener 1): shown, then copied. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsTheInquiryIdAndCopiesIt() {
        val (main, _) = server.startMain("uuid-help")
        val help = main.open(HelpFragment())
        val binding = help.binding!!
        // The inquiry ID is the device key that the app's start derives.
        val id = binding.helpInquiryId.text.toString()
        assertTrue(id.isNotBlank())

        binding.helpItemInquiryId.performClick()
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(id, clip.getItemAt(0).text.toString())
    }
}
