package com.facebook.appevents

import androidx.arch.core.util.Function
import app.prefs2.PrefsManager
import app.state.Resource
import com.calvotor.mage2.generated.model.TicketInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The app's listener class, the case chosen by id. 12: completion of Firebase's
 * app-instance-id request, which keeps the id in PrefsManager.appInstanceId (sent with the device
 * data, kept across a preference reset). 17, 18 and 19: the view models' `map { it }`, which hands
 * a MediatorLiveData on as a read-only LiveData of the same values. The title detail model also
 * maps its ticket data through case 6 and its title through cases 4-5, 7-16 and 20-22, whose results nothing reads; those throw if run.
 */
class ValueMapper<T>(private val id: Int) : OnCompleteListener<String?>, Function<T, T> {

    override fun onComplete(task: Task<String?>) {
        when (id) {
            12 -> if (task.isSuccessful) {
                PrefsManager.appInstanceId = task.result ?: ""
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: T): T = when (id) {
        17, 18, 19 -> input
        // 6: the title detail's ticket data (TicketInfo), as its title ticket's info.
        6 -> (input as TicketInfo?)?.titleTicketInfo as T
        // 25, 26: a comment's like added or cancelled, the answer of the finished request (none while it runs).
        25, 26 -> (input as Resource<*>).data as T
        // 27: the episode list screen's episodes, from the Resource of the load (empty until loaded).
        27 -> ((input as Resource<*>).data ?: emptyList<Any?>()) as T
        else -> throw UnsupportedOperationException("ValueMapper case $id")
    }
}
