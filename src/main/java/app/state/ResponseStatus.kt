package app.state

/** The outcome a server response reports in its "status" field. */
enum class ResponseStatus {
    SUCCESS,
    FAILURE
}
