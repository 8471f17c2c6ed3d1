package app.core.main.util

import app.state.CodedEnum
import com.facebook.appevents.EnumUtils

/** The constant whose code is the server's number (SupportStatus, FavoriteStatus); an unknown number throws. */
fun <T> serverEnumFromValue(value: Int, values: Array<T>): T where T : Enum<T>, T : CodedEnum =
    EnumUtils.fromCode(value, values) ?: throw NoSuchElementException("No constant has the code $value")
