package app.download

import download.DownloadProgress

/**
 * The download state of one magazine, by its magazine id: progress steps of progressMax.
 */
class CompleteResult(
    @JvmField val magazineId: Int,
    private val progress: Int = 0,
    private val progressMax: Int = 0,
) : DownloadProgress {
    override fun getProgress(): Int = progress

    override fun getProgressMax(): Int = progressMax
}
