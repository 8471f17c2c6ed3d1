/*
 * Single-field request body naming the comic whose reservation is cancelled.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicReservationCancelRequest(@Json(name = "comic_id") val comicId: Int)
