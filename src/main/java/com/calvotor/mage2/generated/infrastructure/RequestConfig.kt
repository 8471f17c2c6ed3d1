package com.calvotor.mage2.generated.infrastructure

/**
 * One request as an API method describes it: method, path under the base URL, its own headers
 * and its query parameters (each key with its list of values).
 */
data class RequestConfig(
    val method: RequestMethod,
    val path: String,
    val headers: Map<String, String> = mapOf(),
    val query: Map<String, List<String>> = mapOf()
)
