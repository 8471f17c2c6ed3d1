package mage.app.core.ui.activity

import android.net.Uri
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase

/**
 * Builds a screen of the deep link [Uri] that names it, from the link's query parameters.
 */
interface FragmentFactory {
    fun createFragment(uri: Uri): CommonFragmentBase
}
