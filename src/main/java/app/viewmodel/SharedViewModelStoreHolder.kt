package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The one store that the comment screens share, so that the comment list, its pages and the post
 * screen see the same CommentListViewModel until the comment screen is destroyed.
 */
class SharedViewModelStoreHolder : ViewModelStoreOwner {
    val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store
}
