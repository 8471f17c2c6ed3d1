package app.evdanor

internal class TitleIdProvider(private val fragment: BulkPurchaseFragment, private val caseIndex: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                BulkPurchaseFragment.observeMediatorData(fragment)
                // Case 0, the purchase bar's action, opens the confirmation and returns Unit, not a title id.
                return Unit
            }

            else -> {
                val arguments = fragment.arguments
                // Without arguments this gives -1. If arguments exist but lack "title_id", getInt
                // gives 0.
                arguments?.getInt("title_id") ?: -1
            }
        }
    }
}
