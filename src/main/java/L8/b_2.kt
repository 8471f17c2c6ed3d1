package L8

/** kotlinx.collections.immutable's ImmutableList under its shrunk name; the app's stable list stands for it. */
typealias b_2<T> = app.collections.ItemList<T>
