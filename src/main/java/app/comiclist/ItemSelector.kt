/*
 * Provides four shared selectors over download results: the cast ones return null for any other
 * type, while the value ones read comicId or episodeId and throw ClassCastException on a mismatch.
 */
package app.comiclist

import download.FailureResult
import download.SuccessResult

class ItemSelector private constructor(private val kind: Int) : Function1<Any?, Any?> {
	companion object {
		val SUCCESS_CAST = ItemSelector(0)
		val SUCCESS_VALUE = ItemSelector(1)
		val FAILURE_CAST = ItemSelector(2)
		val FAILURE_VALUE = ItemSelector(3)
	}

	override fun invoke(p1: Any?): Any? = when (kind) {
		0 -> p1 as? SuccessResult
		1 -> (p1 as SuccessResult).comicId
		2 -> p1 as? FailureResult
		else -> (p1 as FailureResult).episodeId
	}
}
