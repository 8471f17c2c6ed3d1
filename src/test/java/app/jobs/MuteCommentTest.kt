package app.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.comment2.CommentFragment
import app.comment2.CommentListFragment
import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.startForApp
import app.dialog.ConfirmDialogFragment
import app.navigation.FragmentNavigator
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import stub.api.StubComment
import stub.api.now

/**
 * J33, hiding a comment from an episode's comment list (CommentListFragment in the comment screen:
 * the comment menu's "hide" answer, CommentResultListener, ConfirmDialogFragment's yes,
 * GetEpisodeCommentMuteCoroutine): the server mutes the comment's writer for this user.
 */
@RunWith(RobolectricTestRunner::class)
class MuteCommentTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun hidingACommentMutesItsWriter() {
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-mute"))
        user.loginBonusDays += LocalDate.now()
        server.state.comments += StubComment(1, 102, user.id + 7, "Spoilers!", now())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = CommentFragment().apply {
            arguments = Bundle().apply { putInt("episode_id", 102); putInt("title_id", 1); putString("episode_title", "Episode 2") }
        }
        FragmentNavigator.push(main, screen)
        // The user opens the newest comments' tab; the pager makes its page when it is laid out, at the next frames.
        awaitUntil { screen.isResumed && screen.binding.commentViewPager2.adapter != null }
        screen.binding.commentViewPager2.setCurrentItem(1, false)
        lateinit var list: CommentListFragment
        awaitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            screen.childFragmentManager.fragments.filterIsInstance<CommentListFragment>()
                .firstOrNull { it.sortType == SortOrder.NEWEST && (it.newestBinding?.callbackOrHost as? RecyclerView)?.adapter != null }
                ?.also { list = it } != null
        }

        // The comment menu's "hide" row answers with the comment's id.
        list.childFragmentManager.setFragmentResult("requestKeyMoreDialog", bundleOf("invisibleComment" to 1))
        var confirm: ConfirmDialogFragment? = null
        awaitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            list.childFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull()?.also { confirm = it }?.dialog != null
        }
        (confirm!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitUntil { user.mutedUsers.isNotEmpty() }
        assertEquals(setOf(user.id + 7), user.mutedUsers.toSet())
    }
}
