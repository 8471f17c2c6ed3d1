package viewtype

/**
 * Whether a viewer list item of [type] carries no controls of its own, so that a tap on it
 * toggles the page controller: the comic pages (0). Ads, the support page, banner ads and the last
 * page (1 to 9) have their own buttons.
 */
fun isNoIndicatorType(type: Int): Boolean = type == 0
