package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content2.NoticeListFetch
import app.content2.NoticeViewFetch
import app.content2.UnreadNoticeCoroutine
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.GetNoticeListResponse
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.Notice

/**
 * The notices of the server: the list and a notice's page are fetched anew on each call; the
 * unread notice is kept in one LiveData that refreshUnreadNotice fills again.
 */
@Suppress("UNCHECKED_CAST")
class NoticeRepo {

    private val unreadNotice = MutableLiveData<Resource<GetUnreadNoticeResponse>>()

    fun noticeListLiveData(): LiveData<Resource<List<Notice>>> =
        NetworkManager.request(NoticeListFetch(1, null), { response: GetNoticeListResponse -> response.noticeList.toList() })
            as LiveData<Resource<List<Notice>>>

    fun noticeDetailLiveData(noticeId: Int): LiveData<Resource<GetNoticeViewResponse>> =
        NetworkManager.request(NoticeViewFetch(noticeId, null), { response: GetNoticeViewResponse -> response })
            as LiveData<Resource<GetNoticeViewResponse>>

    fun unreadNoticeLiveData(): LiveData<Resource<GetUnreadNoticeResponse>> = unreadNotice

    fun refreshUnreadNotice() {
        NetworkManager.request(UnreadNoticeCoroutine(1, null), { response: GetUnreadNoticeResponse -> response }, unreadNotice)
    }
}
