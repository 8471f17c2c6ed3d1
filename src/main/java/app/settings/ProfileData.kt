/*
 * Carries one reading of the profile form: the nickname, the country consent, and a validation
 * message resource that is 0 when the input is valid.
 */
package app.settings

import app.comic.model.ConsentResponse

data class ProfileData(val nickName: String, val nationalFlag: ConsentResponse, val messageResourceID: Int)
