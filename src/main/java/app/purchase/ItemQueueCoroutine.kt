package app.purchase

import bookshelf.BookshelfItem

/** Yields every item of the bookshelf queue, in order. */
suspend fun SequenceScope<BookshelfItem>.collectItemQueue() {
    // Runs a nested sequence over the queue and re-yields each item in its original order.
    val iterator = iterator(
        ItemQueueBlock(BookshelfRepository.itemQueue, null) as suspend SequenceScope<BookshelfItem>.() -> Unit
    )
    while (iterator.hasNext()) {
        val item = iterator.next()
        yield(item)
    }
}
