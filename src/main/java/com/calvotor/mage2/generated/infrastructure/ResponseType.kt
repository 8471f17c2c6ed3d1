package com.calvotor.mage2.generated.infrastructure

/**
 * The status class of a response, as the API methods tell them apart.
 */
enum class ResponseType {
    Success, Informational, Redirection, ClientError, ServerError
}
