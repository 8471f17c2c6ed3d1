package app.comic.model

/** Builds PlanType.lookup: the plan types in declaration order, for a lookup by code. */
object PlanTypeLookupFactory : () -> List<PlanType> {
    override fun invoke(): List<PlanType> = PlanType.values().toList()
}
