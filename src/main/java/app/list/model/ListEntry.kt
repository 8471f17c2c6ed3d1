package app.list.model

/**
 * One entry of a list screen: ScreenContentLambda kind 22 draws it, and SortComparator kind 6
 * orders entries by the text of a key that its caller takes from each.
 */
class ListEntry
