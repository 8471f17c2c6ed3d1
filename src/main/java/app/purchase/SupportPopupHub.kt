/*
 * Singleton that holds the support popup's LiveData and starts free-support requests.
 * createSupportData sends the exec-free-support request, registers it with the loading repository
 * and returns a LiveData that a ResultObserver fills by mapping the response through
 * SupportScoreMapper. clearEvents resets both event streams to null. The object's init reads
 * MageApplication.getInstance(), so the application must exist before first use.
 */
package app.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import app.content2.ApiResponseHandler
import app.content2.AppLaunchHelper
import app.content2.ExecFreeSupportCoroutine
import app.comic.model.ApplicationState
import app.state.NetworkManager
import app.capi.LiveDataUtils
import kotlin.jvm.internal.Ref

object SupportPopupHub {
    val networkRepository: NetworkManager
    val launchRepository: AppLaunchHelper
    val supportPopupData = MutableLiveData<SupportPopupData?>()
    val supportResultData = MutableLiveData<Unit?>()
    val supportPopupEvents: LiveData<SupportPopupData?> = supportPopupData
    val supportResultEvents: LiveData<Unit?> = supportResultData



    fun createSupportData(settings: ApplicationState, selectedChapterNumber: Int, currentScore: Int, chapterGiveScore: Int, freeSupportEnabled: Boolean): MutableLiveData<Any?> {
        // Only APPLICABLE sends the request. Any other setting gets a LiveData that never emits.
        return when(settings) {
            ApplicationState.APPLICABLE -> {
                val supporter = NetworkManager.request(ExecFreeSupportCoroutine(selectedChapterNumber, currentScore, null), ApiResponseHandler.freeSupport)
                val scorer = SupportScoreMapper(selectedChapterNumber, chapterGiveScore, freeSupportEnabled)
                MageApplication.getInstance().repositories.loadingRepository.addLoadingSource(LiveDataUtils.toMediator(supporter))

                // the observer maps the exec_free_support result with scorer into the returned data
                MutableLiveData<Any?>().apply {
                    // The ref is created empty and filled with the observer right after
                    // construction, so the observer holds a handle to itself before it is
                    // registered.
                    val result_object = Ref.ObjectRef<Any?>()
                    val observer = ResultObserver(supporter, result_object, scorer, this)
                    result_object.element = observer
                    supporter.observeForever(observer)
                }
            }
            else -> MutableLiveData()
        }
    }



    fun clearEvents() {
        // setValue must run on the main thread. Observers then receive null, so they have to treat
        // null as no pending event.
        supportPopupData.value = null
        supportResultData.value = null
    }


    init {
        networkRepository = NetworkManager
        launchRepository = MageApplication.getInstance().notifier.launchHelper
    }
}
