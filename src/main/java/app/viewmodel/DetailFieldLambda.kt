package app.viewmodel

class DetailFieldLambda(
    private val owner: ShelfViewModel,
    private val kind: Int
) : () -> Any? {

    /**
     * Kinds 0 to 2 read code, text and id; any other kind reads max.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> owner.detailLazy.value.code
        1 -> owner.detailLazy.value.text
        2 -> owner.detailLazy.value.id
        else -> owner.detailLazy.value.max
    }
}
