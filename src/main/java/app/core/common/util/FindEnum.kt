package app.core.common.util

import app.state.CodedEnum

/** The entry of [T] whose code (the server's value) is this value, or null. */
inline fun <reified T> Int.findEnum(): T? where T : Enum<T>, T : CodedEnum =
    enumValues<T>().firstOrNull { it.code == this }
