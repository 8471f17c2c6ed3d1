package app.common

/** The three items from [offset] on: the recommendations shown under one banner. */
fun <T> sliceFrom(offset: Int, list: List<T>): List<T> = list.drop(offset).take(3)
