package app.dorsatec

/** A bulk purchase screen's action without arguments (a button's tap). */
typealias EvdaNorAction = () -> Unit
