package app.data

/** An image to load by URL (the popup's image that TitleListAction kind 11 loads). */
class ImageSource(val url: String)
