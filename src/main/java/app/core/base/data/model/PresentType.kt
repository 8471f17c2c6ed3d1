package app.core.base.data.model

import com.calvotor.mage2.generated.model.Present

/** What a notice's present gives: the API's present "type" is the ordinal (1 points, 2 premium tickets). */
enum class PresentType {
    NONE,
    POINT,
    PREMIUM_TICKET;

    companion object {
        /** The kind of [present]; NONE for a type this app does not know. */
        fun of(present: Present): PresentType = values().getOrNull(present.type) ?: NONE
    }
}
