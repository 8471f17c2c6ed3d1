package app.comment2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.viewpager2.widget.ViewPager2
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortOrder
import app.comic.model.ToggleState
import app.theme.AppScaffold

/**
 * Callbacks of [CommentFragment]: the composable content (kinds 0 and 1) and the fragment result
 * listener (other kinds).
 */
class TitleDetailComposeLambda(
    private val fragment: Any,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * The compose content of [CommentFragment]: kind 1 puts the share lead screen in the app's
     * scaffold, kind 0 is the share lead screen alone.
     */
    @Composable
    fun Content() {
        val fragment = fragment as CommentFragment
        if (kind == 1) {
            AppScaffold { TitleDetailComposeLambda(fragment, 0).Content() }
        } else {
            // isShareLeadVisible must hold a Boolean here; a null value fails the cast.
            ShareLeadScreen(
                { fragment.fragmentAction() },
                { fragment.retryAction() },
                fragment.viewModel.isShareLeadVisible.value as Boolean
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            else -> {
                // This is the fragment result listener: p1 is the request key and p2 the result
                // bundle. Neither is read past the cast.
                val uUID = p1 as String
                val startActWebPage = p2 as Bundle
                val fragment = fragment as CommentFragment
                // The posted comment is listed first among the newest comments, so that page is
                // shown (its selection reloads it) or, when already shown, reloaded.
                val pager = fragment.binding.commentViewPager2 as ViewPager2
                pager.post {
                    if (pager.currentItem == 1) fragment.viewModel.sortType.value = CommentSortOrder.NEWEST
                    else pager.currentItem = 1
                }
                // The share lead appears only when single sale is enabled and share data exists.
                if (fragment.singleSaleLazy.value == ToggleState.ENABLED && fragment.viewModel.titleShare != null) {
                    fragment.viewModel.isShareLeadVisible.value = true
                    fragment.viewModel.isShareLeadShown.value = true
                    CommentFragment.resetSupportButton(fragment)
                }
                // This is set on every received result, whether or not the lead was shown.
                fragment.viewModel.isResultReceived = true
                Unit
            }
        }
    }
}
