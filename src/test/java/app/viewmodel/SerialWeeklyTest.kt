package app.viewmodel

import app.content2.awaitValue
import app.content2.startForApp
import com.calvotor.mage2.generated.api.TitleApi
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J06, the serial tab: its view model asks GET /title/weekly, and each weekday page picks its
 * weekday's titles from that answer (TitleWeeklyViewModel2, then TitleWeeklyViewModel.setData).
 */
@RunWith(RobolectricTestRunner::class)
class SerialWeeklyTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aWeekdayPageShowsThatWeekdaysTitles() {
        server.startForApp()
        val weekly = awaitValue(TitleWeeklyViewModel2().weeklyTitles) as GetTitleWeeklyResponse
        assertEquals(server.state.catalogue.titles.map { it.id }, weekly.titleList.map { it.titleId })

        // Page 3 is weekday 2 of the answer (TitleWeeklyViewModel.WEEKDAY_INDICES).
        val page = TitleWeeklyViewModel(3)
        page.setData(weekly, null)
        val expected = TitleApi().getTitleWeekly().weeklyList.single { it.weekdayIndex == 2 }.titleIdList.toList()
        assertEquals(2, page.selectedWeekday.weekdayIndex)
        assertEquals(expected, page.selectedWeekday.titleIdList.toList())
        assertTrue(expected.isNotEmpty())
    }
}
