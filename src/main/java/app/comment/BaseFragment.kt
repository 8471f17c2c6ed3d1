package app.comment


/**
 * Adds nothing to the screen base; comment screens extend this type.
 */
open class BaseFragment : app.webview.BaseFragment()
