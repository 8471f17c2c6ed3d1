package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The Array property makes the generated equals and hashCode compare it by identity.
 */
data class Advertisement (
    @k_2(name = "display_type") val displayType: Int,
    @k_2(name = "button_text") val buttonText: String,
    @k_2(name = "id") val id: Int,
    @k_2(name = "image_url") val imageUrl: String,
    @k_2(name = "url") val url: String,
    @k_2(name = "image_link_position_list") val imageLinkPositionList: Array<Int>
)
