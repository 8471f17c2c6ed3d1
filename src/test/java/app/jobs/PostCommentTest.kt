package app.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import app.comment2.PostCommentFragment
import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.startForApp
import app.navigation.FragmentNavigator
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J32, posting a comment on an episode from the comment input screen (app.comment2.PostCommentFragment,
 * its post button, PostCommentConfirmDialog's OK, CommentDialogResultListener, EpisodeCommentPostCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class PostCommentTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun typedCommentIsPostedAfterTheConfirmation() {
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-post"))
        user.loginBonusDays += LocalDate.now()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = PostCommentFragment().apply {
            arguments = android.os.Bundle().apply { putInt("episode_id", 102); putInt("title_id", 1); putString("episode_title", "Episode 2") }
        }
        FragmentNavigator.push(main, screen)
        awaitUntil { screen.isResumed && screen.pendingComment != null }

        screen.binding.postCommentText.setText("Loved the last page")
        screen.binding.postCommentButton.performClick()
        lateinit var confirm: DialogFragment
        awaitUntil { (screen.childFragmentManager.fragments.firstOrNull() as? DialogFragment)?.also { confirm = it }?.dialog != null }
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitUntil { server.state.comments.isNotEmpty() }
        assertEquals(listOf(Triple(102, user.id, "Loved the last page")), server.state.comments.map { Triple(it.episodeId, it.userId, it.text) })
    }
}
