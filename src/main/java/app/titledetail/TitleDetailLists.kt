package app.titledetail

/** The title detail's item lists (events, author titles, recommendations) are the app's stable [app.collections.ItemList]. */
typealias ItemList = app.collections.ItemList<Any?>

/** The title's genres, as the header's genre tags take them. */
typealias ComicItemData = app.collections.ItemList<com.calvotor.mage2.generated.model.Genre>
