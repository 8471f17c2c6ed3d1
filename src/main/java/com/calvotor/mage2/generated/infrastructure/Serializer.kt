package com.calvotor.mage2.generated.infrastructure

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The Moshi instance that reads the response models (their @Json names) and writes JSON bodies.
 */
object Serializer {
    @JvmStatic
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
