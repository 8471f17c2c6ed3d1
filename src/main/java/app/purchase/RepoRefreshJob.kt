/*
 * Runs AppStartupManager.createIntegrityToken for the given manager as a suspending job.
 */
package app.purchase

class RepoRefreshJob(private val repo: AppStartupManager) {
    suspend fun run() = AppStartupManager.createIntegrityToken(repo)
}
