package com.calvotor.mage2.viewmodels

import app.repository.RepositoryContainer
import mage.app.core.data.repository.AccountRepo
import mage.app.core.data.repository.UserRepo

private var accountRepoInstance: AccountRepo? = null
private var userRepoInstance: UserRepo? = null

/** The account and user repositories that the main screens' view models read, made once. */
val RepositoryContainer.accountRepo: AccountRepo
    get() = accountRepoInstance ?: AccountRepo(accountRepository).also { accountRepoInstance = it }

val RepositoryContainer.userRepo: UserRepo
    get() = userRepoInstance ?: UserRepo(userSession).also { userRepoInstance = it }
