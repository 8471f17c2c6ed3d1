package app.webview

import app.base.ClickDispatcher

/**
 * A full-screen web page whose close button is wired through ClickDispatcher kind 8: a click
 * leaves the page.
 */
open class WebViewScreen : BaseWebFragment() {

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeButton?.setOnClickListener(ClickDispatcher(this, 8))
    }

    fun handleClick() {
        parentFragmentManager.popBackStack()
    }
}
