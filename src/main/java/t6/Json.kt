package t6

/** Moshi's @Json under the name that the shrunk models import. */
typealias k_2 = com.squareup.moshi.Json

/** Moshi's @Json under another of its names. */
typealias JsonName = com.squareup.moshi.Json

/** Moshi's @Json. */
typealias Json = com.squareup.moshi.Json
