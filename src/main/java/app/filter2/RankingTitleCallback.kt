package app.filter2

/** Click on a ranking row; receives the title id. */
typealias RankingTitleCallback = (Int) -> Unit
