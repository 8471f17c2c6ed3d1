package app.comment

import app.webview.BaseScreen

/**
 * Adds nothing to BaseScreen; comment screens extend this type.
 */
open class BaseFragment : BaseScreen()
