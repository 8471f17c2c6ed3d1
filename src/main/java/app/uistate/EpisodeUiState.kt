package app.uistate

/** The download state of one episode, a single step. */
class EpisodeUiState(@JvmField val episodeId: Int, progress: Int) : BaseUiState(progress, 1)
