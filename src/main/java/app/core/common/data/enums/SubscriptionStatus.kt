package app.core.common.data.enums

import app.state.CodedEnum

/** A magazine subscription's status as the server's subscription asset gives it (status). */
enum class SubscriptionStatus(val rawValue: Int) : CodedEnum {
    NOT_SUBSCRIBED(0),
    SUBSCRIBED(1);

    override fun getCode(): Int = rawValue
}
