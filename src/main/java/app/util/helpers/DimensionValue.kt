package app.util.helpers

import androidx.lifecycle.LiveData
import app.comic.model.CampaignType
import app.comic.model.ForceMasterMode
import app.comic.model.SaleFilter
import app.content2.EpisodeRepository
import app.content2.ComicIdListCacher
import app.content2.LoadComicDetail
import app.content2.LoadComicDetailAlt
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title

/**
 * Loads and lookups that several screens share: the titles of a list of ids, an episode and a
 * comic's details for the viewer, and the point shop's page type.
 */
object DimensionValue {

    /** The server's titles of [titleIds], for a ranking page or the top screen's title lists. */
    @JvmStatic
    fun load(repository: EpisodeRepository, titleIds: IntArray): LiveData<Resource<List<Title>?>> =
        repository.getTitleList(titleIds)

    @JvmStatic
    fun loadByIds(repository: EpisodeRepository, titleIds: IntArray): LiveData<Resource<List<Title>?>> =
        load(repository, titleIds)

    /** The episode [episodeId] from the repository's episode store, from its cache or the server. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadComic(repository: EpisodeRepository, episodeId: Int): LiveData<Resource<Episode>> =
        repository.contentStore.loadItem(episodeId, false, null) as LiveData<Resource<Episode>>

    /**
     * The episode [episodeId] from the episode store: with [fromDatabase] from the local database
     * (a null episode when it is not stored there), otherwise as [loadComic]. [defaults] is the
     * default-argument mask of the call: the force-master mode is always the default one.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadEpisodeList(repository: EpisodeRepository, episodeId: Int, fromDatabase: Boolean, defaults: Int): LiveData<Resource<Episode?>> =
        repository.contentStore.loadItem(episodeId, fromDatabase, null) as LiveData<Resource<Episode?>>

    /** The server's details of the comic [comicId] (its volume list answer). */
    @JvmStatic
    fun loadComicDetail(repository: EpisodeRepository, comicId: Int): LiveData<Resource<Any>> =
        NetworkManager.request(LoadComicDetail(comicId, ForceMasterMode.NONE, null), { response: ComicDetailListResponse -> response })

    /**
     * The comics (volumes) of the title [titleId], for the comic viewer's current and next volume.
     * The list is also cached in the repository's list cache under the title id. [offline] keeps a
     * failed request out of the error dialog.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun requestTitle(repository: EpisodeRepository, titleId: Int, offline: Boolean): LiveData<Resource<List<ComicDetail>>> =
        NetworkManager.request(
            LoadComicDetailAlt(titleId, ForceMasterMode.NONE, null),
            ComicIdListCacher(repository.listCache, titleId),
            silent = offline
        ) as LiveData<Resource<List<ComicDetail>>>

    /**
     * The point shop's page type code from the point sale type and the asset type: 1 normal,
     * 2 campaign, 3 special offer, 4 new. A normal sale shows the special offer or new page when
     * its assets are of that type; any other pair is an error.
     */
    @JvmStatic
    fun resolveState(saleType: CampaignType, assetType: SaleFilter?): Int = when {
        saleType == CampaignType.NEW && assetType == SaleFilter.NEW -> 4
        saleType == CampaignType.CAMPAIGN && assetType == SaleFilter.NORMAL -> 2
        saleType == CampaignType.SPECIAL_OFFER && assetType == SaleFilter.SPECIAL_OFFER -> 3
        saleType == CampaignType.NORMAL && assetType == SaleFilter.NORMAL -> 1
        saleType == CampaignType.NORMAL && assetType == SaleFilter.SPECIAL_OFFER -> 3
        saleType == CampaignType.NORMAL && assetType == SaleFilter.NEW -> 4
        else -> throw IllegalStateException("Unexpected type: sale type = $saleType, asset type = $assetType")
    }
}
