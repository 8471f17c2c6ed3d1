package app.comment2

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.viewpager2.widget.ViewPager2
import app.comic.model.ToggleState
import app.theme.AppScaffold

/**
 * Two-argument callbacks of [CommentFragment]: the composable content and the
 * fragment result listener; [kind] selects the callback.
 */
class TitleDetailComposeLambda(
    private val fragment: Any,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // This is the Compose changed-mask check. When the masked bits equal 2 and the
                // composer allows skipping, the group is skipped instead of re-emitted.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = fragment as CommentFragment
                    // isShareLeadVisible must hold a Boolean here; a null value fails the cast.
                    ShareLeadScreen(
                        fragment.fragmentAction,
                        fragment.retryAction,
                        fragment.viewModel.isShareLeadVisible.value as Boolean,
                        null,
                        composer,
                        0
                    )
                }
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The scaffold wraps kind 0, so the share lead screen is its content.
                    AppScaffold(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        androidx.compose.runtime.internal.b(composer, 1609920578, TitleDetailComposeLambda(fragment, 0)),
                        composer,
                        1572864
                    )
                }
                Unit
            }
            else -> {
                // This is the fragment result listener: p1 is the request key and p2 the result
                // bundle. Neither is read past the cast.
                val uUID = p1 as String
                val startActWebPage = p2 as Bundle
                val fragment = fragment as CommentFragment
                (fragment.binding!!.commentViewPager2 as ViewPager2).post(
                    com.unity3d.services.ads.gmascar.managers.a_2(fragment, 7)
                )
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
