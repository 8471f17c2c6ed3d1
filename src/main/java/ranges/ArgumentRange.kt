package ranges

/** The argument index range that a boxing caller passes on: Kotlin's IntRange under a shrunk name. */
typealias ArgumentRange = IntRange
