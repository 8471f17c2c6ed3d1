package app.magazine.ui

/**
 * kotlinx.collections.immutable's ImmutableList as the composables take it (genres, episode ids,
 * grid items); the app's stable list stands for it.
 */
typealias ComicItemData = app.collections.ItemList<Any?>
