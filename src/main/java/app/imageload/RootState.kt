package app.imageload

/** The top of every state hierarchy: it handles no event itself. */
class RootState(private val id: Int) : HierarchicalState() {
    override fun handleEvent(event: Int, arg: Any?): Boolean = false
}
