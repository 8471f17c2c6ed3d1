package app.common

/** Two values held together: the shrunk name of Kotlin's Pair. */
typealias KeyValuePair<A, B> = Pair<A, B>
