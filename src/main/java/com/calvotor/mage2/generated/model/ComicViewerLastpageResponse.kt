package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * descriptorIdList is an Array, so the generated equals and hashCode compare it by reference.
 */
data class ComicViewerLastpageResponse(
    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String,
    @JsonName(name = "descriptor_id_list") val descriptorIdList: Array<Int>? = null,
)
