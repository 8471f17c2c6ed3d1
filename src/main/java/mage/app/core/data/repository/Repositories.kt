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
class Repositories(val container: RepositoryContainer) {
    val accountRepository: AccountRepo = container.accountRepo

    val userRepository: UserRepo = container.userRepo

    val loadingRepository: LoadingRepository = container.loadingRepository

    val eventRepository = EventRepo()

    val favoriteRepository = FavoriteRepo()

    val recommendTitleRepository: RecommendTitleRepository = container.recommendRepo

    val lotteryCampaignRepository = LotteryCampaignRepo()
}
