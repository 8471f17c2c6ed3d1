package app.hub

/** The name the shrunk code gives the material library's mediator of tabs and a pager. */
typealias TabPagerMediator = com.google.android.material.tabs.TabLayoutMediator
