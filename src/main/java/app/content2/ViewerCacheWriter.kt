/*
 * Writes a response into one ViewerBinding cache chosen by kind, then returns that response
 * unchanged. Kinds 0 and 1 store a ComicViewerResponse in cache.holder by its comic id. Kind 2
 * stores only the first ComicDetail of a list response in cache.primary, and every other kind
 * stores all the details. The argument type must match the kind, or the cast throws.
 */
package app.content2

import app.viewer3.ViewerBinding
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ComicViewerResponse

class ViewerCacheWriter(
    private val cache: ViewerBinding,
    private val kind: Int,
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (kind) {
            0, 1 -> {
                val response = p1 as ComicViewerResponse
                (cache.holder as LinkedHashMap<Int, ComicViewerResponse>)[response.comicId] = response
                return response
            }
            2 -> {
                val response = p1 as ComicDetailListResponse
                // Only the first detail is cached. If it is null, nothing is written.
                val detail = response.comicList?.firstOrNull()
                if (detail != null) {
                    (cache.primary as LinkedHashMap<Int, ComicDetail>)[detail.comicId] = detail
                }
                return response
            }
            else -> {
                // For example, kind 3 with details of ids 4 and 6 stores primary[4] and
                // primary[6]. A null comicList writes nothing.
                val response = p1 as ComicDetailListResponse
                val comicList = response.comicList
                if (comicList != null) {
                    for (detail in comicList.toList()) {
                        (cache.primary as LinkedHashMap<Int, ComicDetail>)[detail.comicId] = detail
                    }
                }
                return response
            }
        }
    }
}
