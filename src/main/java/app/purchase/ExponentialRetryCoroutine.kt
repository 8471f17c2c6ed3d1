/*
 * Retries a RepoRefreshJob four times at most, waiting 5, 10, then 20 seconds.
 */
package app.purchase

object ExponentialRetryCoroutine {
    suspend fun run(manager: AppStartupManager): Any? {
        return AppStartupManager.exponentialRetry(manager, 4, 5000L, 2.0, RepoRefreshJob(manager)::run)
    }
}
