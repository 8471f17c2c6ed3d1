package app.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the owner's default creation extras, or empty extras when the owner has no default factory.
public class ViewModelExtrasProvider(
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading the lazy owner here defers resolving it until the extras are first requested.
        val resolved = ownerProducer.value
        val provider = resolved as? HasDefaultViewModelProviderFactory
        // An owner without a default factory yields empty extras, never null.
        return provider?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
