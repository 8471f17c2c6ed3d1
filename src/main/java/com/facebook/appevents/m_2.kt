package com.facebook.appevents

import app.prefs2.PrefsManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Shrunk listener class of the app, the case chosen by id. 12: completion of Firebase's
 * app-instance-id request, which keeps the id in PrefsManager.appInstanceId (sent with the device
 * data, kept across a preference reset).
 */
class m_2(private val id: Int) : OnCompleteListener<String?> {

    override fun onComplete(task: Task<String?>) {
        when (id) {
            12 -> if (task.isSuccessful) {
                PrefsManager.appInstanceId = task.result ?: ""
            }
        }
    }
}
