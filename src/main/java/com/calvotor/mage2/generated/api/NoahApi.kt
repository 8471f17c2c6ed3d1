/*
 * Sends a POST to "/noah/callback/receive" through the inherited ApiClient request method,
 * carrying the action, user and offer fields as query parameters. The response type decides the
 * outcome: a success returns Unit, client and server errors throw ClientException or
 * ServerException, and any other type throws IllegalStateException.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.MultiValueMap
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import java.io.IOException

/**
 * The base path defaults to ApiClient.defaultBasePath and is passed straight to the ApiClient
 * constructor.
 */
class NoahApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * @param oauthVersion
     * @param oauthNonce
     * @param oauthTimestamp
     * @param oauthConsumerKey
     * @param oauthSignatureMethod
     * @param oauthSignature
     * @param actionId
     * @param guid
     * @param points
     * @param userActionId
     * @param offerName
     * @param appName
     * @param vcId
     */
    @Throws(IOException::class)
    fun receiveCallback(oauthVersion: kotlin.String, oauthNonce: kotlin.String, oauthTimestamp: kotlin.String, oauthConsumerKey: kotlin.String, oauthSignatureMethod: kotlin.String, oauthSignature: kotlin.String, actionId: kotlin.String, guid: kotlin.Int, points: kotlin.Int, userActionId: kotlin.Int, offerName: kotlin.String, appName: kotlin.String, vcId: kotlin.String) : Unit {
        // The request body is ApiClient.defaultParams as it stands, not anything built from this
        // method's arguments.
        val localVariableBody: Any? = ApiClient.defaultParams
        // Each key maps to a one-element list because MultiValueMap allows several values per key;
        // the Int arguments are rendered with string templates, so guid 42 becomes "42".
        val localVariableQuery: MultiValueMap = mapOf(
                "action_id" to listOf(actionId), 
                "guid" to listOf("$guid"), 
                "points" to listOf("$points"), 
                "user_action_id" to listOf("$userActionId"), 
                "offer_name" to listOf(offerName), 
                "app_name" to listOf(appName), 
                "vc_id" to listOf(vcId)
        )
        // The OAuth values are collected here but not sent with the request.
        mapOf(
                "oauth_version" to oauthVersion, 
                "oauth_nonce" to oauthNonce, 
                "oauth_timestamp" to oauthTimestamp, 
                "oauth_consumer_key" to oauthConsumerKey, 
                "oauth_signature_method" to oauthSignatureMethod, 
                "oauth_signature" to oauthSignature
        )
        // The same single header is sent on every call, whatever the arguments are.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
                method = RequestMethod.POST,
                path = "/noah/callback/receive",
                headers = localVariableHeaders,
                query = localVariableQuery
        )

        // The type parameter is Any? because a success only returns Unit and its body is never
        // read.
        val response = request<Any?>(
                localVariableConfig,
                localVariableBody
        )

        // Only Success returns normally; the else branch covers any response type not listed
        // above.
        when (response.responseType) {
            ResponseType.Success -> return
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The cast to ClientError relies on the response type matching its class; the body
            // becomes the message only when it is a String, otherwise "Client error" is used.
            ResponseType.ClientError -> throw ClientException(((response as ClientError<*>).body as? kotlin.String) ?: "Client error")
            // Server errors follow the same rule, falling back to "Server error" when the body is
            // not a String.
            ResponseType.ServerError -> throw ServerException(((response as ServerError<*>).body as? kotlin.String) ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
