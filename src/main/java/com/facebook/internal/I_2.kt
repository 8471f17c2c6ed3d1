package com.facebook.internal

/** Shrunk name of the Facebook SDK's Utility checks. */
object I_2 {
    @JvmStatic
    fun A(text: String?): Boolean = Utility.isNullOrEmpty(text)
}
