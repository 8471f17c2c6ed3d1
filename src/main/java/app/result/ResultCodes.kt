package app.result

/**
 * The episode purchase dialog answers 1 to 8 (1 cancel, 2 points, 3 ticket, 7 comments, 8 video);
 * its listener numbers the same answers from 0 (1 points, 2 ticket, 6 comments, 7 video).
 */
object ResultCodes {
    fun codeOf(result: Int): Int = result - 1
}
