/*
 * Wraps a TitleDetailLambda as a no-argument function that runs it and always returns Unit.
 */
package app.comment2

class CallbackLambda(private val action: TitleDetailLambda, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        action.invoke()
        return Unit
    }
}
