/*
 * Requests magazines for ids, then passes the result to updateTrackingParams.
 */
package app.magazine

class PageLoadCoroutine(private val owner: ViewerViewModel, private val ids: Array<Int?>)
{
    suspend fun load () {
        owner.updateTrackingParams(owner.requestMagazines(ids))
    }
}
