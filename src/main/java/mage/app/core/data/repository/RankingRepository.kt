package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content2.FetchRankingAll
import app.integrity.Resettable
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.RankingApi
import com.calvotor.mage2.generated.model.GetRankingAllResponse
import com.calvotor.mage2.generated.model.RankingTab

/**
 * The ranking tabs and, for each ranking, the ids of its titles in rank order. Both are kept, so
 * that a screen built again shows what was already loaded without asking the server.
 */
@Suppress("UNCHECKED_CAST")
class RankingRepository : Resettable {

    private var rankingTabs: List<RankingTab>? = null
    private val rankingTitleIds = HashMap<Int, MutableList<Int>>()

    fun cachedRankingTitlesCount(rankingId: Int): Int = rankingTitleIds[rankingId]?.size ?: 0

    /** The kept tabs when [useCache] and there are any; else the server's, which are then kept. */
    fun getRankingTabs(useCache: Boolean): LiveData<Resource<List<RankingTab>>> {
        val tabs = rankingTabs
        if (useCache && tabs != null) return MutableLiveData(Resource(LoadState.SUCCESS, tabs, null))
        return NetworkManager.request(FetchRankingAll(1, null), { response: GetRankingAllResponse ->
            response.tabList.toList().also { rankingTabs = it }
        }) as LiveData<Resource<List<RankingTab>>>
    }

    /**
     * The title ids ranked from [offset], at most [limit]. A page that is kept is answered from
     * it; a fetched page is kept when it follows the ids already held.
     */
    fun getRankingTitles(rankingId: Int, offset: Int, limit: Int): LiveData<Resource<List<Int>>> {
        val kept = rankingTitleIds[rankingId].orEmpty()
        if (offset + limit <= kept.size) {
            return MutableLiveData(Resource(LoadState.SUCCESS, kept.subList(offset, offset + limit).toList(), null))
        }
        return NetworkManager.request({ RankingApi().getRankingAll(rankingId, offset, limit, 0) }, { response: GetRankingAllResponse ->
            val ids = response.rankingTitleList.map { it.id }
            val held = rankingTitleIds.getOrPut(rankingId) { ArrayList() }
            if (held.size >= offset) {
                held.subList(offset, held.size).clear()
                held.addAll(ids)
            }
            ids
        }) as LiveData<Resource<List<Int>>>
    }

    fun clearRankingTitles() {
        rankingTitleIds.clear()
    }

    override fun reset() {
        rankingTabs = null
        rankingTitleIds.clear()
    }
}
