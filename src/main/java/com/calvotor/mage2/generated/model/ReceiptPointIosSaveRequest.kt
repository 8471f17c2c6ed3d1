/*
 * Wraps an App Store receipt string as the only field sent when saving iOS points.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptPointIosSaveRequest(
    /**
     * App Storeのrecieptデータ
     */
    @Json(name = "receipt")
    val receipt: String
)
