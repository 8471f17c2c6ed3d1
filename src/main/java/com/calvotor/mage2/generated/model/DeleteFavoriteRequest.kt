/*
 * Request body whose only field, title_id, is required with no default.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class DeleteFavoriteRequest(
    @Json(name = "title_id") val titleId: Int,
)
