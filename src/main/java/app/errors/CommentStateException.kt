package app.errors

/** Thrown when a when over an enum's ordinal meets a value that it has no branch for. */
class CommentStateException(val kind: Int) : IllegalStateException("No branch for this value (kind $kind)")
