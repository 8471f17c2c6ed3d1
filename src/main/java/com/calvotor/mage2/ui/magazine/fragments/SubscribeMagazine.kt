package com.calvotor.mage2.ui.magazine.fragments

import app.core.common.data.enums.SubscriptionStatus
import app.core.common.ui.magazine.helper.SubscriptionFragmentCreator
import app.core.common.util.findEnum
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase

/**
 * Opens the subscription screen of the [magazine]'s category (the issue page's subscription
 * button), as the magazine shelf's subscription button opens it.
 */
fun CommonFragmentBase.subscribeMagazine(magazine: Magazine, subscription: GetSubscriptionInfoResponse) {
    val asset = subscription.subscriptionAssetList.firstOrNull()
    activityInteraction?.addFragment(
        SubscriptionFragmentCreator().createFragment(
            magazine.magazineCategoryId,
            asset?.status?.findEnum<SubscriptionStatus>(),
            asset?.productId.orEmpty()
        )
    )
}
