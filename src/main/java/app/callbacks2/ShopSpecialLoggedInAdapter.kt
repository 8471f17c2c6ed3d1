package app.callbacks2

import androidx.fragment.app.Fragment
import app.viewmodel.AssetViewModel

/** The new user's sale list shown on a tab of the next priority sale, like the campaign tab. */
class ShopSpecialLoggedInAdapter(fragment: Fragment, viewModel: AssetViewModel) : ShopFullLoggedInAdapter(fragment, viewModel)
