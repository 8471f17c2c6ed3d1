package app.core.main.util

import app.state.CodedEnum

/** The constant whose code is the server's number (SupportStatus, FavoriteStatus). */
fun <T> serverEnumFromValue(value: Int, values: Array<T>): T where T : Enum<T>, T : CodedEnum = values.first { it.code == value }

/** As serverEnumFromValue, null for a null or unknown value. */
fun <T> serverEnumFromValueNullable(value: Int?, values: Array<T>): T? where T : Enum<T>, T : CodedEnum =
    value?.let { v -> values.firstOrNull { it.code == v } }
