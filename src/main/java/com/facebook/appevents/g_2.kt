package com.facebook.appevents

import com.calvotor.mage2.app.MageApplication

/** Shrunk name of app helpers: o() is ApplicationProvider.getInstance(), q(x) a one-element list. */
object g_2 {

    @JvmStatic
    fun o(): MageApplication = ApplicationProvider.getInstance()

    @JvmStatic
    fun <T> q(element: T): List<T> = listOf(element)
}
