package app.state

/**
 * Pairs the server message and title with its numeric code and the parsed status.
 */
data class ResponseInfo(val message: String, val title: String, val responseCode: Int, val status: ResponseStatus)
