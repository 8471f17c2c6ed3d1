/*
 * Holds the state for a top screen built from one top-main response. Each load or reload adds a
 * repository source to a MediatorLiveData, and many mapped LiveData values split the current
 * response into blocks, order entries, banners, events, bonus episodes and other parts. A forever
 * observer on the today-title id list fetches those titles and republishes them in id order.
 * Callers start loading with getTopMain or updateTopMain; the query helpers read the mapped values
 * and return null or false until a response has arrived.
 */
package com.calvotor.mage2.viewmodels.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.GetTopMainResponse
import com.calvotor.mage2.generated.model.Order
import com.calvotor.mage2.generated.model.Title

import app.core.common.data.top.BlockType
import app.core.common.data.top.OrderKey
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.core.common.util.ResolvableText
import app.core.common.model.BlockHeaderParam
import app.viewmodel.GridSelection as GridItem

class TopViewModel : ViewModel() {

    var selectedRankingId = 0

    private val repo = MageApplication.getInstance().repositories.topMainRepository
    private val bibliographyRepo = MageApplication.getInstance().repositories.bibliographyRepository
    private val noticeRepo = MageApplication.getInstance().repositories.noticeRepo
    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository

    /**
     * Every mapped LiveData below derives from this mediator; it receives the responses posted by
     * each source that observeTopMain adds.
     */
    private var mediatorTopMain = MediatorLiveData<GetTopMainResponse>()
    val mediatorTodayTitleList = MediatorLiveData<List<Title>>()
    /**
     * Remembers the current title-list source so it can be removed before a new one is added,
     * leaving only one source feeding mediatorTodayTitleList.
     */
    private var todayTitleSource: LiveData<Resource<List<Title>?>>? = null

    /**
     * Null or empty id arrays are ignored, so the previous title list stays in place. Sorting by
     * index in the id list restores the server order: ids [5, 2, 9] with titles returned as 2, 9,
     * 5 give 5, 2, 9. A title whose id is missing from the list gets index -1 and sorts first.
     */
    private val todayTitleIdListObserver = Observer<IntArray?> { titleIds ->
        if (titleIds != null && titleIds.isNotEmpty()) {
            val list = bibliographyRepo.getTitleList(titleIds)
            todayTitleSource?.let { mediatorTodayTitleList.removeSource(it) }
            todayTitleSource = list
            mediatorTodayTitleList.addSource(list) { res ->
                res.data?.let {
                    // Keep the titles in the order of the received id list
                    mediatorTodayTitleList.setValue(it.sortedBy { title -> titleIds.indexOf(title.titleId) })
                }
            }
        }
    }

    /**
     * Each map yields null when the response or the field is absent, so observers must handle null
     * lists.
     */
    val blockData = mediatorTopMain.map { res -> res?.blockList?.block?.asList() }
    val orderList = mediatorTopMain.map { res -> res?.blockList?.order?.asList() }
    /**
     * Banners keep the order of the response's banner array, not the order of the id list.
     */
    val largeBannerList =
        mediatorTopMain.map { res -> res?.bannerList?.getBannerByBannerIds(res.bannerLargeIdList) }
    val mediumBannerList =
        mediatorTopMain.map { res -> res?.bannerList?.getBannerByBannerIds(res.bannerMediumIdList) }
    val magazineBannerList =
        mediatorTopMain.map { res -> res?.bannerList?.getBannerByBannerIds(res.bannerMagazineIdList) }
    val eventList = mediatorTopMain.map { res -> res?.eventList?.asList() }
    /**
     * Observed forever in init, which keeps mediatorTopMain active. Without an active observer the
     * mediator would not observe its added sources, so responses would not arrive until the UI
     * observed something.
     */
    private val todayTitleIdList =
        mediatorTopMain.map { res -> res?.todayTitleIdList?.filterNotNull()?.toIntArray() }

    /**
     * This must stay below the todayTitleIdList declaration, because property initializers and
     * init blocks run in source order; if it were placed earlier, the property would still be
     * null.
     */
    init {
        todayTitleIdList.observeForever(todayTitleIdListObserver)
    }

    val bonusEpisodeList = mediatorTopMain.map { res -> res?.bonusEpisodeList?.asList() }
    /**
     * The flag is true only when isDisplayNoahweb equals 1, and it is paired with the image URL.
     */
    val noahImage = mediatorTopMain.map { res -> (res.isDisplayNoahweb == 1) to res.noahImageUrl }
    val miniGame = mediatorTopMain.map { res -> res?.minigame }
    val noticeBarDescription =
        noticeRepo.unreadNoticeLiveData().map { response -> response.data?.title }

    /**
     * postValue delivers the value later on the main thread, so value is still null right after
     * construction.
     */
    val eventHeaderParam: LiveData<BlockHeaderParam> = MutableLiveData<BlockHeaderParam>().apply {
        postValue(
            BlockHeaderParam(
                iconRes = R.drawable.icon_event,
                title = ResolvableText(R.string.top_header_text_event),
                subTitle = null,
                linkScheme = "comicapp://lounge",
                linkText = ResolvableText(R.string.common_see_more),
                popupText = null,
                measurementEvent = "mgev_0101_top_event_event_click_more"
            )
        )
    }
    val todayTitleHeaderParam: LiveData<BlockHeaderParam> = MutableLiveData<BlockHeaderParam>().apply {
        postValue(
            BlockHeaderParam(
                iconRes = R.drawable.icon_new,
                title = ResolvableText(R.string.top_header_text_today_update),
                subTitle = null,
                linkScheme = "comicapp://serials",
                linkText = ResolvableText(R.string.common_see_more),
                popupText = null,
                measurementEvent = "mgev_0101_top_update_click_more"
            )
        )
    }
    val bonusEpisodeHeaderParam: LiveData<BlockHeaderParam> = MutableLiveData<BlockHeaderParam>().apply {
        // This header has an empty link scheme and an empty link text, and it sets no
        // measurementEvent.
        postValue(
            BlockHeaderParam(
                iconRes = R.drawable.icon_present,
                title = null,
                subTitle = ResolvableText(R.string.top_header_text_bonus_episode),
                linkScheme = "",
                linkText = ResolvableText(""),
                popupText = ResolvableText(R.string.top_header_bonus_episode_feature)
            )
        )
    }

    /**
     * For example, banners with ids 1, 2, 3 and ids [3, 1] give the banners with ids 1 and 3, in
     * that order. A repeated id does not add a banner twice.
     */
    private fun Array<Banner>.getBannerByBannerIds(bannerIds: Array<Int?>): List<Banner> {
        val bannerList = ArrayList<Banner>()
        this.forEach { banner ->
            if (bannerIds.contains(banner.bannerId)) {
                bannerList.add(banner)
            }
        }
        return bannerList
    }

    /**
     * LOADING emissions and resources without data are skipped, so an error keeps the last good
     * response on screen.
     */
    private fun observeTopMain(newSource: LiveData<Resource<GetTopMainResponse?>>) {
        mediatorTopMain.addSource(newSource) { resource ->
            if (resource.status === ResourceStatus.LOADING) {
                return@addSource
            }
            resource.data?.let {
                mediatorTopMain.postValue(it)
            }
        }
    }

    /**
     * Returns the first block with a matching group id, or null before any response has arrived.
     */
    fun extractBlockEntityByGroupId(blockGroupId: String): Block? {
        return blockData.value?.firstOrNull { it.blockGroupId == blockGroupId }
    }

    /**
     * Each call builds a new mediator. Its items follow gridList order, and a grid whose title is
     * missing from the response is dropped. The thumbnail and scheme come from the grid, and a
     * null intro becomes an empty string.
     */
    fun getGridWithTitleViewDataList(blockEntity: Block): LiveData<List<GridItem>> {
        val dataList = MediatorLiveData<List<GridItem>>()
        val updatesSource = bibliographyRepo.getTitleList(
            blockEntity.gridList.map { it.targetTitleId }.toIntArray()
        )
        dataList.addSource(updatesSource) { response: Resource<List<Title>?> ->
            val gridWithTitles = response.data ?: return@addSource
            val list = mutableListOf<GridItem>()
            blockEntity.gridList
                .forEach { grid ->
                    gridWithTitles.firstOrNull { it.titleId == grid.targetTitleId }?.let { title ->
                        list.add(
                            GridItem(
                                id = grid.id,
                                titleId = title.titleId,
                                titleName = title.titleName,
                                favoriteScore = title.favoriteScore,
                                favoriteDisplay = title.favoriteDisplay,
                                supportScore = title.supportScore,
                                supportDisplay = title.supportDisplay,
                                shortIntroductionText = title.shortIntroductionText ?: "",
                                campaignText = title.campaignText,
                                thumbnailImageUrl = grid.imageUrl,
                                urlScheme = grid.urlScheme
                            )
                        )
                    }
                }
            dataList.postValue(list)
        }
        return dataList
    }

    fun getHeaderParamOfBlockContents(blockEntity: Block): BlockHeaderParam {
        // valueOf throws IllegalArgumentException when blockType is not the exact name of a
        // BlockType constant.
        val iconRes = when (BlockType.valueOf(blockEntity.blockType)) {
            BlockType.RECOMMEND -> R.drawable.icon_recommend
            else -> R.drawable.icon_editors
        }
        return BlockHeaderParam(
            iconRes = iconRes,
            title = ResolvableText(blockEntity.heading),
            subTitle = null,
            linkScheme = blockEntity.urlScheme,
            linkText = ResolvableText(R.string.top_link_to_list),
            popupText = null,
            measurementEvent = "mgev_0101_top_edit_click_more",
            paramMap = linkedMapOf("block" to blockEntity.blockGroupId)
        )
    }

    /**
     * Returns null when no order list exists. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun getOrderByIndex(index: Int): Order? {
        val order = orderList.value
        return order?.let { orders ->
            orders[index]
        }
    }

    /**
     * Unread notices are fetched only if none have been loaded yet, whereas updateTopMain always
     * refreshes them.
     */
    fun getTopMain() {
        if (noticeRepo.unreadNoticeLiveData().value == null) {
            noticeRepo.refreshUnreadNotice()
        }
        val data = repo.loadTopMain()
        // Registers a LiveData that is true while the load is in progress, so the shared loading
        // state can reflect it.
        loadingRepo.addLoadingSource(data.map { it.status == ResourceStatus.LOADING })
        observeTopMain(data)
    }

    /**
     * Example: for order keys [banner_large, ranking], ranking is at index 1 and the entry before
     * it is a banner, so the result is true. A key found at index 0, or not found at all (-1),
     * gives false.
     */
    fun isOrderNextToBanner(orderKey: OrderKey): Boolean {
        val order = orderList.value?.let { orders ->
            orders.indexOfFirst { it.key == orderKey.key }
        } ?: return false

        return if (order <= 0 || order >= (orderList.value?.size ?: 0)) {
            false
        } else orderList.value?.get(order - 1)?.key in listOf(
            "banner_large",
            "banner_medium",
            "banner_magazine"
        )
    }

    /**
     * Removes the forever observer, which would otherwise keep this ViewModel referenced after it
     * is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        todayTitleIdList.removeObserver(todayTitleIdListObserver)
    }

    /**
     * Unlike getTopMain, this always refreshes notices and calls reloadTopMain, adding another
     * source to mediatorTopMain.
     */
    fun updateTopMain() {
        noticeRepo.refreshUnreadNotice()
        val data = repo.reloadTopMain()
        loadingRepo.addLoadingSource(data.map { it.status == ResourceStatus.LOADING })
        observeTopMain(data)
    }

    /**
     * Ignores modelClass and always returns a new TopViewModel through an unchecked cast.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TopViewModel() as T
        }
    }
}
