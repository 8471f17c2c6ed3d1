package com.calvotor.mage2.model.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ComicReservationDialogData(
    val comicId: Int,
    val titleId: Int,
    val comicName: String,
    val authorText: String,
    val coverImageUrl: String,
    val accountPoint: Int,
    val point: Int,
    val startTime: String,
    val pointBack: Int?,
    val campaignText: String?,
    val volume: String,
    val callerScreen: EventTrackingConstants.EventSource
) : Parcelable
