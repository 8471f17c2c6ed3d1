/*
 * Holds a lambda and runs it again on each invokeBlock call, returning its result.
 */
package app.imageload

class BlockInvoker<T>(private val block: () -> T) {

    fun invokeBlock(): T {
        return block()
    }
}
