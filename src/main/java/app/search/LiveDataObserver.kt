/*
 * One Observer class whose mode picks among five handlers, each casting observerId to a different
 * owner. Mode 0 pushes a recommended-title list into the search result adapter, and mode 1
 * forwards each non-null value to a callback; mode 1 is the default of the secondary constructor.
 * Modes 2 and 3 turn a Point resource into a total point count and detach themselves once loading
 * ends. All other modes rebuild TopViewModel's title list from an id array. The type of observerId
 * must match the mode, otherwise the cast throws ClassCastException.
 */
package app.search

import app.util.helpers.DimensionValue
import androidx.lifecycle.Observer
import app.content2.LiveDataUpdateLambda
import app.state.LoadState
import app.state.Resource
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.VolumeListViewModel
import app.top2.TopViewModel
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Title

internal class LiveDataObserver(private val observerId: Any, private val mode: Int) : Observer<Any?> {
    constructor(biConsumer: Function1<Any?, *>) : this(biConsumer, 1)

    override fun onChanged(newValue: Any?) {
        when (this.mode) {
            0 -> {
                val searchResultFragment = this.observerId as SearchResultFragment
                // A null list is ignored, as is a fragment whose adapter has not been created yet.
                val newValueList = newValue as List<Title>?
                if (newValueList != null) {
                    val searchResultAdapter = searchResultFragment.adapter
                    if (searchResultAdapter != null) {
                        // The adapter receives its own list, so later changes to the observed list
                        // do not reach it, and notifyDataSetChanged rebinds every row.
                        val arrayList = ArrayList<Title>()
                        arrayList.addAll(newValueList)
                        searchResultAdapter.recommendList = arrayList
                        searchResultAdapter.recommendMode = true
                        searchResultAdapter.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                val callback: Function1<Any?, *>? = this.observerId as Function1<Any?, *>
                if (newValue != null) {
                    callback?.invoke(newValue)
                }
            }
            2 -> {
                val volumeListViewModel: VolumeListViewModel = this.observerId as VolumeListViewModel
                val fragment2: Resource<*> = newValue as Resource<*>

                // The observer removes itself on the first state other than LOADING, yet still
                // reads the data carried by that same update.
                if (fragment2.state != LoadState.LOADING) {
                    volumeListViewModel.accountRepo.termsResult.removeObserver(this)
                }
                val point = fragment2.data as Point?

                if (point != null) {
                    val paidPoint = point.paidPoint
                    // The total is free plus paid points, so 120 free and 30 paid gives 150.
                    volumeListViewModel.checkedLive.value = point.freePoint + paidPoint
                }
            }
            3 -> {
                val evdaNorViewModel: EvdaNorViewModel = this.observerId as EvdaNorViewModel
                val fragment: Resource<*> = newValue as Resource<*>

                if (fragment.state != LoadState.LOADING) {
                    evdaNorViewModel.contentViewModel.termsResult.removeObserver(this)
                }
                val point = fragment.data as Point?
                if (point != null) {
                    val paidPoint = point.paidPoint
                    // Same free-plus-paid sum as mode 2.
                    evdaNorViewModel._totalPoints.setValue(point.freePoint + paidPoint)
                }
            }
            else -> {
                val topViewModel: TopViewModel = this.observerId as TopViewModel
                val intArray: IntArray? = newValue as IntArray?
                if (intArray != null && intArray.isNotEmpty()) {
                    val titleList = DimensionValue.loadByIds(topViewModel.contentRepository, intArray)
                    // The previous ids' request is dropped, so its late answer cannot overwrite the new list.
                    topViewModel.titleListSource?.let { topViewModel.titleListLiveData.removeSource(it) }
                    topViewModel.titleListSource = titleList
                    // The new source is kept in titleListSource so the next id array can detach
                    // it, and its updates are applied through a LiveDataUpdateLambda holding these
                    // ids.
                    topViewModel.titleListLiveData.addSource(
                        titleList,
                        FunctionObserver(14, LiveDataUpdateLambda(22, topViewModel, intArray))
                    )
                }
            }
        }
    }

}
