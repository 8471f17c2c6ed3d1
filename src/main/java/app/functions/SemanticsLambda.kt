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
     * Case 0 and the default case both set the same semantics property from a delegated string,
     * one from SemanticsLabels and one from SemanticsTags.
     */
    override fun invoke(o: Any?): Any? {
        return when(caseId) {
            0 -> {
                val semantics = o as SemanticsPropertyReceiver
                val cId = SemanticsLabels.valueDelegate
                semantics.contentDescription = cId.getValue(null, SemanticsLabels.delegatedProperties[0]) as String
                Unit
            }
            // Title id of a title item
            1 -> {
                val h = o as TitleItem

                h.title.titleId
            }
            else -> {
                val semantics = o as SemanticsPropertyReceiver
                val cId = SemanticsTags.valueDelegate
                semantics.contentDescription = cId.getValue(null, SemanticsTags.delegatedProperties[0]) as String
                Unit
            }
        }
    }
    /**
     * Shared instances, one per case, so callers can reuse them instead of creating new ones.
     */
    companion object {
        @JvmField
        val labelSemantics = SemanticsLambda(1, 0)

        @JvmField
        val titleIdSelector = SemanticsLambda(1, 1)

        @JvmField
        val tagSemantics = SemanticsLambda(1, 2)
    }
}
