package app.dialog

/** One action of the favorite menu dialog (pin or unpin, delete, cancel, dismiss). */
typealias FavoriteMenuLambda = () -> Unit
