/*
 * Returns the Random held by randomHolder by casting the value its get returns.
 */
package app.random

import app.common.IndexedThreadLocal
import java.util.Random

class RandomProvider : RandomSource() {
    val randomHolder = IndexedThreadLocal(6)

    override fun getRandom(): Random = randomHolder.get() as Random
}
