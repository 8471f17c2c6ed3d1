package com.facebook.appevents

import com.calvotor.mage2.app.MageApplication

/** The app's access to its running Application, which the shrinker moved into this package. */
object ApplicationProvider {

    /** The Application that MageApplication.onCreate registered; callers run after it started. */
    @JvmStatic
    fun getInstance(): MageApplication = MageApplication.instance!!

    @JvmStatic
    fun getApplication(): MageApplication = getInstance()
}
