package lib.core.app.data.model

/**
 * The orders of the bookshelf's title list. The ordinal is the sort button's id. DL_DATE orders
 * by download date (offline), PURCHASED_DATE by purchase date.
 */
enum class TitleSortType {
    PURCHASED_DATE_DESC,
    PURCHASED_DATE_ASC,
    ABC_ORDER,
    DL_DATE_DESC,
    DL_DATE_ASC,
}
