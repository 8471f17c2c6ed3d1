package app.callbacks2

import androidx.fragment.app.Fragment
import app.viewmodel.AssetViewModel

/** The shop list of a new user's sale: laid out like the campaign list, banner included. */
class ShopSpecialAdapter(fragment: Fragment, viewModel: AssetViewModel) : ShopFullAdapter(fragment, viewModel)
