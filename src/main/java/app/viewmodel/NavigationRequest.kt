/*
 * Carries a request code, URI string and optional ViewerBinding2 parameter sets; the query string
 * and extras default to null.
 */
package app.viewmodel

import app.viewer3.ViewerBinding2
import java.util.LinkedHashMap

class NavigationRequest(
    val requestCode: Int,
    val sourceParams: ViewerBinding2?,
    val targetParams: ViewerBinding2?,
    val uriString: String,
    val extraParams: ViewerBinding2?,
    val fallbackParams: ViewerBinding2?,
    val queryString: String? = null,
    val extras: LinkedHashMap<*, *>? = null
)
