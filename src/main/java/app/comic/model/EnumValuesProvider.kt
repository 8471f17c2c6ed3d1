package app.comic.model

/**
 * Supplies every [PlanType] value.
 */
val planTypeValuesProvider: () -> Array<PlanType> = { PlanType.values() }
