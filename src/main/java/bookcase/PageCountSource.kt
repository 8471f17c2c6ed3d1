package bookcase

/** How many pages the bookcase pager holds; page indices wrap around it. */
fun interface PageCountSource {
    fun pageCount(): Int
}
