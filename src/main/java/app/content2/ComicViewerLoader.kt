/*
 * Two function objects move comic data into and out of a ViewerBinding cache. ComicViewerLoader
 * reads one stored viewer row by comic id from a ParametersDatabase. It decodes the row's JSON
 * string columns with Moshi, builds a ComicViewerResponse and passes it with the cache to
 * ViewerBinding.createViewerState. ComicIdListCacher takes a ComicDetailListResponse, stores its
 * comic ids in order under listKey in cache.secondary, and stores each detail by comic id in
 * cache.primary. Both take and return Any, so a caller passing the wrong argument type gets a
 * ClassCastException from the casts.
 */
package app.content2

import com.calvotor.mage2.generated.infrastructure.Serializer
import com.squareup.moshi.JsonDataException
import app.viewer3.ViewerBinding
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

class ComicViewerLoader(
    private val comicId: Int,
    private val cache: ViewerBinding,
) : (Any) -> Any {

    override fun invoke(db: Any): Any {
        // The argument must be a ParametersDatabase. A null row becomes a plain Exception, so
        // invoke never builds a response without a stored row.
        val page = (db as ParametersDatabase).valuePickerBinding().getComicViewerById(comicId)
            ?: throw Exception("could not fetch ViewerPage from SQLite")
        // On JsonDataException the catch branch repeats the same decoding once.
        val response = try {
            val mapper = Serializer.moshi
            // A JSON null literal decodes to null and is replaced by an empty array, so the
            // response never carries null pages or contents.
            val pages = mapper.adapter(Array<ComicPage>::class.java).fromJson(page.pageList) as Array<ComicPage>?
                ?: emptyArray()
            val contents = mapper.adapter(Array<ComicContents>::class.java).fromJson(page.contentsList) as Array<ComicContents>?
                ?: emptyArray()
            val titleShareCodec = mapper.adapter(TitleShare::class.java)
            // A null titleShareRet column skips decoding and leaves titleShare null.
            val titleShare = page.titleShareRet?.let { titleShareCodec.fromJson(it) as TitleShare? }
            val idsCodec = mapper.adapter(Array<Int>::class.java)
            // Both a null descriptorIdList column and a JSON null give an empty id array.
            val viewerComicIds = page.descriptorIdList?.let { idsCodec.fromJson(it) as Array<Int>? } ?: emptyArray()
            // The arguments are positional and must follow the ComicViewerResponse constructor
            // order. Both Advertisement arrays are always empty, because no advertisement data is
            // read from the row.
            ComicViewerResponse(
                page.id,
                page.titleId,
                page.comicName,
                page.volume,
                page.publishedOrder,
                page.viewStillAdvertisement,
                page.stillAdvertisementBackgroundPortraitImageUrl,
                page.stillAdvertisementBackgroundLandscapeImageUrl,
                page.viewVideoAdvertisement,
                pages,
                page.hasBlankPage,
                page.errorMessage,
                page.responseCode,
                page.status,
                page.coverImageUrl,
                page.point,
                page.discountPoint,
                page.campaignText,
                page.prevComicId,
                page.nextComicId,
                page.nextComicName,
                page.nextCoverImageUrl,
                page.nextEpisodeId,
                page.nextEpisodeName,
                page.nextEpisodeThumbnailImageUrl,
                titleShare,
                contents,
                emptyArray<Advertisement>(),
                emptyArray<Advertisement>(),
                page.favoriteStatus,
                page.magazineCategoryId,
                page.publishCategory,
                viewerComicIds,
            )
        } catch (e: JsonDataException) {
            // Parse again with the same adapters
            val mapper = Serializer.moshi
            // A JsonDataException thrown in this branch is not caught again and propagates out of
            // invoke.
            val pages = mapper.adapter(Array<ComicPage>::class.java).fromJson(page.pageList) as Array<ComicPage>?
                ?: emptyArray()
            val contents = mapper.adapter(Array<ComicContents>::class.java).fromJson(page.contentsList) as Array<ComicContents>?
                ?: emptyArray()
            val titleShareCodec = mapper.adapter(TitleShare::class.java)
            val titleShare = page.titleShareRet?.let { titleShareCodec.fromJson(it) as TitleShare? }
            val idsCodec = mapper.adapter(Array<Int>::class.java)
            val viewerComicIds = page.descriptorIdList?.let { idsCodec.fromJson(it) as Array<Int>? } ?: emptyArray()
            // This uses the same positional arguments as the try branch, so a change to one
            // argument list has to be made in both.
            ComicViewerResponse(
                page.id,
                page.titleId,
                page.comicName,
                page.volume,
                page.publishedOrder,
                page.viewStillAdvertisement,
                page.stillAdvertisementBackgroundPortraitImageUrl,
                page.stillAdvertisementBackgroundLandscapeImageUrl,
                page.viewVideoAdvertisement,
                pages,
                page.hasBlankPage,
                page.errorMessage,
                page.responseCode,
                page.status,
                page.coverImageUrl,
                page.point,
                page.discountPoint,
                page.campaignText,
                page.prevComicId,
                page.nextComicId,
                page.nextComicName,
                page.nextCoverImageUrl,
                page.nextEpisodeId,
                page.nextEpisodeName,
                page.nextEpisodeThumbnailImageUrl,
                titleShare,
                contents,
                emptyArray<Advertisement>(),
                emptyArray<Advertisement>(),
                page.favoriteStatus,
                page.magazineCategoryId,
                page.publishCategory,
                viewerComicIds,
            )
        }
        // Both branches reach this line with an equivalent response.
        return ViewerBinding.createViewerState(cache, response)
    }
}

class ComicIdListCacher(
    private val cache: ViewerBinding,
    private val listKey: Int,
) : (Any) -> Any {

    /**
     * For example, a list with details of comic ids 5 and 9 stores [5, 9] under listKey, stores
     * primary[5] and primary[9], and returns both details. If an id appears twice, the id list
     * keeps both entries and primary keeps the later detail.
     */
    override fun invoke(p1: Any): Any {
        val response = p1 as ComicDetailListResponse
        val comicList = response.comicList
        // A null comicList falls back to an empty list, so the loops still run, possibly over nothing.
        val list: List<ComicDetail> = if (comicList != null) {
            comicList.toList()
        } else {
            emptyList()
        }
        val comicIds = ArrayList<Int>()
        for (detail in list) {
            comicIds.add(detail.comicId)
        }
        (cache.secondary as LinkedHashMap<Int, List<Int>>)[listKey] = comicIds
        for (detail in list) {
            (cache.primary as LinkedHashMap<Int, ComicDetail>)[detail.comicId] = detail
        }
        // The return value is the list of details, not the response object.
        return list
    }
}
