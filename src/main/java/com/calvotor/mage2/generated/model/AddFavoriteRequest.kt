/*
 * Moshi request body identifying the title to favorite by id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AddFavoriteRequest (
    @Json(name = "title_id") val titleId: Int
)
