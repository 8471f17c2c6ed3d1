package app.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.CommentMoreActionDialog
import app.dialog.ConfirmDialogFragment
import app.dialog.MessageDialogFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import stub.api.StubComment
import stub.api.now

/**
 * Reporting a comment and hiding a writer's comments from the comment screen: a row's more
 * button (CommentMoreActionDialog), its report or hide row, ConfirmDialogFragment's question and yes
 * (CommentResultListener, GetEpisodeCommentReportCoroutine, GetEpisodeCommentMuteCoroutine), the
 * answer's dialog (CommentLoadCallback 3 and 4).
 */
@RunWith(RobolectricTestRunner::class)
class MuteCommentTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Chooses [choice] in [row]'s menu, whose question reads [asked], answers yes and closes the answer, which reads [told]
     * (Cancel asks nothing); then no menu, question or answer stays open.
     */
    private fun MainActivity.chooseFromMenu(row: View, choice: Int, asked: String? = null, told: String? = null) {
        // A finger first drags the list until the row's More is in sight.
        val more = row.findViewById<View>(R.id.commentListItemMoreButton)!!
        swipeIntoSight(row.parent as View, more)
        tap(more)
        tap(shownDialog(this, CommentMoreActionDialog::class.java).dialog!!.window!!.decorView.findViewById<View>(choice)!!)
        if (asked != null) {
            val message = { d: AlertDialog -> d.findViewById<TextView>(android.R.id.message)!!.text.toString() }
            val question = shownDialog(this, ConfirmDialogFragment::class.java).dialog as AlertDialog
            assertEquals(asked, message(question))
            tap(question.getButton(DialogInterface.BUTTON_POSITIVE))
            val answer = shownDialog(this, MessageDialogFragment::class.java).dialog as AlertDialog
            assertEquals(told, message(answer))
            tap(answer.getButton(DialogInterface.BUTTON_POSITIVE))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<DialogFragment>(), shownDialogs(this))
    }

    @Test
    fun reportsOneCommentAndHidesAnotherWriter() {
        val (main, user) = server.startMain("uuid-mute")
        server.state.comments += StubComment(1, 101, user.id + 7, "Spoilers!", now())
        server.state.comments += StubComment(2, 101, user.id + 8, "Rude words", now())
        val screen = main.supportAndOpenComments(101)

        main.chooseFromMenu(commentRow(screen, "Rude words"), R.id.commentMoreActionCancel)
        main.chooseFromMenu(commentRow(screen, "Rude words"), R.id.commentMoreActionReportComment, "Report this comment?", "Thank you. The comment has been reported.")
        runUntil { user.reportedComments.isNotEmpty() }
        assertEquals(setOf(2), user.reportedComments.toSet())

        main.chooseFromMenu(commentRow(screen, "Spoilers!"), R.id.commentMoreActionInvisibleComment, "Hide this user's comments?", "This user's comments are now hidden.")
        runUntil { user.mutedUsers.isNotEmpty() }
        assertEquals(setOf(user.id + 7), user.mutedUsers.toSet())
        // The list is loaded again without the hidden writer's comment.
        runUntil { shownViews(screen.requireView()).none { (it as? TextView)?.text == "Spoilers!" } }
    }
}
