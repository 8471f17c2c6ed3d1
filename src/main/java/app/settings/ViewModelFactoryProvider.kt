package app.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default view model factory, falling back to the fragment's own one.
 */
public class ViewModelFactoryProvider(
    private val owner: ResetPasswordFragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val resolved = ownerProducer.value
        val provider = resolved as? HasDefaultViewModelProviderFactory
        val candidate = provider?.defaultViewModelProviderFactory
        // When the resolved owner offers no default factory, the fragment's own default factory is
        // used, so a factory is always returned.
        return candidate ?: owner.defaultViewModelProviderFactory
    }
}
