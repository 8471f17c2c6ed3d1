package app.navigation

import androidx.recyclerview.widget.RecyclerView
import app.bookshelf.ui.DialogHost
import app.webview.BaseFragment

/** The forms of FragmentNavigator that screens call on their host directly. */
fun DialogHost.pushFragment(fragment: BaseFragment, z: Boolean, z2: Boolean, mask: Int) =
    FragmentNavigator.pushFragment(this, fragment, z, z2, mask)

fun DialogHost.navigateTo(fragment: BaseFragment, z: Boolean, z2: Boolean, mask: Int) =
    FragmentNavigator.navigateTo(this, fragment, z, z2, mask)

/** Ties the go-to-top button to [recyclerView]; [mask] marks the arguments left at their defaults. */
fun DialogHost.attachScrollView(recyclerView: RecyclerView?, i2: Int, mask: Int) =
    FragmentNavigator.registerScrollView(this, recyclerView, i2, mask)
