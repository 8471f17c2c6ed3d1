package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * termsId is the only field and has no default, so it must be supplied.
 */
data class TermsOfServiceAcceptRequest(@k_2(name = "terms_id") val termsId: Int)
