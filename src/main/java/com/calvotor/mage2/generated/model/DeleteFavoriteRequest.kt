package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Holds only titleId, bound to the key title_id, with no default.
 */
data class DeleteFavoriteRequest(
    @JsonName(name = "title_id") val titleId: Int,
)
