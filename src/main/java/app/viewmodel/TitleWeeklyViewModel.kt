/*
 * Holds one weekday page of the weekly title list. loadWeeklyTitles runs a database query off the
 * main thread and returns its result mapped through LiveDataTransform. setData then pads the
 * titles and picks this page's weekday from the response.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.common.LiveDataTransform
import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.Weekday
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TitleWeeklyViewModel(val weekdayPosition: Int) : ViewModel() {
    var extraItems: List<Any> = emptyList()
    var titles: Array<Title> = emptyArray()
    /**
     * Reading this before setData has run throws.
     */
    lateinit var selectedWeekday: Weekday
    var pending: Any? = null

    fun loadWeeklyTitles(): LiveData<Any?> {
        val database = DatabaseProvider.getInstance(MageApplication.mageApplication).persistentDatabase as PersistentDatabase
        val data = MutableLiveData<Any?>()
        MageApplication.mageApplication.applicationScope.launch(
            Dispatchers.Default,
            block = TitleWeeklyQuery(database, data, null)
        )
        return data.map(LiveDataTransform(this, 3))
    }

    fun setData(entity: GetTitleWeeklyResponse, earlyResponse: List<Any>?) {
        val weekdays = buildWeekdayList(entity)
        // weekdayPosition must be 0 to 8 to index WEEKDAY_INDICES. If no weekday matches, index is
        // -1 and the lookup below throws.
        val index = weekdays.indexOfFirst { weekday ->
            weekday.weekdayIndex == WEEKDAY_INDICES[weekdayPosition]
        }
        val tmpFirst = entity.titleList.last()
        // Each end repeats the opposite end, so titles A, B, C become C, A, B, C, A. An empty
        // titleList makes last() throw.
        titles = arrayOf(tmpFirst, *entity.titleList, entity.titleList.first())
        selectedWeekday = weekdays[index]
        if (earlyResponse != null) {
            // A null earlyResponse keeps the previous extraItems.
            extraItems = earlyResponse
        }
    }

    companion object {
        val WEEKDAY_INDICES = listOf(6, 7, 1, 2, 3, 4, 5, 6, 7)

        @JvmStatic
        fun buildWeekdayList(response: GetTitleWeeklyResponse): List<Weekday> {
            // Seven days w1 to w7 become w1, w7, then w1 to w7. That is nine entries, matching the
            // nine values in WEEKDAY_INDICES.
            val orderedList = listOf(response.weeklyList.last()) + response.weeklyList
            return listOf(response.weeklyList.first()) + orderedList
        }
    }
}
