package com.calvotor.mage2.model

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The page the open web view shows: set when the web screen opens, cleared when its view goes. */
object WebViewUrlStore {
    val urlLiveData: LiveData<Uri?> = MutableLiveData()
}
