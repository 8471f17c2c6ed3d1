package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * iconId defaults to null, so SaveProfileIconRequest() builds with no icon set.
 */
data class SaveProfileIconRequest(
    @k_2(name = "icon_id") val iconId: Int? = null
)
