/*
 * MultiLambda packs a case number, a receiver and an argument into one object that can be called
 * later as a zero-argument function. When called, invoke picks a branch by caseId and casts both
 * fields back to the types that branch expects. Most branches call a callback, sometimes with
 * fields taken from the argument. Others update a MainActivity's navigation, open a support URL,
 * or start scroll jobs in a coroutine scope. The two extra constructors set the case number for
 * their callback type, so the pair cannot get out of step with the branch.
 */
package app.functions

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.fragment.app.Fragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Minigame
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.top.views.TopBonusEpisodeLayout
import app.ui.titledetail.EpisodeListAdapter as EpisodeList
import app.top.TopFragment as HomeFragment
import app.comic.model.ViewedTitleEntity as TitleItem
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scroll.GridScrollJob
import scroll.ScrollJob
import app.search2.TitleListAdapter as TitleList
import app.imageload.DateUtility

/**
 * A no-argument function whose behaviour is selected by [caseId]; most cases hand [argument] to [receiver].
 */
class MultiLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?>
{
    /**
     * Fixes case 15, whose branch casts the receiver back to this callback type and passes the
     * data to it.
     */
    constructor(callback: (ComicReservationDialogData) -> Unit, data: ComicReservationDialogData) : this(15, callback, data)

    /**
     * Fixes case 18, which calls the callback with the genre's id and name, not with the Genre
     * itself.
     */
    constructor(callback: (Int?, String?) -> Unit, genre: Genre) : this(18, callback, genre)

    /**
     * Each case casts receiver and argument to the types it expects, so a mismatched pair throws
     * ClassCastException. Every case returns Unit.
     */
    override fun invoke(): Any? {
        // Numbers with no branch, such as 3 or 17, fall to else and throw
        // IllegalArgumentException("case 3").
        when(caseId) {
            0 -> {
                (receiver as (TitleItem) -> Unit)(argument as TitleItem)
                return Unit
            }
            1 -> {
                (receiver as (TitleItem) -> Unit)(argument as TitleItem)
                return Unit
            }
            5 -> {
                // The callback gets two arguments, eventId and paidPoint, not the EventInfo
                // itself.
                val obj = argument as EventInfo
                (receiver as (Any?, Any?) -> Any?).invoke(obj.eventId, obj.paidPoint)
                return Unit
            }
            6 -> {
                (receiver as (Any?) -> Any?).invoke((argument as TitleItem).title.titleId)
                return Unit
            }
            7 -> {
                // Navigation is reset and the home fragment shown before any URI is handled.
                val activity = receiver as MainActivity
                activity.resetNavigation(true)
                activity.showFragment(HomeFragment(), true)
                val uri = argument as Uri?
                if (uri != null) {
                    MageApplication.getInstance().eventTracker.handleUri(activity, uri)
                    // pendingUri is cleared only when a non-null URI was passed and handled.
                    activity.stateHolder.pendingUri = null
                }
                return Unit
            }
            8 -> {
                val block = argument as Block
                // An empty gridList throws IndexOutOfBoundsException here, and the callback is not
                // called.
                val grid = block.gridList[0]
                (receiver as (Any?, Any?) -> Any?).invoke(block, grid)
                return Unit
            }
            // Opens the support page for this user
            9 -> {
                val application: MageApplication = MageApplication.getInstance()
                val fragment: Fragment = receiver as Fragment
                val context = fragment.requireContext()

                // The support id resource and the user id are used with the argument string to
                // build the URL that is opened.
                val tags = fragment.resources.getString(R.string.common_support_id)
                val customParams = MageApplication.getInstance().notifier.account.userId()

                val analytics = argument as String
                application.eventTracker.openUrl(context, DateUtility.replaceQueryParameter(analytics, tags, customParams))

                return Unit
            }
            14 -> {
                // onTitleClick may be null, and then the call does nothing.
                val mapper = (receiver as TitleList).onTitleClick

                mapper?.invoke(argument as Title)
                return Unit
            }
            15 -> {
                (receiver as (ComicReservationDialogData) -> Unit)(argument as ComicReservationDialogData)
                return Unit
            }
            // Cases 15 and 16 do the same thing, but the constructor only ever sets 15.
            16 -> {
                (receiver as (ComicReservationDialogData) -> Unit)(argument as ComicReservationDialogData)
                return Unit
            }
            18 -> {
                val genre = argument as Genre
                (receiver as (Int?, String?) -> Unit)(genre.genreId, genre.genreName)
                return Unit
            }
            // Cases 19 and 21 share the same body.
            19, 21 -> {
                (receiver as (Title) -> Unit)(argument as Title)
                return Unit
            }
            20 -> {
                (receiver as (EventInfo) -> Unit)(argument as EventInfo)
                return Unit
            }
            22 -> {
                (receiver as (ComicDetail) -> Unit)(argument as ComicDetail)
                return Unit
            }
            23 -> {
                (receiver as (Episode) -> Unit)(argument as Episode)
                return Unit
            }
            // If the receiver is null, the safe call skips invoke, so the argument is not cast at
            // all.
            24 -> {
                (receiver as ((String) -> Unit)?)?.invoke(argument as String)
                return Unit
            }
            // If episodeListener is null, nothing happens.
            25 -> {
                (receiver as EpisodeList).episodeListener?.invoke(argument as Episode)
                return Unit
            }
            26 -> {
                // launch returns at once, so invoke returns Unit before the grid scroll has
                // finished.
                val result = GridScrollJob(argument as LazyGridState, null)
                (receiver as CoroutineScope).launch(block = result)
                return Unit
            }
            27 -> {
                // Same as case 26, but for a plain ScrollState and ScrollJob.
                val state = argument as ScrollState
                (receiver as CoroutineScope).launch(block = ScrollJob(state, null))
                return Unit
            }
            28 -> {
                // Only IndexOutOfBoundsException is caught; a ClassCastException from either cast
                // still propagates.
                try {
                    (receiver as TopBonusEpisodeLayout).onShowDialogImage?.invoke((argument as Minigame).dialogImageUrl)
                }
                catch (e: IndexOutOfBoundsException) {
                    // A null message is logged as the text "null", because toString is called on a
                    // nullable value.
                    Log.e("TopBonusEpisodeLayout", e.message.toString(), e)
                }

                return Unit
            }
            else -> throw IllegalArgumentException("case $caseId")
        }
    }
}
