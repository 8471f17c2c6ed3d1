package com.calvotor.mage2.generated.infrastructure

/** Thrown for a 4xx answer; the message is the error body's text. */
open class ClientException(message: String? = null, val statusCode: Int = -1) : RuntimeException(message)

/** Thrown for an answer that is neither 1xx, 2xx, 3xx nor 4xx; the message is the error body's text. */
open class ServerException(message: String? = null, val statusCode: Int = -1) : RuntimeException(message)
