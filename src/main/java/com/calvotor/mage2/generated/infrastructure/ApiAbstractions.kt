package com.calvotor.mage2.generated.infrastructure

/** Query parameters: each name with its values. */
typealias MultiValueMap = Map<String, List<String>>

/** The separator of a collection format ("csv", "ssv", "tsv", "pipes"). */
fun collectionDelimiter(collectionFormat: String): String = when (collectionFormat) {
    "ssv" -> " "
    "tsv" -> "\t"
    "pipes" -> "|"
    else -> ","
}

/**
 * A list as query values: "multi" gives one value per item, any other format one value with the
 * items joined by its separator. Example: [1, 2] with "csv" gives ["1,2"].
 */
fun toMultiValue(items: Iterable<Any?>, collectionFormat: String): List<String> =
    if (collectionFormat == "multi") items.map { "$it" }
    else listOf(toMultiValueString(items, collectionFormat))

/** A list as one form value, the items joined by the format's separator. */
fun toMultiValueString(items: Iterable<Any?>, collectionFormat: String): String =
    items.joinToString(collectionDelimiter(collectionFormat)) { "$it" }

/**
 * The default params as single-valued query parameters, followed by [other]; a key of [other]
 * replaces the same default.
 */
fun Map<String, String>.mergeMultiValueWith(other: Map<String, List<String>>): Map<String, List<String>> =
    mapValues { listOf(it.value) } + other
