package mage.app.core.data.repository

import app.content2.RecommendTitleRepository
import app.repository.RepositoryContainer
import com.calvotor.mage2.viewmodels.accountRepo
import com.calvotor.mage2.viewmodels.recommendRepo
import com.calvotor.mage2.viewmodels.userRepo

/**
 * The repositories as the account, login, event and lottery view models read them
 * (MageApplication.repository): the application's container's under their types here.
 */
class Repositories(repositories: RepositoryContainer) {
    val accountRepository: AccountRepo = repositories.accountRepo

    val userRepository: UserRepo = repositories.userRepo

    val loadingRepository: LoadingRepository = repositories.loadingRepository

    val eventRepository = EventRepo()

    val favoriteRepository = FavoriteRepo()

    val recommendTitleRepository: RecommendTitleRepository = repositories.recommendRepo

    val lotteryCampaignRepository = LotteryCampaignRepo()
}
