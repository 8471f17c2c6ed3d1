package M8

/** kotlinx.collections.immutable's persistent list under its shrunk name; the app's stable list stands for it. */
typealias b_2<T> = app.collections.ItemList<T>
