/*
 * A request body holding one integer, title_id, serialized through Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TitleViewedDeleteRequest(
        @Json(name = "title_id")
        /**
         * タイトルID
         */
        val titleId: Int)
