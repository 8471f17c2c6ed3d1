/*
 * Builds the data for a wrapping weekday pager: the weekly and title lists from a
 * GetTitleWeeklyResponse are padded with a copy of the far end on each side, and the weekday
 * matching the pager position is picked from the padded list. transformationForRecyclerView must
 * run before weekday is read. The last-viewed list is read from the persistent database on the
 * application scope's IO dispatcher and cached in lastViewed, which transformationForRecyclerView
 * can also overwrite.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.Weekday
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.model.sqlite.entity.ReadStatus as LastViewedTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SerialBodyViewModel(private val weeklyPosition: Int) : ViewModel() {

    /**
     * Reading this before transformationForRecyclerView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weekday: Weekday
    private var weekdayList = emptyList<Weekday>()
    var titleList = emptyArray<Title>()
    var lastViewed = emptyList<LastViewedTitle>()

    // Adds one extra entry at each end of the weekly list
    private fun getWeeklyList(entity: GetTitleWeeklyResponse) =
        listOf(entity.weeklyList.last()) + entity.weeklyList + listOf(entity.weeklyList.first())

    // Adds one extra entry at each end of the title list
    private fun getTitleArray(entity: GetTitleWeeklyResponse) =
        arrayOf(entity.titleList.last()) + entity.titleList + arrayOf(entity.titleList.first())

    fun transformationForRecyclerView(entity: GetTitleWeeklyResponse, updateLastViewedList: List<LastViewedTitle>? = null) {
        // The pager position gives a weekday number, e.g. position 2 maps to 1. indexOfFirst takes
        // the first match in the padded list, so a leading copy wins over the original slot. No
        // match gives -1, and the weekdayList lookup below then throws.
        val initialPosition = getWeeklyList(entity).indexOfFirst { it.weekdayIndex == POSITION_TO_WEEKDAY[weeklyPosition] }
        titleList = getTitleArray(entity)
        weekdayList = getWeeklyList(entity)
        weekday = weekdayList[initialPosition]
        // A null argument keeps the previously loaded last-viewed list.
        if (updateLastViewedList != null) lastViewed = updateLastViewedList

    }

    fun getLastViewedList(): LiveData<List<LastViewedTitle>> {
        val db = DatabaseProvider.persistent(MageApplication.instance).database as PersistentDatabase

        val lastViewedListLoadingLiveData = MutableLiveData<Resource<List<LastViewedTitle>>>()

        MageApplication.instance.appScope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val lastViewedTitle = db.titleDetailLastViewedDao().getAllLastViewed() as List<LastViewedTitle>
            lastViewedListLoadingLiveData.postValue(Resource(ResourceStatus.SUCCESS, lastViewedTitle, null))
        }

        // The map block runs only while the result is observed, so lastViewed is updated only
        // then; null data becomes an empty list.
        return lastViewedListLoadingLiveData.map {
            lastViewed = it.data ?: emptyList()
            lastViewed
        }
    }

    companion object {
        // positionとweekdayNumberの対応関係
        val POSITION_TO_WEEKDAY = listOf(6, 7, 1, 2, 3, 4, 5, 6, 7)
    }

    class Factory(private val weeklyPosition: Int = 0) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SerialBodyViewModel(weeklyPosition) as T
        }
    }
}
