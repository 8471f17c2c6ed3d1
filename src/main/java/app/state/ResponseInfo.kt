package app.state

/**
 * Pairs the server message and title with its numeric code and the status (1 success).
 */
data class ResponseInfo(val message: String, val title: String, val responseCode: Int, val status: Int)
