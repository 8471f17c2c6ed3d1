/*
 * Supplies the creation extras for a view model. The owner is resolved lazily on the first call.
 * The owner's default extras are returned when it offers a default factory, and the empty extras
 * otherwise.
 */
package app.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasLambda(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val owner = lazyOwner.value
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        val extras = hasDefault?.defaultViewModelCreationExtras
        if (extras != null) {
            return extras
        }
        return CreationExtras.Empty
    }
}
