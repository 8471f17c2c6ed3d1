/*
 * Calls the episode comment endpoints of a remote HTTP API, one blocking method per endpoint, on
 * the base path handed to the inherited ApiClient constructor. Every method takes the same three
 * steps: it builds a RequestConfig with verb, path, headers and query, passes it with an optional
 * body to the inherited request function typed with the expected model, and then turns the
 * response type into either that model or a thrown exception. GET methods carry their arguments in
 * the query, merged with the shared ApiClient.defaultParams. POST methods leave the query empty
 * and send those defaults plus their own fields as a multipart form body. The class holds no state
 * of its own, so the methods can be called in any order.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.infrastructure.toMultiValueString
import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeNoticeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostInfoResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostResponse

/**
 * Comments on episodes. Each call blocks until the response arrives and returns the parsed model or throws.
 */
class EpisodeCommentApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * Fetches the user's comments in the order [sort] (0 popularity, 1 newest), [limit] from [offset] (GET /episode/comment/history).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentHistory(sort: kotlin.Int, limit: kotlin.Int, offset: kotlin.Int) : GetEpisodeCommentHistoryResponse {
        // A GET sends its arguments only in the query, so the body handed to request is null.
        val localVariableBody: kotlin.Any? = null
        // Each Int becomes its decimal string, wrapped in a one-element list because the query map
        // allows several values per key; for sort 1, limit 20 and offset 40 the entries are
        // sort=[1], limit=[20] and offset=[40]. No range check happens here, so a negative offset
        // such as -5 goes out as "-5".
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("sort" to listOf("$sort"), "limit" to listOf("$limit"), "offset" to listOf("$offset"))
        // A GET without a body needs no extra headers; the POST methods below differ here by
        // setting a Content-Type.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // The query is the shared defaults merged with this call's own parameters through
        // mergeMultiValueWith, so every GET in this class also carries whatever
        // ApiClient.defaultParams holds at the moment of the call.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/comment/history",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // request is given the expected model as its type argument, and its result exposes a
        // responseType that decides which branch below runs.
        val localVarResponse = request<GetEpisodeCommentHistoryResponse>(localVariableConfig, localVariableBody)

        // Only the Success branch returns and every other branch throws, so a caller gets either a
        // non-null model or an exception.
        return when (localVarResponse.responseType) {
            // The data is cast to the non-null model type, so a Success carrying null data would
            // make this cast throw instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentHistoryResponse
            // Informational and Redirection responses are not turned into models; they end the
            // call with IllegalStateException, which is neither ClientException nor
            // ServerException, so a catch for only those two lets it through.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // A client error becomes ClientException. The as? cast yields null when the error body
            // is not a String, and the elvis then supplies a fixed text: a String body "bad id"
            // becomes the message "bad id", while a null or non-String body becomes "Client
            // error".
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            // Server errors follow the same rule with ServerException and the fallback "Server
            // error", so the content of a non-String body does not reach the exception message.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the latest comments on [episodeId], page [page] (GET /episode/comment/latest).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLatest(episodeId: kotlin.Int, page: kotlin.Int) : GetEpisodeCommentLatestResponse {
        val localVariableBody: kotlin.Any? = null
        // The arguments go out under the keys episode_id and page, not under the Kotlin parameter
        // names, and page is passed as given with no check that it is positive.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"), "page" to listOf("$page"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // Unlike getEpisodeCommentHistory, this call sends no limit or offset; the page number
        // alone picks the slice, and no page size is sent from this side.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/comment/latest",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEpisodeCommentLatestResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // The latest-comments model is returned as received; this class does no filtering or
            // sorting of it.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLatestResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Likes [commentId] (POST /episode/comment/like/add).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLikeAdd(commentId: kotlin.Int) : GetEpisodeCommentLikeResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comment_id" to "$commentId")
        // POST calls here send everything in the body, so the query stays empty and, unlike in the
        // GET calls, is not merged with ApiClient.defaultParams; the defaults travel in the body
        // instead.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The multipart/form-data Content-Type goes with the map body built above, whose values
        // are plain strings, commentId 42 being sent as "42".
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // Because the body is built with Kotlin's map plus, a key that ApiClient.defaultParams
        // already holds, such as a comment_id entry, would take this call's value, since the
        // right-hand map wins on a shared key.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/like/add",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The add and cancel calls share the GetEpisodeCommentLikeResponse model, so callers read
        // the result of both through one type.
        val localVarResponse = request<GetEpisodeCommentLikeResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // Calling this twice for the same comment sends two identical requests; nothing here
            // tracks whether the comment is already liked.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLikeResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Takes the like of [commentId] back (POST /episode/comment/like/cancel).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLikeCancel(commentId: kotlin.Int) : GetEpisodeCommentLikeResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comment_id" to "$commentId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // Only the path differs from getEpisodeCommentLikeAdd; body, headers and model are built
        // the same way, so edits to the request shape need making in both.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/like/cancel",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // A cancel for a comment that was never liked is still sent; the server's response type
        // alone decides whether this returns or throws.
        val localVarResponse = request<GetEpisodeCommentLikeResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLikeResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the likes the user's comments got (GET /episode/comment/like/notice).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLikeNotice() : GetEpisodeCommentLikeNoticeResponse {
        val localVariableBody: kotlin.Any? = null
        // This call takes no arguments, so its own query is empty and the merge below has only
        // ApiClient.defaultParams to contribute.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/comment/like/notice",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEpisodeCommentLikeNoticeResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // No user or episode id is passed by this method itself, so for a given set of
            // defaults every call sends the same query.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLikeNoticeResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the comments on [episodeId] that the user likes (GET /episode/comment/likes).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLikes(episodeId: kotlin.Int) : GetEpisodeCommentLikesIdsResponse {
        val localVariableBody: kotlin.Any? = null
        // Only episode_id is sent, so each call covers one episode, and several episodes need one
        // call each.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/comment/likes",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The model here is GetEpisodeCommentLikesIdsResponse, not the
        // GetEpisodeCommentLikeResponse of the add and cancel calls, though the names are close.
        val localVarResponse = request<GetEpisodeCommentLikesIdsResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLikesIdsResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the comments on [episodeId] (GET /episode/comment/list).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentList(episodeId: kotlin.Int, commentIdList: kotlin.Array<kotlin.Int>) : GetEpisodeCommentListResponse {
        val localVariableBody: kotlin.Any? = null
        // commentIdList is copied into a List and handed to toMultiValue with the "csv" format,
        // the only multi-valued argument in this class, so all ids sit under the one
        // comment_id_list key; in OpenAPI the csv format means comma-joined values, as in 3,7,9
        // for the ids 3, 7 and 9.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"), "comment_id_list" to toMultiValue(commentIdList.toList(), "csv"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // The ids reach toMultiValue in array order and are neither sorted nor deduplicated here,
        // so a repeated id such as 3, 3 is passed on twice.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/comment/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEpisodeCommentListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Mutes the writer of [commentId] (POST /episode/comment/mute).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentMute(commentId: kotlin.Int) : BaseResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comment_id" to "$commentId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // Only commentId is sent; no user id is passed by this method.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/mute",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Mute and report return the plain BaseResponse rather than a dedicated model, so callers
        // get only what BaseResponse offers.
        val localVarResponse = request<BaseResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Posts [comment] on [episodeId] (POST /episode/comment/post).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentPost(episodeId: kotlin.Int, comment: kotlin.String) : GetEpisodeCommentPostResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("episode_id" to "$episodeId", "comment" to "$comment")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // Both fields go into the multipart body as strings: episodeId 12 becomes "12", and
        // comment is inserted unchanged by the template, with no trimming, length check or
        // escaping done here.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/post",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Nothing here retries or guards against a second call, so calling twice with the same
        // text sends two identical post requests.
        val localVarResponse = request<GetEpisodeCommentPostResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // This method does not call getEpisodeCommentPostInfo first; the two are independent
            // requests, and their order is up to the caller.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentPostResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches whether and how the user may comment on [episodeId] (GET /episode/comment/post/info).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentPostInfo(episodeId: kotlin.Int) : GetEpisodeCommentPostInfoResponse {
        val localVariableBody: kotlin.Any? = null
        // The episode id is the only argument; as a GET it goes into the query next to the
        // defaults, while getEpisodeCommentPost sends the same episode_id key in its form body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/comment/post/info",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEpisodeCommentPostInfoResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentPostInfoResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Reports [commentId] (POST /episode/comment/report).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentReport(commentId: kotlin.Int) : BaseResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comment_id" to "$commentId")
        // Report has the same request shape as mute: one comment_id form field, an empty query and
        // the multipart header.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/report",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // As with mute, the reply is a BaseResponse; repeated reports of one comment are each
        // sent, since this method keeps no record of earlier calls.
        val localVarResponse = request<BaseResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // All eleven methods in this class share this exact response mapping, so a change
                // to error handling has to be repeated in each of them.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
