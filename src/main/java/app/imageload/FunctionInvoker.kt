/*
 * Holds a producer lambda and runs it again on each invoke call.
 */
package app.imageload

class FunctionInvoker<T>(private val producer: () -> T) {

    fun invoke(): T {
        return producer()
    }
}
