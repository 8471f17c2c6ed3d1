/*
 * Keeps the bookshelf's pages of titles and magazines and the list of magazine categories, built
 * from repository LiveData for display. Each getter starts a repository request and attaches it as
 * a source of a private MediatorLiveData. That source ignores LOADING emissions and detaches
 * itself at the first other status. Each title or magazine page is appended to what is already
 * held, and the next offset is the current list size, so calling clearTitles or clearMagazines
 * restarts paging from 0. After each magazine page, a second offline lookup appends its results to
 * localMagazineList.
 */
package com.calvotor.mage2.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.capi.LiveDataUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.Title
import app.state.Resource
import app.state.LoadState as Status
import mage.client.core.data.type.MagazineSortType
import lib.core.app.data.model.TitleSortType

class BookshelfViewModel(application: Application, private val isOffline: Boolean) :
    AndroidViewModel(application) {

    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository
    private val bibliographyRepo = MageApplication.getInstance().repositories.bibliographyRepository
    private val bookshelfRepo = MageApplication.getInstance().repositories.bookshelfRepository

    private val titleListMediatorLiveData = MediatorLiveData<List<Title>>()
    private val magazineListMediatorLiveData = MediatorLiveData<List<Magazine>>()
    private val magazineCategoryMediatorLiveData = MediatorLiveData<List<MagazineCategory>>()

    val titleListLiveData: LiveData<List<Title>> = titleListMediatorLiveData
    val magazineListLiveData: LiveData<List<Magazine>> = magazineListMediatorLiveData
    /**
     * Puts the localized "unspecified" entry first, then keeps only categories whose isPurchase is
     * above 0; a null source value yields a list holding only the unspecified entry.
     */
    val magazineCategoryListLiveData: LiveData<List<MagazineCategory>> = magazineCategoryMediatorLiveData.map {
        val unspecifiedCategory = createUnspecifiedMagazineCategory()

        val list = mutableListOf<MagazineCategory>()
        list.add(unspecifiedCategory)
        list.addAll(it?.filter { magazineCategory -> magazineCategory.isPurchase > 0 }
            .orEmpty()
            .toMutableList())
        list
    }
    /**
     * Names keep the order of magazineCategoryListLiveData, so index 0 is always the unspecified
     * label.
     */
    val magazineCategoryNamesLiveData: LiveData<List<String>> = magazineCategoryListLiveData.map {
        it.map { magazineCategory -> magazineCategory.magazineCategoryNameText }
    }

    /**
     * Exposed read-only but written through a MutableLiveData cast in clearMagazines and
     * getMagazines.
     */
    val localMagazineList: LiveData<List<Magazine>> = MutableLiveData()

    private fun createUnspecifiedMagazineCategory(): MagazineCategory {
        val name = getApplication<Application>().resources.getString(R.string.bookshelf_magazine_category_unspecified)
        return MagazineCategory(0, 0, 0, 0, name)
    }

    /**
     * ローディング表示をします。
     * @param liveData ローディングを表示するliveData
     * @param isShow ローディングを表示する場合はtrue
     */
    private fun <T> showLoadingSign(liveData: LiveData<Resource<T>>, isShow: Boolean) {
        // When isShow is false, no loading source is registered and the request runs without the
        // loading sign.
        if (isShow) {
            loadingRepo.addLoadingSource(LiveDataUtils.toMediator(liveData))
        }
    }

    fun clearMagazines() {
        // A null value makes the next getMagazines start at offset 0.
        magazineListMediatorLiveData.value = null
        (localMagazineList as? MutableLiveData)?.value = null
    }

    fun clearTitles() {
        titleListMediatorLiveData.value = null
    }

    fun getEpisodes(episodeIdList: IntArray): LiveData<Resource<List<Episode>>> {
        return bibliographyRepo.getEpisodes(episodeIdList, false)
    }

    /**
     * 本棚に追加した雑誌のカテゴリの一覧を取得します。
     */
    fun getMagazineCategory() {
        // Unlike the other getters, this one always registers the loading sign, and it asks for up
        // to 1000 categories from offset 0.
        val liveData = bibliographyRepo.getMagazineCategories(1000, 0, isOffline)
        loadingRepo.addLoadingSource(LiveDataUtils.toMediator(liveData))
        magazineCategoryMediatorLiveData.addSource(liveData) {
            if (Status.LOADING == it.status) return@addSource

            // Removing the source after the first non-LOADING emission means each call delivers
            // one result; it.data is passed on even when null.
            magazineCategoryMediatorLiveData.removeSource(liveData)

            magazineCategoryMediatorLiveData.value = it.data
        }
    }

    /**
     * 本棚に追加した雑誌の一覧を取得します。
     */
    fun getMagazines(magazineCategory: Int, sort: MagazineSortType, isShowLoadingSign: Boolean = false) {
        // The offset is the number of magazines already held, with 100 per page: after two full
        // pages it is 200.
        val offset = magazineListMediatorLiveData.value?.size ?: 0

        // True only for the two download-date sorts.
        val magazineOldDatetimeIsRecent = sort == MagazineSortType.DL_DATE_ASC ||
                sort == MagazineSortType.DL_DATE_DESC

        val liveData = bookshelfRepo.getMagazines(
            magazineCategory, offset, 100, sort, magazineOldDatetimeIsRecent)

        showLoadingSign(liveData, isShowLoadingSign)

        magazineListMediatorLiveData.addSource(liveData) {

            if (Status.LOADING == it.status) return@addSource

            magazineListMediatorLiveData.removeSource(liveData)

            // With null data the list is left as it was, and the source is already detached.
            val magazines = it.data ?: return@addSource

            // レスポンスがない場合
            if (magazines.isEmpty()) {
                // An empty page sets an empty list only when nothing is loaded yet, so observers
                // see "no magazines" rather than nothing; an empty later page changes nothing and
                // notifies no one.
                if (magazineListMediatorLiveData.value == null ||
                    magazineListMediatorLiveData.value?.isEmpty() == true) {
                    magazineListMediatorLiveData.value = listOf()
                }

                return@addSource
            }

            // レスポンスがある場合
            val mList = magazineListMediatorLiveData.value?.toMutableList() ?: mutableListOf()

            mList.addAll(magazines)

            magazineListMediatorLiveData.value = mList

            // Requests ids for the magazines of the new page only.
            val mediaLiveData = bibliographyRepo.getMagazines(
                magazines.map { m -> m.magazineId }.toIntArray(),
                isOffline = true)

            // Every emission that carries data appends it to localMagazineList, and the source is
            // detached only once the status is not LOADING.
            magazineListMediatorLiveData.addSource(mediaLiveData) { m ->
                if (Status.LOADING != m.status) {
                    magazineListMediatorLiveData.removeSource(mediaLiveData)
                }

                m.data?.let { data ->
                    val localList = localMagazineList.value?.toMutableList() ?: mutableListOf()
                    localList.addAll(data)
                    (localMagazineList as? MutableLiveData)?.value = localList
                }

                // Reassigns the same page list so magazine observers are notified after
                // localMagazineList changes.
                magazineListMediatorLiveData.value = mList
            }
        }
    }

    /**
     * 本棚に追加した作品の一覧を取得します。
     */
    fun getTitles(sort: TitleSortType, isShowLoadingSign: Boolean = false) {
        // The next offset is the number of titles already held, e.g. 100 after one full page.
        val offset = titleListMediatorLiveData.value?.size ?: 0

        val titleOldDatetimeIsRecent = sort == TitleSortType.DL_DATE_ASC || sort == TitleSortType.DL_DATE_DESC

        val liveData = bookshelfRepo.getTitles(offset, 100, sort, titleOldDatetimeIsRecent)

        showLoadingSign(liveData, isShowLoadingSign)

        titleListMediatorLiveData.addSource(liveData) {

            // ロード中じゃない場合は通知を削除する。
            if (it.status == Status.LOADING) return@addSource

            titleListMediatorLiveData.removeSource(liveData)

            // With null data the held titles are left unchanged.
            val titles = it.data ?: return@addSource

            // レスポンスがない場合
            if (titles.isEmpty()) {
                // An empty list is set only if no titles are held yet, so an empty later page
                // keeps the loaded titles.
                if (titleListMediatorLiveData.value == null || titleListMediatorLiveData.value?.isEmpty() == true) {
                    titleListMediatorLiveData.value = listOf()
                }

                return@addSource
            }

            // レスポンスがある場合
            val newList = titleListMediatorLiveData.value?.toMutableList() ?: mutableListOf()
            newList.addAll(titles)

            titleListMediatorLiveData.value = newList
        }
    }

    /**
     * Ignores modelClass and always builds a BookshelfViewModel with the given application and
     * offline flag, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(private val application: Application, private val isOffline: Boolean) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BookshelfViewModel(application, isOffline) as T
        }
    }

}
