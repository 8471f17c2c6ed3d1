package download

/**
 * The download state of one episode, by its episode id: progress steps of progressMax.
 */
class FailureResult(
    @JvmField val episodeId: Int,
    private val progress: Int = 0,
    private val progressMax: Int = 0,
) : DownloadProgress {
    override fun getProgress(): Int = progress

    override fun getProgressMax(): Int = progressMax
}
