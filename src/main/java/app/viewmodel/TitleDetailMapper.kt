/*
 * Derives the title detail screen's read-button text from episode or comic lists. It uses the
 * Title held in the owner's ticketSummaryLiveData to find the next or first item to read. The type
 * number chosen at construction selects the branch: 0 maps episodes to a label pair, and 1 maps
 * comics to a label, a name and a disabled flag. Type 2 asks the owner about the rental badge, and
 * any other value finds the lowest point-back pay condition of a Title.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import app.util.CollectionUtils

class TitleDetailMapper(private val owner : TitleDetailViewModel2,
                        private val type : Int) : Function<Any?, Any?> {

    override fun apply(input : Any?): Any? {

        when (type) {
            0 -> {
                val episodeList = input as List<Episode>
                val title = owner.ticketSummaryLiveData.value as Title?

                if (title == null) {
                    // Without a loaded Title there is nothing to pick, so observers get null.
                    return null
                }

                val tempEpisode = episodeList.firstOrNull {
                    it.episodeId == title.nextReadEpisodeId
                }

                if (tempEpisode != null) {
                    val nextButtonLabel = owner.getContext().resources.getString(
                        R.string.title_detail_next_episode_button_android)
                    val nextEpisodeTitle = tempEpisode.episodeName
                    // When the next-read episode is in the list, the result is the next label plus
                    // that episode's name.
                    return Pair(nextButtonLabel, nextEpisodeTitle)
                }

                val resources = owner.getContext().resources
                val firstEpisode = episodeList.firstOrNull { it.episodeId == title.firstEpisodeId }
                val firstButtonLabel = resources.getString(
                    if (firstEpisode != null && (firstEpisode.badge in 2..4)) R.string.title_detail_first_episode_button_free
                    else R.string.title_detail_first_episode_button_not_free
                )
                return Pair(firstButtonLabel, "")
            }
            1 -> {
                val comicList = input as List<ComicDetail>
                val title = owner.ticketSummaryLiveData.value as Title?

                if (title == null) {
                    return null
                }

                val tempComic = comicList.firstOrNull {
                    it.comicId == title.nextReadComicId
                }

                if (tempComic != null) {
                    val nextButtonLabel = owner.getContext().resources.getString(R.string.title_detail_next_comic_button)
                    val nextComicTitle = tempComic.comicName
                    val disable = false
                    return Triple(nextButtonLabel, nextComicTitle, disable)
                }

                // Cleared before the first-comic label is chosen; only the trial case below sets
                // it back to true.
                owner.loadingState.value = false
                // first() throws NoSuchElementException on an empty list, so this point needs at
                // least one comic.
                val firstComicBadge = comicList.first().badge
                if (firstComicBadge == 2) {
                    val firstButtonLabel = owner.getContext().resources.getString(R.string.title_detail_first_comic_button_free)
                    val firstComicTitle = ""
                    val disable = false
                    return Triple(firstButtonLabel, firstComicTitle, disable)
                }

                var firstButtonLabelResId = R.string.title_detail_first_comic_button_not_free
                // Badges 5 and 4 keep the not-free label but return disable as true.
                if (firstComicBadge == 5 || firstComicBadge == 4) {
                    val firstButtonLabel = owner.getContext().resources.getString(R.string.title_detail_first_comic_button_not_free)
                    val firstComicTitle = ""
                    val disable = true
                    return Triple(firstButtonLabel, firstComicTitle, disable)
                }

                // 試し読みできる場合は試し読みの文言にする
                if (comicList.first().isTrialReading == 1 && comicList.first().badge != 3) {
                    owner.loadingState.value = true
                    firstButtonLabelResId = R.string.title_detail_first_comic_button_trial
                }

                val firstButtonLabel = owner.getContext().resources.getString(firstButtonLabelResId)
                val firstComicTitle = ""
                val disable = false
                return Triple(firstButtonLabel, firstComicTitle, disable)
            }
            2 -> {
                return owner.hasNoTicketRentalBadge()
            }
        }

        val title = input as Title
        val pointBackRateList = title.pointBackRateList
        return pointBackRateList?.let {
            // Starts at Int.MAX_VALUE so the first entry always lowers it. For example, pay
            // conditions 300, 100 and 500 give 100, while an empty list leaves Int.MAX_VALUE.
            var res = Int.MAX_VALUE
            for (pointback in CollectionUtils.toList(it)) {
                res = Math.min(res, pointback.condPayPoint)
            }
            res
        } ?: -1
    }
}
