package app.comic.model

/** Builds PlanType's lookup: each plan type under its code. */
object PlanTypeLookupFactory : () -> Map<Int, PlanType> {
    override fun invoke(): Map<Int, PlanType> = PlanType.values().associateBy { it.code }
}
