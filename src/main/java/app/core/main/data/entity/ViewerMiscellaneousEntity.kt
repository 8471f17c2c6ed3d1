package app.core.main.data.entity

import com.calvotor.mage2.generated.model.Advertisement

/**
 * What the episode viewer shows besides the pages: the neighbouring episodes, the ads on the last
 * pages and the magazine buttons.
 */
class ViewerMiscellaneousEntity(
    val prevEpisode: Int?,
    val nextEpisode: Int?,
    val pageAdvertisements: Array<Advertisement>,
    val canEndingBack: Boolean,
    val hasReselectButton: Boolean,
    val displayMagazineNext: Int,
    val displayNextMagazineCampaign: Int,
    val displayNextMagazineButton: Int,
    val magazineNewerButtonText: String?,
    val magazineOlderButtonText: String?,
    val displayMagazineOlderCampaign: Int,
    val additionalAdvertisements: Array<Advertisement>?,
    val pageSliderEnabled: Boolean = true,
    /** The MREC ads' kinds: the first ad loads for kind 0, the second for kind 1. */
    val mrec1Type: Int = 0,
    val mrec2Type: Int = 1,
    /** Whether a landscape viewer shows the first page alone; the server sends no such flag. */
    val isFirstPageSingle: Boolean = false,
)
