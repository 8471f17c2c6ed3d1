package app.base

import app.graph.BasicNode
import app.graph.Node
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * The library lambdas that the shrinker merged into ComposeBlockLambda: kotlinx-coroutines' fold
 * of a context's elements into an array as kind 4, and a graph library's pairwise node comparison
 * as kind 5. The libraries run their own; nothing in the app builds these kinds, so they stand
 * aside here and stay out of the build.
 */
class ComposeBlockLambdaLibraries(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Lambda<Any>(2), (Any, Any) -> Any {

    override fun invoke(p1: Any, p2: Any): Any = when (kind) {
        4 -> {
            val element = p2 as CoroutineContext.Element
            // Post-increment writes at the current slot and advances the shared counter, so calls
            // fill the array in order. More calls than slots throw.
            val index = (second as Ref.IntRef).element++
            @Suppress("UNCHECKED_CAST")
            val elements = first as Array<CoroutineContext>
            elements[index] = element
            Unit
        }

        5 -> {
            val left = p1 as Node
            val right = p2 as Node
            // Uses equals, not identity. True only when each node matches its stored counterpart
            // in the same position.
            left == first as BasicNode && right == second as BasicNode
        }

        else -> throw IllegalArgumentException("kind $kind")
    }
}
