package app.content2

import okhttp3.Response

/** The maintenance notice (MaintenanceStatusCall's request); null when it could not be fetched. */
@Suppress("UNCHECKED_CAST")
suspend fun fetchResponse(): Response? =
    (MaintenanceStatusCall(2, null) as suspend (Any?) -> Any?).invoke(null) as Response?
