/*
 * Both functions pass the answer's fields by position, so their order must match the row
 * constructors' parameter order exactly. A field swapped with another of the same type would still
 * compile but land in the wrong column. In the episode row, a null nextEpisodeId or isPayingUser
 * is stored as 0, while the comic row keeps every nullable field as given. The object holds no
 * state, and @JvmStatic lets Java callers use both functions as static methods.
 */
package app.mapper

import com.calvotor.mage2.generated.infrastructure.Serializer
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.model.sqlite.entity.ComicViewerEntity
import com.calvotor.mage2.model.sqlite.entity.GetViewerResponse2

/**
 * Turns the viewer answers into the rows that the parameters database caches them in. Lists and
 * objects are stored as the JSON that the readers (ViewerActionHandler 5, ComicViewerLoader)
 * parse back with the API client's Moshi; a missing one stays null.
 */
object ViewerParametersMapper {
    /**
     * A null value gives a null column rather than the JSON text null. The adapter is looked up on
     * each call from the shared Moshi instance by the given class, and arrays become JSON arrays,
     * so an Array<Int> of 3 and 5 is stored as [3,5].
     */
    private fun <T> json(type: Class<T>, value: T?): String? =
        value?.let { Serializer.moshi.adapter(type).toJson(it) }

    /** The GetViewerResponse row of an episode's viewer answer. */
    @JvmStatic
    fun fromResponse(response: GetViewerResponse): GetViewerResponse2 = GetViewerResponse2(
        response.episodeId,
        response.errorMessage,
        response.responseCode,
        response.status,
        json(Array<Advertisement>::class.java, response.advertisementList),
        response.magazineId,
        response.nextEpisodeId ?: 0,
        response.supportStatus,
        response.enablePageSlider,
        response.hasBlankPage,
        json(Array<EpisodePage>::class.java, response.pageList),
        response.prevEpisodeId,
        json(Array<Episode>::class.java, response.episodeList),
        json(Array<Magazine>::class.java, response.magazineList),
        response.titleName,
        response.isPayingUser ?: 0,
        response.scrambleSeed,
    )

    /** The ComicViewerResponse row of a comic volume's viewer answer. */
    @JvmStatic
    fun toEntity(response: ComicViewerResponse): ComicViewerEntity = ComicViewerEntity(
        response.comicId,
        response.titleId,
        response.comicName,
        response.volume,
        response.publishedOrder,
        response.viewStillAdvertisement,
        response.stillAdvertisementBackgroundPortraitImageUrl,
        response.stillAdvertisementBackgroundLandscapeImageUrl,
        response.viewVideoAdvertisement,
        json(Array<ComicPage>::class.java, response.pageList),
        response.hasBlankPage,
        response.errorMessage,
        response.responseCode,
        response.status,
        response.coverImageUrl,
        response.point,
        response.discountPoint,
        response.campaignText,
        response.prevComicId,
        response.nextComicId,
        response.nextComicName,
        response.nextCoverImageUrl,
        response.nextEpisodeId,
        response.nextEpisodeName,
        response.nextEpisodeThumbnailImageUrl,
        json(TitleShare::class.java, response.titleShareRet),
        json(Array<ComicContents>::class.java, response.contentsList),
        json(Array<Advertisement>::class.java, response.advertisementList),
        json(Array<Advertisement>::class.java, response.topAdvertisementList),
        response.favoriteStatus,
        response.magazineCategoryId,
        response.publishCategory,
        json(Array<Int>::class.java, response.descriptorIdList),
    )
}
