package app.factory

import android.net.Uri
import app.bookshelf.ui.DeepLinkHandler
import app.bookshelf.ui.queryArguments
import app.webview.BaseFragment
import java.io.InvalidClassException
import kotlin.reflect.KClass

/**
 * Opens a screen of [fragmentClass] from a deep link, built through its no-argument constructor,
 * with the link's query parameters as its arguments.
 */
class SearchFragmentFactory(val fragmentClass: KClass<out BaseFragment>) : DeepLinkHandler {
    override fun resolve(uri: Uri): BaseFragment {
        val constructor = fragmentClass.java.constructors.firstOrNull { it.parameterCount == 0 }
            ?: throw InvalidClassException("Default Constructor not found")
        return (constructor.newInstance() as BaseFragment).apply { arguments = uri.queryArguments() }
    }
}
