/*
 * Zero-argument callback that hands the captured section to the optional click handler; when the
 * handler is null, invoking it does nothing.
 */
package app.viewer

import app.comic.model.ContentSection
import kotlin.jvm.internal.Lambda

class ActionInvokeLambda(private val onClickArgument: ((ContentSection) -> Unit)?, private val switchItem: ContentSection, private val itemCount: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onClickArgument?.invoke(this.switchItem)
    }
}
