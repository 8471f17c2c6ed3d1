package app.account2

class DefaultFactoryProvider(val fragment: AcceptDialogFragment) : Function0<Any> {
    /**
     * Supplies the hosting activity's default view model factory.
     */
    override fun invoke(): Any {
        // Paired with the activity's store and extras, this makes the view model shared with the
        // hosting activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
