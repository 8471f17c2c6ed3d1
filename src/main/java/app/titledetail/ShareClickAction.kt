/*
 * Wraps a share callback as a no-argument function that passes the title's titleShareRet.
 */
package app.titledetail

import app.titledetail2.TitleDetailAction
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

class ShareClickAction(
    private val onShare: TitleDetailAction,
    private val title: Title,
    private val index: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Both branches make the same call, so index never changes the outcome.
        when (index) {
            0 -> onShare.invoke(title.titleShareRet)
            else -> onShare.invoke(title.titleShareRet)
        }
    }
}
