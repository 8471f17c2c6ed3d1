/*
 * Wraps the title endpoints of a remote HTTP API as blocking methods on a subclass of ApiClient,
 * each returning one typed response model or throwing. Every method follows the same path: build a
 * body, a query map and headers, pack them with a path into a RequestConfig, hand that to the
 * inherited request<T>, then branch on the response type. The shared ApiClient.defaultParams reach
 * the server by two routes: the two POST methods put them in the multipart form body, while the
 * GET methods merge them into the query string. Success yields the decoded model, and every other
 * outcome throws.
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
import com.calvotor.mage2.generated.model.GetTitleEventListResponse
import com.calvotor.mage2.generated.model.GetTitleListResponse
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.GetTitleTicketListResponse
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import com.calvotor.mage2.generated.model.GetViewedTitleListResponse
import com.calvotor.mage2.generated.model.TitlePointbackResponse
import com.calvotor.mage2.generated.model.TitleViewedDeleteAllResponse
import com.calvotor.mage2.generated.model.TitleViewedDeleteResponse

/**
* @param basePath the base path of the api
*/
@Suppress("UNCHECKED_CAST")
class TitleApi(basePath: String = ApiClient.defaultBasePath): ApiClient(basePath) {

    /**
    * Delete viewed title
    * Delete viewed title
    * @param titleId Title ID
    * @return TitleViewedDeleteResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun deleteTitleViewed(titleId: Int) : TitleViewedDeleteResponse {
        // POST requests send the default params together with the form fields in the body
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("title_id" to titleId.toString())
        // The query stays empty for this POST, so unlike the GET methods below, the default params
        // are not merged into the URL and travel only in the body built above.
        val localVariableQuery: Map<String, List<String>> = mapOf()
        // Form fields are declared as multipart, and the header is set directly rather than chosen
        // from the method, since this call is always a POST.
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")

        // The config carries only routing data; the body is passed to request separately, so
        // changing the path or method here leaves the form fields untouched.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/title/viewed/delete",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The type argument tells the inherited request which model to decode a successful body
        // into, and the result is a wrapper whose responseType says which subclass it is.
        val localVarResponse = request<TitleViewedDeleteResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The when is an expression, so each branch either yields the model or throws; no path
        // through it returns null or a partial result.
        return when (localVarResponse.responseType) {
            // Both casts depend on responseType matching the wrapper's class, and if the decoded
            // data were null, casting it to the non-null model type would throw instead of
            // returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as TitleViewedDeleteResponse
            // 1xx and 3xx outcomes are never returned as results; callers see an
            // IllegalStateException instead of a model.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body becomes the exception message only when it is a String, and a
                // null or non-String body falls back to the fixed text. For example, a body of
                // "title not found" becomes the message, while a parsed object yields "Client
                // error".
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // This follows the same fallback rule as the client branch: a String body becomes
                // the ServerException message, and anything else yields "Server error".
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Delete viewed all title
    * Delete viewed all title
    * @return TitleViewedDeleteAllResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun deleteTitleViewedAll() : TitleViewedDeleteAllResponse {
        // With no per-call fields, the form body is exactly the default params, so this request
        // names no title at all.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams
        // As in deleteTitleViewed, the query is empty, keeping the defaults out of the URL.
        val localVariableQuery: Map<String, List<String>> = mapOf()
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/title/viewed/delete/all",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<TitleViewedDeleteAllResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            // Success returns the delete-all model directly. The branches below mirror
            // deleteTitleViewed exactly, so a change to error handling has to be repeated in every
            // method of this class.
            ResponseType.Success -> (localVarResponse as Success<*>).data as TitleViewedDeleteAllResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Get title detail
    * Get title detail
    * @param titleIdList array of title ID
    * @return GetTitleListResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getTitleDetail(titleIdList: kotlin.Array<kotlin.Int>) : GetTitleListResponse {
        // GET requests here send no body, and every parameter goes into the query map instead.
        val localVariableBody: kotlin.Any? = null
        // The whole id array is collapsed into one query key, because toMultiValue receives the
        // list with the "csv" format rather than one entry per element. The key is present even
        // when the array is empty.
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "title_id_list" to toMultiValue(titleIdList.toList(), "csv")
        )
        val localVariableMethod = RequestMethod.GET
        // Because the method is fixed to GET, this test is always false and the headers map is
        // empty; it would only add the multipart header if the method above were switched to POST.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // The default params are merged with the per-call query here, so this GET carries them in
        // the URL alongside title_id_list.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/title/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetTitleListResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Response handling is identical to the POST methods, and only the target model type of
        // the success cast differs.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTitleListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Get title event list
    * Get title event list
    * @param titleId Title ID
    * @return GetTitleEventListResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getTitleEventList(titleId: Int) : GetTitleEventListResponse {
        val localVariableBody: kotlin.Any? = null
        // A single id is sent as a one-element list because the query map holds several values per
        // key. For titleId 42, the entry is title_id to ["42"].
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "title_id" to listOf(titleId.toString())
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/title/event/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The decoded event-list model comes back through the same wrapper as the other methods,
        // and its type argument must match the cast in the success branch below.
        val localVarResponse = request<GetTitleEventListResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTitleEventListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Get title supplement detail
    * Get title supplement detail
    * @param titleId Title ID
    * @return GetTitleSupplementResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getTitleSupplement(titleId: Int) : GetTitleSupplementResponse {
        // This has the same shape as getTitleEventList: no body, one title_id query value and the
        // default params merged in, with only the path and the decoded model differing.
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "title_id" to listOf(titleId.toString())
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/title/supplement",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetTitleSupplementResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTitleSupplementResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Get title ticket list
    * Get title ticket list
    * @param titleIdList array of title ID
    * @return GetTitleTicketListResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getTitleTicket(titleIdList: kotlin.Array<kotlin.Int>) : GetTitleTicketListResponse {
        val localVariableBody: kotlin.Any? = null
        // This uses the same csv packing as getTitleDetail, so the two methods send an identical
        // query for the same array and differ only in path and response model.
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "title_id_list" to toMultiValue(titleIdList.toList(), "csv")
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/title/ticket/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetTitleTicketListResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTitleTicketListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Get weekly
    * Get weekly
    * @return GetTitleWeeklyResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getTitleWeekly() : GetTitleWeeklyResponse {
        val localVariableBody: kotlin.Any? = null
        // There are no per-call parameters, so after the merge below the query holds only the
        // default params.
        val localVariableQuery: Map<String, List<String>> = mapOf()
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // The merge still runs on the empty map, so the default params reach the URL the same way
        // as in the other GET methods.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/title/weekly",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetTitleWeeklyResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTitleWeeklyResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Get viewed title list
    * Get viewed title list
    * @param limit Viewed title number
    * @param offset Viewed title position
    * @return GetViewedTitleListResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getViewedTitleList(limit: Int, offset: Int) : GetViewedTitleListResponse {
        val localVariableBody: kotlin.Any? = null
        // Both values are forwarded as given with no range check, so a negative or zero limit or
        // offset reaches the server unchanged. For limit 20 and offset 40, the entries are limit
        // to ["20"] and offset to ["40"].
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString())
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // The paging values join the default params through the same merge as title_id in the
        // methods above.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/title/viewed/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetViewedTitleListResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetViewedTitleListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Get title pointback infomation
    * Get title pointback infomation
    * @param titleId Title ID
    * @return TitlePointbackResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun titlePointback(titleId: Int) : TitlePointbackResponse {
        val localVariableBody: kotlin.Any? = null
        // The pointback lookup sends one title_id value, exactly like getTitleEventList and
        // getTitleSupplement.
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "title_id" to listOf(titleId.toString())
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/title/pointback",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<TitlePointbackResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            // A successful pointback call returns the decoded model, or throws if the data is
            // null, as described for the first method.
            ResponseType.Success -> (localVarResponse as Success<*>).data as TitlePointbackResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // As in every method here, server failures surface only as a ServerException
                // carrying the body string or "Server error", so callers get no status code from
                // this method.
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
