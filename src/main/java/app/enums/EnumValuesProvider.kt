/*
 * Wraps an index in a zero-argument function that returns the values of one of five enum types,
 * chosen on each call.
 */
package app.enums

class EnumValuesProvider(private val index: Int) : () -> Array<out Enum<*>> {
    /**
     * Any index outside 0 to 3, including negatives, yields FourthEnum values.
     */
    override fun invoke(): Array<out Enum<*>> = when (index) {
        0 -> FirstEnum.values()
        1 -> PurchaseDialogLogger.values()
        2 -> SecondEnum.values()
        3 -> ThirdEnum.values()
        else -> FourthEnum.values()
    }

    companion object {
        val firstValues = EnumValuesProvider(0)
        val secondValues = EnumValuesProvider(1)
        val thirdValues = EnumValuesProvider(2)
        val fourthValues = EnumValuesProvider(3)
        val fifthValues = EnumValuesProvider(4)
    }
}
