package app.titledetail2

import app.ui.common.PricesInfoObserver
import app.viewer3.observeOnce

class TitleIdLambda(private val fragment: TitleDetailInfoFragment, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                with(fragment) {
                    // Index 0 registers the authors observer (once) and returns Unit, not an id.
                    viewModel.authorList.observeOnce(viewLifecycleOwner, PricesInfoObserver(this, 18))
                    Unit
                }
            }
            else -> fragment.arguments?.getInt("titleId") ?: -1
        }
    }
}
