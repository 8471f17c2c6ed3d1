/*
 * Request body with one optional icon_id, which defaults to null so it can be built empty.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SaveProfileIconRequest(
    @Json(name = "icon_id") val iconId: Int? = null
)
