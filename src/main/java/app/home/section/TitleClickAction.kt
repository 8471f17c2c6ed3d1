/*
 * Wraps a title click as a function with no arguments. Invoking it passes title.titleId, which may
 * be null, to onClick, and both branches on kind make that same call.
 */
package app.home.section

import com.calvotor.mage2.generated.model.Title

class TitleClickAction(
    private val onClick: (titleId: Int?) -> Unit,
    private val title: Title,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        if (this.kind == 0) {
            val callback = onClick
            val titleId = title.titleId
            callback.invoke(titleId)
        } else {
            val callback = onClick
            val titleId = title.titleId
            callback.invoke(titleId)
        }
    }
}
