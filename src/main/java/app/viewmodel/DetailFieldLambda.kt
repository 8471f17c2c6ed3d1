package app.viewmodel

import integrity.IntegrityNotifier

class DetailFieldLambda(
    private val owner: ShelfViewModel,
    private val kind: Int
) : () -> Any? {

    /**
     * Reads the application container on every call: kind 0 the episode repository, 1 the observer
     * registry, 2 and any other kind the search and recommendation repository.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (owner.appFieldLazy.value as IntegrityNotifier).episodeRepository
        1 -> (owner.appFieldLazy.value as IntegrityNotifier).observerRegistry
        2 -> (owner.appFieldLazy.value as IntegrityNotifier).settingsRepository
        else -> (owner.appFieldLazy.value as IntegrityNotifier).settingsRepository
    }
}
