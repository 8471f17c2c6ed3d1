package app.callbacks

import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine

/** A purchased list's plain action (refresh, sort, next page): the bookcase fragment's callbacks. */
typealias PointCallback = () -> Unit

/** A tap on a purchased entry: the entry and, for a magazine's title (type 1), that title. */
typealias FavoriteCallback = (TitleMagazine, Title?) -> Unit
