package app.functions

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * SemanticsLambda's cases 0 and 2 (companion labelSemantics and tagSemantics), moved here
 * unchanged: they set a semantics property from a delegated string held by SemanticsLabels and
 * SemanticsTags, which exist nowhere in the tree, and nothing in the app builds or calls them.
 * Stays out of the build.
 */
class SemanticsLambdaLibraries(arity: Int, @JvmField val caseId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        return when(caseId) {
            0 -> {
                val semantics = o as SemanticsPropertyReceiver
                val cId = SemanticsLabels.valueDelegate
                semantics.contentDescription = cId.getValue(null, SemanticsLabels.delegatedProperties[0]) as String
                Unit
            }
            else -> {
                val semantics = o as SemanticsPropertyReceiver
                val cId = SemanticsTags.valueDelegate
                semantics.contentDescription = cId.getValue(null, SemanticsTags.delegatedProperties[0]) as String
                Unit
            }
        }
    }

    companion object {
        @JvmField
        val labelSemantics = SemanticsLambdaLibraries(1, 0)

        @JvmField
        val tagSemantics = SemanticsLambdaLibraries(1, 2)
    }
}
