package download

/**
 * The download state of one comic (a volume), by its comic id: progress steps of progressMax.
 */
class SuccessResult(
    @JvmField val comicId: Int,
    private val progress: Int = 0,
    private val progressMax: Int = 0,
) : DownloadProgress {
    override fun getProgress(): Int = progress

    override fun getProgressMax(): Int = progressMax
}
