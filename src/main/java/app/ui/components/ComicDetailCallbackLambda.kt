/*
 * Zero-argument function object that passes a captured ComicDetail to an optional callback; with a
 * null callback, invoking it does nothing.
 */
package app.ui.components

import com.calvotor.mage2.generated.model.ComicDetail

class ComicDetailCallbackLambda(
    private val onSelect: ((ComicDetail) -> Unit)?,
    private val detail: ComicDetail,
    private val variant: Int = 0,
) : () -> Unit {
    override fun invoke() {
        onSelect?.invoke(detail)
    }
}
