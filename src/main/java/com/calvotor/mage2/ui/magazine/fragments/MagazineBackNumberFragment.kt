package com.calvotor.mage2.ui.magazine.fragments

import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase

/**
 * The back numbers of a magazine category (magazine_back_number_id), which the magazine shelf's
 * back number button opens. The source holds only the list's view model
 * (MagazineBackNumberViewModel, out of the build), not the screen: this holds its argument and
 * shows nothing.
 */
class MagazineBackNumberFragment : CommonFragmentBase()
