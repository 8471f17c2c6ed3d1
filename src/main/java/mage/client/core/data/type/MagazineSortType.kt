package mage.client.core.data.type

/**
 * The orders of the bookshelf's magazine list: by purchase date (the server's order) or by
 * download date (the magazines stored on this device). [value] is the magazine list API's sort.
 */
enum class MagazineSortType(val value: String) {
    PURCHASED_DATE_DESC("desc"),
    PURCHASED_DATE_ASC("asc"),
    DL_DATE_DESC("desc"),
    DL_DATE_ASC("asc"),
}
