/*
 * Shows the bookshelf empty message as a lazy list item, called like a function with that item's
 * scope.
 */
package app.bookshelf

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.bookshelf.BookshelfEmptyMessage

object PurchasedItemLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        BookshelfEmptyMessage()
    }
}
