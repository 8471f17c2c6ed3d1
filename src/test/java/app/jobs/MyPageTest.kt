package app.jobs

import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.viewmodels.MyPageTopViewModel
import com.calvotor.mage2.viewmodels.OwnPointTicketViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J47: My Page's hub as MyPageTopFragment opens it (MyPageTopViewModel.updateAll while the login
 * state is observed: UserRepo, AccountRepo, ContentViewModel), then the points and tickets that it
 * shows (OwnPointTicketViewModel) and the account's nickname.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsTheUsersPointsTicketsAndName() {
        server.startForApp()
        val id = registerUser("uuid-mypage")
        // The session's user, as the start takes it from the settings (StartupInitStep).
        MageApplication.mageApplication.notifier.userSession.userId = id
        val user = server.state.users.getValue(id)
        user.freePoint = 70
        user.premiumTickets = 2
        user.nickname = "Reader"

        val hub = MyPageTopViewModel()
        hub.isLoggedIn.observeForever {}
        hub.updateAll()
        assertEquals("Reader", awaitValue(hub.accountUserInfo)!!.first)
        assertEquals(false, hub.isLoggedIn.value)

        val own = OwnPointTicketViewModel()
        assertEquals(70, awaitValue(own.point)!!.freePoint)
        assertEquals(2, awaitValue(own.ticket)!!.totalNum)
    }
}
