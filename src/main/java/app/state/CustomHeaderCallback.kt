package app.state

/**
 * Set as ApiClient.getCustomHeaderFromParamsCallback: signs each call with the hash of its
 * parameters (the form body of a POST, else the query; NetworkManager.buildParamsHash, a list's
 * values joined by commas), sent as the "X-Params-Hash" header.
 */
object CustomHeaderCallback : (Any?, Map<String, List<String>>) -> Map<String, String> {
    override fun invoke(body: Any?, query: Map<String, List<String>>): Map<String, String> {
        @Suppress("UNCHECKED_CAST")
        val params = (body as? Map<String, Any?>) ?: query
        val hash = NetworkManager.buildParamsHash(params) { value ->
            if (value is List<*>) value.joinToString(",") else value?.toString() ?: ""
        }
        return mapOf("X-Params-Hash" to hash)
    }
}
