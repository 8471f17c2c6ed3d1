package app.viewer.model

/** An advertisement page; its view type is the ad's display type. */
class AdItem(
    val id: Int,
    val imageUrl: String,
    val buttonText: String,
    val displayType: Int,
    val url: String,
    val actions: Array<Int>,
    position: Int
) : ViewerListItem(displayType, position) {
    /** The ad id that the shown-ad report sends. */
    val tag: Int get() = id

    /** The url that a link opens. */
    val applicable: String get() = url

    /** Display types 8 and 9 are the image with link areas (code 2), the others a button (code 1). */
    val linkType: Int get() = if (displayType == 8 || displayType == 9) 2 else 1
}
