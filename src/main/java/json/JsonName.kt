package json

/** Moshi's @Json under the name that some models import. */
typealias JsonName = com.squareup.moshi.Json
