/*
 * Observer bodies that forward a TitleDetailViewModel2 request's results into one of its mediator
 * LiveData, picked by type: 0 goes to eventLiveData, 1 to titleLiveData and any other value to
 * pointLiveData. Each one detaches target from that mediator as soon as a result is no longer
 * loading. It then passes on the data when there is any.
 */
package app.viewmodel

import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.Title
import androidx.lifecycle.LiveData

class ResultForwarder(private val owner : TitleDetailViewModel2,
                      private val target : LiveData<*>, private val type : Int) : Function1<Any?, Unit> {

    override fun invoke(obj : Any?) {

        when (type) {
            0 -> {
                obj as Resource<GetTitleSupplementResponse>
                if (obj.status != LoadState.LOADING) {
                    owner.eventLiveData.removeSource(target)
                }

                val supplement = obj.data ?: return
                // postValue hands the value over asynchronously. The other branches set value
                // directly, so they must be called on the main thread.
                owner.eventLiveData.postValue(supplement)
            }
            1 -> {
                obj as Resource<Title>
                if (obj.status != LoadState.LOADING) {
                    owner.titleLiveData.removeSource(target)
                }

                val title = obj.data ?: return

                owner.titleLiveData.value = title
            }
            else -> {
                obj as Resource<Array<EventInfo>>
                if (obj.status != LoadState.LOADING) {
                    owner.pointLiveData.removeSource(target)
                }

                val events = obj.data ?: return

                // 作品詳細に表示するイベント情報
                owner.pointLiveData.value = events.filter { it.isDisplayTitleDetail > 0 }
            }
        }
    }
}
