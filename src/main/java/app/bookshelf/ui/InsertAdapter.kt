package app.bookshelf.ui

/** The host activity as the deep-link handlers of this package cast it: the [DialogHost] that opens screens and pages. */
typealias InsertAdapter = DialogHost
