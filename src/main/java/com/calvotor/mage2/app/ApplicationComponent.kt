package com.calvotor.mage2.app

import androidx.lifecycle.MutableLiveData

/**
 * The application-wide stores that AppActionLambda kinds 0, 4 and 5 reach through
 * MageApplication.applicationComponent.
 */
class ApplicationComponent {
    val bannerNotificationRepository = BannerNotificationRepository()
    val bookcaseGroupListStoreV2 = BookcaseGroupListStore()
}

/**
 * The main screen's slide-down banner notices: while [isEnabled], [post] hands a notice (its type
 * and text) to whoever observes [notices].
 */
class BannerNotificationRepository {
    var isEnabled: Boolean = false
    val notices = MutableLiveData<Pair<Int, String>>()

    fun post(type: Int, text: String) {
        if (!isEnabled) return
        notices.postValue(type to text)
    }
}

/** The bookcase's list of groups (its second form), kept for the life of the application. */
class BookcaseGroupListStore
