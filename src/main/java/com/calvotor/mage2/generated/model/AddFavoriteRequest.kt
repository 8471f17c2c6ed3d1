package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Carries only titleId, a required non-null Int with no default.
 */
data class AddFavoriteRequest (
    @k_2(name = "title_id") val titleId: Int
)
