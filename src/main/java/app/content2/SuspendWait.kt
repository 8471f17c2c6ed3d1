/*
 * Lets a caller suspend until a Job completes; join returns whether the job finished, failed or
 * was cancelled.
 */
package app.content2

import kotlinx.coroutines.Job

class SuspendWait(private val job: Job) {
    suspend fun await() {
        job.join()
    }
}
