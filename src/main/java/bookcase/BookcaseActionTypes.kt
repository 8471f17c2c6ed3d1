package bookcase

/** The bookcase screen's action types under the names its parameters use: the fragment's callbacks. */
typealias FabHolder = BookcaseCallback
typealias ConfirmLayoutListener = FavoriteListCallback
typealias ThumbnailLoadEffect = FavoriteResultCallback
