/*
 * Handles an episode status result. A failed load with shouldRetry re-opens the episode through
 * the checked path on error 3107. Otherwise badge 2, 3 or 4 opens the episode at once, and any
 * other badge builds a viewer confirmation that carries the ticket to offer. Point-use notices go
 * through the result notifier with the used-point count formatted for the default locale.
 */
package app.purchase

import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse
import java.text.NumberFormat
import app.comic.model.TicketKind
import app.state.LoadState
import app.state.Resource

class EpisodeStatusHandler(private val shouldRetry: Boolean, private val episode: Episode, private val titleId: Int?, private val sortIndex: Int?, private val startPage: Int?, private val isPreview: Boolean, private val fromViewer: Boolean, private val category: TransitionSource, private val isAutoOpen: Boolean, private val usedPoint: Int?, private val showPointNotice: Boolean, private val remainingPoint: Int?) : (Resource<*>) -> Unit {
    override fun invoke(res: Resource<*>) {
        val response = res.status
        if (response == LoadState.FAILURE && shouldRetry) {
            // Error code 3107 starts the request over.
            if (EnumUtils.apiErrorCodeOf(res.message).code == 3107) {
                ComicViewer.openEpisodeWithChecks(episode, titleId, sortIndex, startPage, isPreview, fromViewer, false, category, null, null, false, isAutoOpen)
            }
        } else {
            // Successful results, and failures without retry, come here; a null body returns with
            // no effect.
            val body = res.data as GetEpisodeStatusResponse? ?: return
            val badge = body.episodeStatusInfo.badge
            // Badge 3 with a known point count posts the used-point notice, e.g. 1200 formats as
            // "1,200" in a locale that groups with commas.
            if (badge == 3 && usedPoint != null) {
                val notifier = MageApplication.getInstance().container.resultNotifier
                val string = ComicViewer.context.getString(R.string.slide_down_notification_use_point)
                notifier.postResult(1, String.format(string, NumberFormat.getNumberInstance().format(usedPoint)))
            }
            val badge2 = body.episodeStatusInfo.badge
            // These badges open the episode directly, with no confirmation dialog.
            if (badge2 == 2 || badge2 == 3 || badge2 == 4) {
                ComicViewer.openEpisodeFromEpisode(episode, titleId, startPage, false, fromViewer, category, isAutoOpen)
            } else {
                // A title ticket is preferred; the premium ticket is the fallback.
                var obj: Pair<Any?, Int?>? = null
                // With ticket rental disabled, obj stays null, so the confirmation carries no
                // ticket type or version.
                if (body.episodeStatusInfo.ticketRentalEnabled != 0) {
                    val ticketInfo = body.ticketInfo
                    val titleTicketInfo = ticketInfo.titleTicketInfo
                    if (titleTicketInfo != null) {
                        // A title ticket with a zero count leaves obj null, which lets the premium
                        // ticket check below run.
                        if (titleTicketInfo.ownTicketNum != 0) {
                            val ticketType = EnumUtils.fromValue(titleTicketInfo.ticketType, TicketKind.values())
                            obj = Pair(ticketType, titleTicketInfo.ticketVersion)
                        } else {
                            obj = null
                        }
                    }
                    if (obj == null) {
                        val premiumTicketInfo = ticketInfo.premiumTicketInfo
                        obj = if (premiumTicketInfo == null || premiumTicketInfo.ownTicketNum == 0) {
                            null
                        } else {
                            // A premium ticket is always offered with version 0.
                            Pair(TicketKind.PREMIUM_TICKET, 0)
                        }
                    }
                }
                val currentTimeMillis = System.currentTimeMillis()
                val episodeStatusInfo = body.episodeStatusInfo
                val ticketType = obj?.first as TicketKind?
                val ticketVersion = obj?.second
                val status = ViewerConfirmArgument(episode, sortIndex, currentTimeMillis, body, episodeStatusInfo, ticketType, ticketVersion, isPreview, fromViewer, category, isAutoOpen)
                // The confirmation is kept in pendingConfirmations and then emitted on
                // dialogEvents.
                ComicViewer.pendingConfirmations.add(status)
                ComicViewer.dialogEvents.value = status
            }
            // Runs after either branch above; a null usedPoint is formatted as an empty string.
            if (showPointNotice && remainingPoint != null) {
                val notifier = MageApplication.getInstance().container.resultNotifier
                val string = ComicViewer.context.getString(R.string.slide_down_notification_use_point)
                val value2 = if (usedPoint == null) "" else NumberFormat.getNumberInstance().format(usedPoint)
                notifier.postResult(1, String.format(string, value2))
            }
        }
    }
}
