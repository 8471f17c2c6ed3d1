/*
 * Moshi-mapped advertisement: id, display type, image, target URL and button text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Advertisement (
    @Json(name = "display_type") val displayType: Int,
    @Json(name = "button_text") val buttonText: String,
    @Json(name = "id") val id: Int,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "url") val url: String,
    @Json(name = "image_link_position_list") val imageLinkPositionList: Array<Int>
)
