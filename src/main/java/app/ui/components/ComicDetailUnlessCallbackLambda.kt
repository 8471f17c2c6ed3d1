/*
 * Zero-argument function object that passes a captured ComicDetail to an optional callback only
 * while the hidden flag, fixed at construction, is false.
 */
package app.ui.components

import com.calvotor.mage2.generated.model.ComicDetail

class ComicDetailUnlessCallbackLambda(
    private val hidden: Boolean,
    private val onSelect: ((ComicDetail) -> Unit)?,
    private val detail: ComicDetail,
    private val variant: Int = 0,
) : () -> Unit {
    override fun invoke() {
        if (!hidden) {
            onSelect?.invoke(detail)
        }
    }
}
