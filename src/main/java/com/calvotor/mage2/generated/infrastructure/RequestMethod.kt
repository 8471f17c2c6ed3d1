package com.calvotor.mage2.generated.infrastructure

/**
 * The HTTP methods that a [RequestConfig] can carry.
 */
enum class RequestMethod {
    GET, DELETE, HEAD, OPTIONS, PATCH, POST, PUT
}
