/*
 * Returns a repository from ComicListViewModel's appComponents value, read again on each call: 0
 * gives episodes, 1 the observer registry, 2 content, and any other id settings.
 */
package app.viewmodel

class ViewModelFieldGetter(
    private val viewModel: ComicListViewModel,
    private val caseId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> viewModel.appComponents.value.episodeRepository
            1 -> viewModel.appComponents.value.observerRegistry
            2 -> viewModel.appComponents.value.contentRepository
            else -> viewModel.appComponents.value.settingsRepository
        }
    }
}
