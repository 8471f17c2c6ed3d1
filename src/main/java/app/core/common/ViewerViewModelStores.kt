package app.core.common

import androidx.lifecycle.ViewModelStore

/**
 * The viewers' view model stores, kept outside the fragments by the viewer's key, so a re-created
 * viewer for the same content gets the same store and view models back.
 */
object ViewerViewModelStores {
    @JvmStatic
    val stores: MutableMap<Any, ViewModelStore> = HashMap()
}
