package androidx.compose.foundation.pager

/** The name the shrunk code gives the pager state that rememberPagerState returns. */
typealias PagerStateImpl = PagerState
