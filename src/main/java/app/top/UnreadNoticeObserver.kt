/*
 * Observes unread-notice results and, on SUCCESS only, stores the notice title in pageTitle (empty
 * when there is none) and redraws the first adapter item.
 */
package app.top

import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import kotlin.jvm.internal.Lambda

internal class UnreadNoticeObserver(
    private val fragment: TopFragment,
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        val resource = obj as Resource<GetUnreadNoticeResponse?>
        if (resource.state == LoadState.SUCCESS) {
            val fragment = fragment
            fragment.viewModel.pageTitle.value = resource.data?.title ?: ""
            // Item 0 is redrawn. When no adapter has been set yet, nothing is redrawn.
            fragment.getContainer().adapter?.notifyItemChanged(0)
        }
    }
}
