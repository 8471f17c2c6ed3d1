package app.core.main.data.entity

import app.comic.model.TitleDetail
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.TitleShare

/**
 * The viewer's answer for one episode (GET /episode/viewer) as the episode viewer's model reads
 * it. The flags and texts of the magazine buttons and the ending are no longer sent by the server
 * and keep their "off" values.
 */
class ViewerEntity(
    val supportStatus: Int,
    val pageList: Array<EpisodePage>,
    val titleName: String,
    val episodeList: Array<Episode>,
    val nextEpisodeId: Int?,
    val prevEpisodeId: Int?,
    val magazineId: Int?,
    val magazineList: Array<Magazine>?,
    val advertisementList: Array<Advertisement>,
    val extraAdvertisementList: Array<Advertisement>?,
    val enablePageSlider: Int,
    val titleShare: TitleShare?,
    val magazineCategory: Int?,
    val publishCategory: Int?,
    val titleDescriptorIdList: Array<Int>?,
    val endingBackStatus: Int = 0,
    val reselectButtonStatus: Int = 0,
    val displayMagazineNext: Int = 0,
    val displayNextMagazineCampaign: Int = 0,
    val displayNextMagazineButton: Int = 0,
    val magazineNewerButtonText: String? = null,
    val magazineOlderButtonText: String? = null,
    val displayMagazineOlderCampaign: Int = 0,
) {
    companion object {
        /**
         * From the viewer state that the episode repository loads: its favoriteCount holds the
         * answer's enable_page_slider, bannerAdvertisements the top advertisements and tagIds
         * the descriptor ids (ViewerRepository.toViewerState).
         */
        fun from(detail: TitleDetail) = ViewerEntity(
            detail.applicationStatus,
            detail.pageList,
            detail.titleName,
            detail.episodeList,
            detail.nextEpisodeId,
            detail.prevEpisodeId,
            detail.magazineId,
            detail.magazines,
            detail.advertisementList,
            detail.bannerAdvertisements,
            detail.favoriteCount,
            detail.titleShare,
            detail.magazineCategory,
            detail.publishCategory,
            detail.tagIds,
        )
    }
}
