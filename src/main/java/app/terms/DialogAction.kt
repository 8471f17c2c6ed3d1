package app.terms

/** A click of the terms dialog: the callback that the dialog was given for it. */
typealias FragmentLambda = () -> Unit

/** Click handler of the terms dialog's buttons (kind 0 cancel, kind 1 accept); runs [action]. */
class DialogAction(private val action: FragmentLambda, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
