package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both fields are non-null and have no defaults, so both must be supplied.
 */
data class SupportMessage(
        @k_2(name = "body") val body: String,
        @k_2(name = "header") val header: String
)
