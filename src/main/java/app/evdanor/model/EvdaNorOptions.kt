package app.evdanor.model

/**
 * The order of a title's comic volumes, stored per title (titleComicSort). code is the stored
 * value; an unknown code falls back to ASC where it is read.
 */
enum class EvdaNorOptions(val code: Int) {
    ASC(1),
    DESC(2),
}
