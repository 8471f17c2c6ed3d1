package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * isAccept is an Int rather than a Boolean, so compare its value explicitly.
 */
data class TermsOfService(@k_2(name = "id") val id: Int,
                          @k_2(name = "is_accept") val isAccept: Int,
                          @k_2(name = "url") val url: String)
