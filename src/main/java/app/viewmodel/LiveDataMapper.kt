package app.viewmodel

/** The view models' response mappers under the name their callers use: the cases of [ResponseMapper]. */
typealias LiveDataMapper = ResponseMapper
