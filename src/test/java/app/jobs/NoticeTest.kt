package app.jobs

import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import com.calvotor.mage2.viewmodels.NoticeDetailViewModel
import com.calvotor.mage2.viewmodels.NoticeListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/** The notices as the notice screens read them (NoticeListViewModel, NoticeDetailViewModel, NoticeRepo). */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsTheNoticesThenOpensOneWhichIsThenRead() {
        server.startForApp()
        registerUser("uuid-notice")
        val notices = settled(NoticeListViewModel().noticeList)
        assertEquals(listOf("Welcome", "New titles", "Maintenance"), notices.map { it.titleText })
        assertEquals(listOf(false, false, false), notices.map { it.isViewd })

        val detail = NoticeDetailViewModel(notices[0].noticeId)
        assertEquals("Welcome", settled(detail.titleText))
        assertEquals("Thank you for reading with us.", settled(detail.descriptionText))
        assertEquals(true, settled(detail.presentReceivable))

        assertEquals(listOf(true, false, false), settled(NoticeListViewModel().noticeList).map { it.isViewd })
    }
}
