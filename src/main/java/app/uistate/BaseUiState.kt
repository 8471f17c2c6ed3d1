package app.uistate

import download.DownloadProgress

/** The state a node of the download tree reports: [progress] of [progressMax] steps done. */
abstract class BaseUiState(
    @JvmField val progress: Int,
    @JvmField val progressMax: Int
) : DownloadProgress {
    override fun getProgress(): Int = progress

    override fun getProgressMax(): Int = progressMax
}
