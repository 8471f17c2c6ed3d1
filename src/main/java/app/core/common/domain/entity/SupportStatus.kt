package app.core.common.domain.entity

import app.state.CodedEnum

/**
 * Whether the user can support (upvote) an episode or title. value is the support_status the API
 * sends, read by its code (EnumUtils.fromCode, serverEnumFromValue).
 */
enum class SupportStatus(val value: Int) : CodedEnum {
    /** Support is not offered. */
    NOT_APPLICABLE(0),
    /** Support is offered and not given yet. */
    APPLICABLE(1),
    /** Support has been given. */
    APPLIED(2);

    override fun getCode(): Int = value
}
