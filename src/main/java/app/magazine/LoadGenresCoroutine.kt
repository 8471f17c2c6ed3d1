/*
 * Requests magazine data for the genre ids, then feeds it into tracking parameters.
 */
package app.magazine

suspend fun loadGenres(viewModel: ViewerViewModel, ids: Array<Int?>) {
    viewModel.updateTrackingParams(viewModel.requestMagazines(ids))
}
