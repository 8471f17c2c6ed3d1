package app.core.main.util

/**
 * The constant that the server's number stands for: these enums list their constants in the order
 * of the values the server sends (SupportStatus, FavoriteStatus).
 */
fun <T : Enum<T>> serverEnumFromValue(value: Int, values: Array<T>): T = values[value]

/** As serverEnumFromValue, null for a null or unknown value. */
fun <T : Enum<T>> serverEnumFromValueNullable(value: Int?, values: Array<T>): T? =
    value?.let { values.getOrNull(it) }
