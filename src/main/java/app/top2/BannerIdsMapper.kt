/*
 * Picks out the banners in a top-main response that belong to one placement. Kind 0 uses the large
 * id list, kind 1 the medium list, and any other value the magazine list; each result is filtered
 * through TopViewModel.filterBanners.
 */
package app.top2

import androidx.arch.core.util.Function
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.GetTopMainResponse

internal class BannerIdsMapper(
    private val owner: TopViewModel,
    private val kind: Int
) : Function<GetTopMainResponse, ArrayList<Banner>?> {

    override fun apply(response: GetTopMainResponse?): ArrayList<Banner>? {
        // For every kind, a null response or a null banner list gives null, not an empty list.
        if (kind == 0) {
            if (response != null) {
                val banners = response.bannerList
                if (banners != null) {
                    return TopViewModel.filterBanners(banners, response.bannerLargeIdList)
                }
            }
            return null
        }
        if (kind == 1) {
            if (response != null) {
                val banners = response.bannerList
                if (banners != null) {
                    return TopViewModel.filterBanners(banners, response.bannerMediumIdList)
                }
            }
            return null
        }
        // Every kind other than 0 and 1, for example 2 or 5, falls through to this magazine
        // branch.
        if (response != null) {
            val banners = response.bannerList
            if (banners != null) {
                return TopViewModel.filterBanners(banners, response.bannerMagazineIdList)
            }
        }
        return null
    }
}
