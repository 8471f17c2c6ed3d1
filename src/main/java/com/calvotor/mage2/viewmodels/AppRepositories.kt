package com.calvotor.mage2.viewmodels

import app.repository.RepositoryContainer
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.CoroutineScope
import mage.app.core.data.repository.EpisodeCommentRepository
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.repository.Repositories
import mage.app.core.data.repository.SlideNotificationRepository
import mage.app.core.data.repository.SplashRepository
import mage.app.core.data.repository.SupportRepository

private var repositoriesInstance: Repositories? = null
private val splashRepositoryInstance = SplashRepository()

/** The running application, as the view models read it. */
val MageApplication.Companion.app: MageApplication get() = MageApplication.getInstance()

/** The application-wide scope, under the name that the view models read it by. */
val MageApplication.coroutineScope: CoroutineScope get() = appScope

/** The repositories under their view-model types, made once over the application's container. */
val MageApplication.repository: Repositories
    get() = repositoriesInstance?.takeIf { it.container === repositories } ?: Repositories(repositories).also { repositoriesInstance = it }

val RepositoryContainer.splashRepository: SplashRepository get() = splashRepositoryInstance

private var slideNotificationInstance: SlideNotificationRepository? = null

/** The slide-down notifications over the container's result holder, made once. */
val RepositoryContainer.slideNotificationRepository: SlideNotificationRepository
    get() = slideNotificationInstance ?: SlideNotificationRepository(messageRepository).also { slideNotificationInstance = it }

val RepositoryContainer.slideNotification: SlideNotificationRepository get() = slideNotificationRepository

private val episodeCommentRepositoryInstance = EpisodeCommentRepository()
private val supportRepositoryInstance = SupportRepository()

val RepositoryContainer.episodeCommentRepository: EpisodeCommentRepository get() = episodeCommentRepositoryInstance

val RepositoryContainer.supportRepository: SupportRepository get() = supportRepositoryInstance

val RepositoryContainer.loading: LoadingRepository get() = loadingRepository
