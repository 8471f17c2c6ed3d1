/*
 * Pairs a key string with a type string, both serialized under identical JSON names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Order(
    @Json(name = "key")
    val key: String,
    @Json(name = "type")
    val type: String
)
