/*
 * One point-flow entry: operation is an Int, while amount, date, outline and contents name are all
 * kept as plain strings.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class PointFlow(
    @Json(name = "amount")
    val amount: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "operation")
    val operation: Int,
    @Json(name = "outline")
    val outline: String,
    @Json(name = "contents_name")
    val contentsName: String
)
