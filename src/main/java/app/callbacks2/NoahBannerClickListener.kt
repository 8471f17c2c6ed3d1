package app.callbacks2

// Callback listeners for Noah banner

class NoahBannerClickListener(private val adapter: ShopAdapter) : () -> Unit {
    /**
     * Reads the adapter's handler at click time, so a handler assigned after binding still fires.
     */
    override fun invoke() {
        adapter.noahBannerClickHandler?.invoke()
    }
}
