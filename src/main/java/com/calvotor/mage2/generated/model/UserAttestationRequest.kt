/*
 * Carries an attestation, a challenge and a key ID as three required strings, serialized through
 * Moshi with snake_case keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserAttestationRequest(
        @Json(name = "attestation")
        /**
         * デバイス認証用キーのattestation
         */
        val attestation: String,
        @Json(name = "challenge")
        val challenge: String,
        @Json(name = "key_id")
        /**
         * デバイス認証用キーのID
         */
        val keyId: String)
