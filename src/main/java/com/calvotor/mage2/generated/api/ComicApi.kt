/*
 * Wraps the comic (volume) endpoints of the remote API as blocking calls on an ApiClient subclass,
 * with one method per endpoint. Every method takes the same path: it builds a body, a query map
 * and headers, packs them into a RequestConfig, passes that to the inherited request function, and
 * then turns the typed response into either the parsed model or an exception. Read-only calls go
 * out as GET, with their arguments merged into the query next to ApiClient.defaultParams. Purchase
 * and reservation calls go out as multipart POST, with those defaults folded into the form body
 * instead. The class holds no state of its own beyond the basePath handed to ApiClient at
 * construction.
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
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ComicListResponse
import com.calvotor.mage2.generated.infrastructure.toMultiValueString
import com.calvotor.mage2.generated.model.ComicPaidBulkResponse
import com.calvotor.mage2.generated.model.ComicPaidResponse
import com.calvotor.mage2.generated.model.ComicReservationCancelResponse
import com.calvotor.mage2.generated.model.ComicReservationListResponse
import com.calvotor.mage2.generated.model.ComicReservationResponse
import com.calvotor.mage2.generated.model.ComicReservationStatusResponse
import com.calvotor.mage2.generated.model.ComicStatusResponse
import com.calvotor.mage2.generated.model.ComicViewerLastpageResponse
import com.calvotor.mage2.generated.model.ComicViewerResponse

/**
 * Comics (volumes): detail, status, viewer, purchase and reservation. Each call blocks until the response arrives and returns the parsed model or throws.
 */
class ComicApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * Fetches the comics of [titleId], or the one of [comicId] (GET /comic/detail/list).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicDetailList(titleId: kotlin.Int, comicId: kotlin.Int, forceMaster: kotlin.Int) : ComicDetailListResponse {
        // A GET sends no body, so every argument has to travel in the query.
        val localVariableBody: kotlin.Any? = null
        // Each value is a one-element list because the query map allows repeated keys. The string
        // template renders the Ints in decimal, so titleId 7, comicId 0 and forceMaster 1 become
        // title_id=7, comic_id=0 and force_master=1. All three keys are always sent, since none of
        // the parameters can be null.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("title_id" to listOf("$titleId"), "comic_id" to listOf("$comicId"), "force_master" to listOf("$forceMaster"))
        // This GET adds no headers of its own.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // The call's own keys are combined with the shared default parameters through
        // mergeMultiValueWith, so both reach the server in one query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/comic/detail/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The type argument tells request which model to parse a successful payload into. The call
        // blocks until the response arrives.
        val localVarResponse = request<ComicDetailListResponse>(localVariableConfig, localVariableBody)

        // Only the Success branch yields a value and every other branch throws, so a returned
        // model always comes from a response classed as Success.
        return when (localVarResponse.responseType) {
            // The data is cast twice: first to Success to reach the payload, then to the model. A
            // null or differently typed payload makes the second cast throw instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicDetailListResponse
            // Informational and redirection responses end in IllegalStateException, which is
            // neither ClientException nor ServerException, so catch blocks written for those two
            // will not see it.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body becomes the message only when it is a String. For example, a body
                // of "bad id" gives the message "bad id", while a null or non-String body gives
                // "Client error".
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            // Server errors mirror the client branch, with "Server error" as the fallback message.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the comics of the title [titleId], with their episodes (GET /comic/list).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicList(titleId: kotlin.Int) : ComicListResponse {
        // As in comicDetailList, no body is sent.
        val localVariableBody: kotlin.Any? = null
        // titleId is the only key of this call, so titleId 12 is sent as title_id=12 next to the
        // defaults.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("title_id" to listOf("$titleId"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/comic/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Blocks until the response arrives, then parses a successful payload as
        // ComicListResponse.
        val localVarResponse = request<ComicListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // A missing or mismatched payload fails this cast rather than producing an empty list.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicListResponse
            // Treated as a failure, not a result, in the same way as the redirection case below.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A non-String error body falls back to the fixed text.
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
     * Fetches the purchase status of [comicId] (GET /comic/status).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicStatus(comicId: kotlin.Int, episodeId: kotlin.Int) : ComicStatusResponse {
        val localVariableBody: kotlin.Any? = null
        // Both ids are always sent, so a caller interested only in the comic must still pass some
        // episodeId. For example, 5 and 0 give comic_id=5 and episode_id=0.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("comic_id" to listOf("$comicId"), "episode_id" to listOf("$episodeId"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/comic/status",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Parsed as ComicStatusResponse only when the response counts as Success.
        val localVarResponse = request<ComicStatusResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // The double cast throws if the payload is null or of another type.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicStatusResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The server's text, when it is a String, becomes the ClientException message.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Same rule for server errors, with "Server error" as the fallback.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the pages of [comicId] for the viewer (GET /comic/viewer).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicViewer(comicId: kotlin.Int, planType: kotlin.Int, forceMaster: kotlin.Int, isPreview: kotlin.Int) : ComicViewerResponse {
        val localVariableBody: kotlin.Any? = null
        // All four Ints are passed through as given, with no checks on their range. For example,
        // planType 2, forceMaster 0 and isPreview 1 become plan_type=2, force_master=0 and
        // is_preview=1.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("comic_id" to listOf("$comicId"), "plan_type" to listOf("$planType"), "force_master" to listOf("$forceMaster"), "is_preview" to listOf("$isPreview"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // Built like the other GET configs: the call's keys are merged with the shared defaults.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/comic/viewer",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Blocks until the response arrives. The payload is parsed as ComicViewerResponse.
        val localVarResponse = request<ComicViewerResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // Throws on a null or mismatched payload instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicViewerResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A non-String error body yields "Client error".
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // A non-String error body yields "Server error".
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches what the last page of [comicId] shows (GET /comic/viewer/lastpage).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicViewerLastpage(comicId: kotlin.Int) : ComicViewerLastpageResponse {
        val localVariableBody: kotlin.Any? = null
        // comicId is the only key of this call, sent in decimal next to the defaults.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("comic_id" to listOf("$comicId"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/comic/viewer/lastpage",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Parsed as ComicViewerLastpageResponse on success.
        val localVarResponse = request<ComicViewerLastpageResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // The second cast throws if the payload is null or of another type.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicViewerLastpageResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The String body, or else the fallback text, becomes the message.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Same handling as the client branch, with "Server error" as the fallback.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Buys [comicId] with points (POST /comic/paid).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicPaid(comicId: kotlin.Int, checkPoint: kotlin.Int) : ComicPaidResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comic_id" to "$comicId", "check_point" to "$checkPoint")
        // The query stays empty. Unlike the GET calls, defaultParams is not merged here, because
        // the defaults already travel in the body built above.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The body is declared as multipart form data, and each field value in the map is already
        // a String. For example, comicId 42 and checkPoint 300 become the fields comic_id "42" and
        // check_point "300".
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // This POST config carries only the path, the headers and the empty query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/comic/paid",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The form map goes to request as the body. The call blocks until the response arrives.
        val localVarResponse = request<ComicPaidResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // A returned ComicPaidResponse means the response was classed as Success.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicPaidResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A failed purchase request surfaces as ClientException, with the body text as its
                // message when the body is a String.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // A server-side failure surfaces as ServerException in the same way.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Buys the comics of [comicIdList] at once (POST /comic/paid/bulk): [paidPoint] is their total
     * price and [pointBack] the points the screen expects back for them.
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicPaidBulk(comicIdList: kotlin.Array<kotlin.Int>, paidPoint: kotlin.Int, pointBack: kotlin.Int) : ComicPaidBulkResponse {
        // The id array becomes a list and then a single string in the csv collection format, so
        // all ids share one comic_id_list field. The key is present even when the array is empty.
        // Kotlin's Map plus keeps the right-hand value on duplicate keys, so the call's fields
        // replace any default with the same name.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf(
            "comic_id_list" to toMultiValueString(comicIdList.toList(), "csv"),
            "paid_point" to "$paidPoint",
            "point_back" to "$pointBack"
        )
        // Nothing goes in the query, because every field, the defaults included, is in the form
        // body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The body is declared as multipart form data, as in comicPaid.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // POST to the bulk path with an empty query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/comic/paid/bulk",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Blocks until the response arrives, then parses a successful payload as
        // ComicPaidBulkResponse.
        val localVarResponse = request<ComicPaidBulkResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // Throws rather than returning if the payload is null or not of this type.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicPaidBulkResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A non-String body falls back to "Client error".
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // A non-String body falls back to "Server error".
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Reserves [comicId] (POST /comic/reservation).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicReservation(comicId: kotlin.Int, checkPoint: kotlin.Int, pointBack: kotlin.Int) : ComicReservationResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comic_id" to "$comicId", "check_point" to "$checkPoint", "point_back" to "$pointBack")
        // The query stays empty. comic_id, check_point and point_back reach the server as form
        // fields, alongside the defaults.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The multipart header matches the form-map body above.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // POST config for the reservation path, with no query parameters.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/comic/reservation",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The form map is sent as the body, and the response is parsed as
        // ComicReservationResponse.
        val localVarResponse = request<ComicReservationResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // The double cast throws on a null or mismatched payload.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicReservationResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The String error body, or "Client error", becomes the message.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The String error body, or "Server error", becomes the message.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Cancels the reservation of [comicId] (POST /comic/reservation/cancel).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicReservationCancel(comicId: kotlin.Int) : ComicReservationCancelResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comic_id" to "$comicId")
        // Empty query. comicId is the only field of this call and travels in the body with the
        // defaults.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The body is declared as multipart form data, in the same way as the other POST calls.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // POST to the cancel path, with the headers set above.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/comic/reservation/cancel",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Blocks until the response arrives, then parses the payload as
        // ComicReservationCancelResponse.
        val localVarResponse = request<ComicReservationCancelResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // Only a Success response produces a value here.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicReservationCancelResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A non-String error body falls back to the fixed text.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Server errors are handled like client errors, with "Server error" as the
                // fallback.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the reserved comics, [limit] per [page] (GET /comic/reservation/list).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicReservationList(sort: kotlin.String, limit: kotlin.Int, page: kotlin.Int) : ComicReservationListResponse {
        // A GET, so no body is sent.
        val localVariableBody: kotlin.Any? = null
        // Paging here uses a page number, unlike the offset used in BookshelfApi. sort is passed
        // as given, so sort "desc", limit 20 and page 2 become sort=desc, limit=20 and page=2.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("sort" to listOf("$sort"), "limit" to listOf("$limit"), "page" to listOf("$page"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // The paging keys are merged with the shared defaults into one query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/comic/reservation/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Parsed as ComicReservationListResponse on success.
        val localVarResponse = request<ComicReservationListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // A null or mismatched payload throws here rather than yielding an empty page.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicReservationListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A non-String body falls back to "Client error".
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // A non-String body falls back to "Server error".
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the reservation status of [comicId] (GET /comic/reservation/status).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun comicReservationStatus(comicId: kotlin.Int, reservationType: kotlin.Int) : ComicReservationStatusResponse {
        val localVariableBody: kotlin.Any? = null
        // Both keys are always sent, and reservationType is passed through as given. For example,
        // comicId 9 and reservationType 1 give comic_id=9 and reservation_type=1.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("comic_id" to listOf("$comicId"), "reservation_type" to listOf("$reservationType"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/comic/reservation/status",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Blocks until the response arrives. A successful payload is parsed as
        // ComicReservationStatusResponse.
        val localVarResponse = request<ComicReservationStatusResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // Throws if the payload is null or of another type.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicReservationStatusResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The String body, or "Client error", becomes the ClientException message.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The String body, or "Server error", becomes the ServerException message.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
