package app.functions

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.comic.model.ViewedTitleEntity as TitleItem
import kotlin.jvm.internal.Lambda

/**
 * A one-argument function whose behaviour is selected by [caseId].
 */
class SemanticsLambda(arity: Int, @JvmField val caseId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Case 1 reads a title item's id; the semantics cases 0 and 2 stand aside in
     * SemanticsLambdaLibraries.
     */
    override fun invoke(o: Any?): Any? {
        return when(caseId) {
            // Title id of a title item
            1 -> {
                val h = o as TitleItem

                h.title.titleId
            }
            else -> throw IllegalArgumentException("SemanticsLambda case $caseId")
        }
    }
    /**
     * Shared instances, one per case, so callers can reuse them instead of creating new ones.
     */
    companion object {
        @JvmField
        val titleIdSelector = SemanticsLambda(1, 1)
    }
}
