/*
 * Caches, in top-level variables, the account, user and serial repositories that these
 * RepositoryContainer extensions hand out, plus one share repository made when the file loads.
 */
package com.calvotor.mage2.viewmodels

import app.repository.RepositoryContainer
import com.calvotor.mage2.app.MageApplication
import mage.app.core.data.repository.AccountRepo
import mage.app.core.data.repository.SerialRepository
import mage.app.core.data.repository.ShareRepository
import mage.app.core.data.repository.UserRepo

private var accountRepoInstance: AccountRepo? = null
private var userRepoInstance: UserRepo? = null
private var serialRepoInstance: SerialRepository? = null
private val shareRepoInstance = ShareRepository()

/** The account, user, serial and share repositories that the main screens' view models read, made once per application. */
val RepositoryContainer.accountRepo: AccountRepo
    get() = accountRepoInstance?.takeIf { it.account === accountRepository } ?: AccountRepo(accountRepository).also { accountRepoInstance = it }

/**
 * Reused only while it wraps this same session object (===); a different session builds a new
 * UserRepo and replaces the cache.
 */
val RepositoryContainer.userRepo: UserRepo
    get() = userRepoInstance?.takeIf { it.session === userSession } ?: UserRepo(userSession).also { userRepoInstance = it }

/**
 * Built on first read and never rebuilt, even if the notifier's repository changes later.
 */
val RepositoryContainer.serialRepository: SerialRepository
    get() = serialRepoInstance ?: SerialRepository(MageApplication.mageApplication.notifier.repository).also { serialRepoInstance = it }

val RepositoryContainer.share: ShareRepository
    get() = shareRepoInstance
