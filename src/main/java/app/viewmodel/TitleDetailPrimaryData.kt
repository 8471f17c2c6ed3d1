/*
 * Mutable bundle of a title's main detail data: the title, full and displayed episode lists,
 * events, viewed episodes, optional ticket info, genres and two hide flags.
 */
package app.viewmodel

import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTicketInfo

data class TitleDetailPrimaryData(
    var title: Title,
    var episodeList: List<Episode>,
    var displayEpisodeList: List<Episode>,
    var eventList: List<*>,
    var viewedEpisodeList: List<*>,
    var titleTicketInfo: TitleTicketInfo?,
    var genreList: List<*>,
    var isHiddenShowAllEpisode: Boolean,
    var isHiddenEvdaNor: Boolean
)
