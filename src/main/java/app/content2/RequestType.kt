package app.content2

/** What a startup load asks the backend for. */
enum class RequestType {
    /** The signed-in state of the stored user. */
    USER_INFO
}
