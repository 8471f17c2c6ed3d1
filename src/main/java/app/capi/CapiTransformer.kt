/*
 * Keeps shared bridge state in a companion object: the credentials and a list of transformed
 * events, both set by configure, plus sets of HTTP status codes treated as success or retry.
 */
package app.capi

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

class CapiTransformer private constructor() {
    companion object {
        var cloudBridgeCredentials: CloudBridgeCredentials? = null
            private set
        private lateinit var transformedEvents: MutableList<TransformedEvent>
        val successCodes: HashSet<*> = HashSet<Int?>(listOf<Int?>(200, 202))
        val retryCodes: HashSet<*> = HashSet<Int?>(listOf<Int?>(503, 504, 429))

        /**
         * The list is lateinit, so this throws UninitializedPropertyAccessException until
         * configure has run; it hands back the live list, not a copy.
         */
        fun getTransformedEvents(): MutableList<TransformedEvent> {
            return transformedEvents
        }

        fun configure(datasetID: String, cloudBridgeURL: String, accessKey: String) {
            Logger.log(
                LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests",
                " \n\n" +
                        "Cloudbridge Configured: \n" +
                        "================\n" +
                        "datasetID: %s\n" +
                        "url: %s\n" +
                        "accessKey: %s\n\n",
                datasetID, cloudBridgeURL, accessKey
            )

            cloudBridgeCredentials =
                CloudBridgeCredentials(datasetID, cloudBridgeURL, accessKey)
            // Each call replaces the credentials and starts a new empty list, so events gathered
            // before a reconfigure are dropped.
            transformedEvents = ArrayList<TransformedEvent>()
        }

        private var eventCount = 0
    }
}
