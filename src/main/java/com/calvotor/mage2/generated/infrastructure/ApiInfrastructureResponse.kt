/*
 * Wraps an HTTP answer by its status class, so the API methods can switch on responseType and then
 * cast to the one subclass that carries what they need: Success holds its parsed data, and the two
 * error classes hold their body text.
 */
package com.calvotor.mage2.generated.infrastructure

/**
 * A response wrapped by its status class; only [Success] carries parsed data.
 */
abstract class ApiInfrastructureResponse<T>(val responseType: ResponseType) {
    /**
     * The -1 defaults apply only when no code is given; ApiClient.request always passes the real
     * status.
     */
    abstract val statusCode: Int
    abstract val headers: Map<String, List<String>>
}

class Success<T>(
    val data: T,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.Success)

class Informational<T>(
    val statusText: String,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.Informational)

class Redirection<T>(
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.Redirection)

/** [body] is the error body's text. */
class ClientError<T>(
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.ClientError)

/** [body] is the error body's text. */
class ServerError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.ServerError)
