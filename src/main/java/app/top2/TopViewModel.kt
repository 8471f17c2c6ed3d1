/*
 * Holds the top screen's state. Repositories are taken from the application singleton during
 * construction. Blocks, orders, banner groups, updates, rankings and other lists are each derived
 * from topMainResponse through EnumUtils.map with a field or banner mapper. Section headers are
 * fixed NavigationRequest values posted while the view model is built, and the browsing-history
 * list is cut to ten entries. The helper methods read the latest derived values, so they give null
 * or false until data has arrived, and the forever-observer added in init must be removed in
 * onCleared.
 */
package app.top2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.content2.AccountRepository
import app.content2.AutoObserverRegistry
import app.content2.EpisodeRepository
import app.content2.PagedLiveDataLoader
import app.mapping.TopMainFieldMapper
import app.banner.list.BlockType
import app.search.LiveDataObserver
import app.viewer3.ViewerBinding2
import app.viewmodel.NavigationRequest
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.repository.NoticeRepo
import mage.app.core.data.repository.TopMainRepository
import app.state.Resource
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.GetTopMainResponse
import com.calvotor.mage2.generated.model.Order
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import app.comic.model.ViewedTitleEntity

class TopViewModel : ViewModel() {

    var pendingRequests: Int = 0
    /**
     * Each repository is read from MageApplication.getInstance() during construction, so the
     * application must be set up before any TopViewModel is created.
     */
    val autoObserverRegistry: AutoObserverRegistry = MageApplication.getInstance().repositories.autoObserverRegistry
    val userRepository: AccountRepository = MageApplication.getInstance().repositories.accountRepository
    val contentRepository: EpisodeRepository = MageApplication.getInstance().repositories.contentRepository
    val productRepository: NoticeRepo = MageApplication.getInstance().repositories.noticeRepo
    val orderRepository: PagedLiveDataLoader = MageApplication.getInstance().repositories.orderRepository
    val topMainRepository: TopMainRepository = MageApplication.getInstance().repositories.topMainRepository
    val loadingTracker: LoadingRepository = MageApplication.getInstance().repositories.loadingRepository
    val pageTitle: MutableState<String> = mutableStateOf("")
    val topMainResponse = MediatorLiveData<GetTopMainResponse>()
    val titleListLiveData = MediatorLiveData<List<Title>>()
    var titleListSource: LiveData<Resource<List<Title>?>>? = null
    private val topMainFilteredObserver = LiveDataObserver(this, 4)
    /**
     * The repository's live data is cast without checking its element type and then mapped through
     * FirstTenItemsMapper. For example, 25 stored entries give the first 10, 3 entries give all 3,
     * and a resource with no data gives null.
     */
    val blockListLive: LiveData<List<ViewedTitleEntity>?> = (orderRepository.liveData as LiveData<Resource<List<ViewedTitleEntity>>>).map(FirstTenItemsMapper)
    val blocks: MediatorLiveData<List<Block>> = EnumUtils.map(topMainResponse, TopMainFieldMapper(2))
    val orders: MediatorLiveData<List<Order>> = EnumUtils.map(topMainResponse, TopMainFieldMapper(5))
    val largeBanners: MediatorLiveData<List<Banner>> = EnumUtils.map(topMainResponse, BannerIdsMapper(this, 0))
    val mediumBanners: MediatorLiveData<List<Banner>> = EnumUtils.map(topMainResponse, BannerIdsMapper(this, 1))
    val magazineBanners: MediatorLiveData<List<Banner>> = EnumUtils.map(topMainResponse, BannerIdsMapper(this, 2))
    val update: MediatorLiveData<List<EventInfo>> = EnumUtils.map(topMainResponse, TopMainFieldMapper(6))
    val rankingList: MediatorLiveData<IntArray> = EnumUtils.map(topMainResponse, TopMainFieldMapper(7))

    /**
     * Property initializers and init blocks run in source order, so this block must stay below the
     * rankingList declaration; otherwise it would observe a field that is not yet initialized.
     */
    init {
        // observeForever is not tied to any lifecycle, so this observer stays registered until
        // onCleared removes it.
        rankingList.observeForever(topMainFilteredObserver)
    }

    val recommendations: MediatorLiveData<List<Episode>> = EnumUtils.map(topMainResponse, TopMainFieldMapper(8))
    val campaigns: MediatorLiveData<List<ComicReservation>> = EnumUtils.map(topMainResponse, TopMainFieldMapper(9))
    val featuredItems: MediatorLiveData<List<BonusEpisode>> = EnumUtils.map(topMainResponse, TopMainFieldMapper(3))
    val promotions: MediatorLiveData<List<Title>> = EnumUtils.map(topMainResponse, TopMainFieldMapper(4))
    val eventHeader = MutableLiveData<NavigationRequest>()

    init {
        val eventText = ViewerBinding2(R.string.top_header_text_event)
        val eventMoreText = ViewerBinding2(R.string.common_see_more)
        // postValue delivers the value later on the main thread, so eventHeader.value is still
        // null right after construction.
        eventHeader.postValue(NavigationRequest(R.drawable.icon_event, eventText, null, "exampleapp://lounge", eventMoreText, null, "mgev_0101_top_event_event_click_more"))
    }

    val updateHeader = MutableLiveData<NavigationRequest>()

    init {
        val updateText = ViewerBinding2(R.string.top_header_text_today_update)
        val updateMoreText = ViewerBinding2(R.string.common_see_more)
        updateHeader.postValue(NavigationRequest(R.drawable.icon_new, updateText, null, "exampleapp://serials", updateMoreText, null, "mgev_0101_top_update_click_more"))
    }

    val bonusHeader = MutableLiveData<NavigationRequest>()

    init {
        // This header uses the six-argument form. Its text sits in the third slot instead of the
        // second, the link string and fifth binding are empty, a feature binding fills the sixth
        // slot, and no event name is passed.
        bonusHeader.postValue(NavigationRequest(R.drawable.icon_present, null, ViewerBinding2(R.string.top_header_text_bonus_episode), "", ViewerBinding2(""), ViewerBinding2(R.string.top_header_bonus_episode_feature)))
    }

    val historyHeader = MutableLiveData<NavigationRequest>()

    init {
        val historyText = ViewerBinding2(R.string.top_header_text_history)
        val historyMoreText = ViewerBinding2(R.string.common_see_more)
        historyHeader.postValue(NavigationRequest(R.drawable.icon_title_history, historyText, null, "exampleapp://bookcase?tab_id=3", historyMoreText, null, "mgev_0101_top_browsehistory_click_more"))
    }

    // True while either the cached top response or the loaded block data is missing.
    var isEmpty: Boolean = topMainRepository.cache == null || (orderRepository.liveData.value as Resource<*>?)?.data == null

    override fun onCleared() {
        // This removes the observer added in init; without it, the forever-observer would keep
        // referencing this view model after it is cleared.
        rankingList.removeObserver(topMainFilteredObserver)
    }

    /**
     * Returns the first block whose blockGroupId matches, or null if blocks has no value yet or no
     * block matches.
     */
    fun findBlockByGroupId(blockGroupId: String): Block? {
        val list = blocks.value
        if (list != null) {
            for (block in list) {
                if (block.blockGroupId == blockGroupId) {
                    return block
                }
            }
        }
        return null
    }

    // True when the order entry directly before the given one is a banner section.
    fun isAfterBannerOrder(orderKey: Int): Boolean {
        // The result is false when orders is null, when the key is not found, or when the match is
        // at position 0.
        val list = orders.value
        var result = false
        if (list != null) {
            val iterator = list.iterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                // Only the first order whose key equals BlockType.keyOf(orderKey) counts. After
                // the loop, index holds its position, or -1 if nothing matched.
                if (iterator.next().key == BlockType.keyOf(orderKey)) {
                    break
                }
                index++
            }
            // Requiring index > 0 guarantees there is a previous entry. For example, with keys
            // [banner_medium, K] and K as the looked-up key, index is 1 and entry 0 is
            // banner_medium, so the result is true; if K comes first, index is 0 and the result is
            // false.
            if (index > 0 && index < list.size) {
                val bannerKeys = listOf("banner_large", "banner_medium", "banner_magazine")
                result = bannerKeys.contains(list[index - 1].key)
            }
            return result
        }
        return result
    }

    companion object {

        @JvmStatic
        fun buildBlockItem(blockEntity: Block): NavigationRequest {
            // Builds a block's header from its heading, its url scheme and a link-to-list label.
            // The block's group id goes in as the "block" parameter of an insertion-ordered map.
            val params = linkedMapOf("block" to blockEntity.blockGroupId)
            val heading = ViewerBinding2(blockEntity.heading)
            val urlScheme = blockEntity.urlScheme
            val linkText = ViewerBinding2(R.string.top_link_to_list)
            return NavigationRequest(R.drawable.icon_editors, heading, null, urlScheme, linkText, null, "mgev_0101_top_edit_click_more", params)
        }

        @JvmStatic
        fun filterBanners(banners: Array<Banner>, integers: Array<Int?>): ArrayList<Banner> {
            // Keeps the banners whose bannerId appears in integers, in the order of banners rather
            // than of the id list. For example, banners with ids 5, 3, 9 and integers [9, 5] give
            // 5 then 9. Repeated ids do not duplicate results, and an empty id list gives an empty
            // list.
            val list = ArrayList<Banner>()
            for (banner in banners) {
                if (integers.contains(banner.bannerId)) {
                    list.add(banner)
                }
            }
            return list
        }
    }
}
