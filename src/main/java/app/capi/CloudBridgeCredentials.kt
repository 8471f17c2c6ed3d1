/*
 * Value bundle of dataset ID, bridge URL and access key set by configure.
 */
package app.capi

data class CloudBridgeCredentials(
    val datasetID: String,
    val cloudBridgeURL: String,
    val accessKey: String,
)
