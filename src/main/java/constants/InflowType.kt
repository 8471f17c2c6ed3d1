package constants

import app.state.CodedEnum

/** How the account came to the app (Account.inflowType): on its own, or through an ad. */
enum class InflowType(private val code: Int) : CodedEnum {
    ORGANIC(0),
    AD(1);

    override fun getCode(): Int = code
}
