/*
 * Supplies creation extras for NoticeFragment's view model from the lazily resolved owner's
 * defaults, or CreationExtras.Empty when the owner has no default factory.
 */
package app.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasLambda(private val ownerLazy: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
