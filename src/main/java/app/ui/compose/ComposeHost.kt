package app.ui.compose

import app.main.ui.top.view.layout.FragmentLayout

/** A view of the top screen's list that its adapter hands the hosting fragment to: FragmentLayout. */
typealias ComposeHost = FragmentLayout
