package app.data.source.core.type

import app.state.CodedEnum

/**
 * The asset type of a magazine subscription, sent as "asset_type" and read back as a
 * subscription's type. The codes follow the app's plan types: 1 normal, 2 trial.
 */
enum class SubscriptionType(val id: Int) : CodedEnum {
    NORMAL(1),
    TRIAL(2);

    override fun getCode(): Int = id
}
