/*
 * Checks the request helpers together on a bare Application: LoadingRepository tracks a request
 * through LiveDataUtils.toMediator and reports isLoading true while the Resource is LOADING and
 * false once a result lands, while observeResult passes on only the first non-loading result, so a
 * later value is ignored.
 */
package app.capi

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.state.LoadState
import app.state.Resource
import mage.app.core.data.repository.LoadingRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveDataUtilsTest {
    @Test
    fun aRequestShowsLoadingUntilItsOneResultArrives() {
        val request = MutableLiveData<Resource<String>>()
        val loading = LoadingRepository()
        loading.track(LiveDataUtils.toMediator(request))
        // Observed so that isLoading stays active and its value follows the tracked request as a
        // screen would see it.
        loading.isLoading.observeForever {}
        val results = mutableListOf<String?>()
        LiveDataUtils.observeResult(request) { results.add(it.data) }

        request.value = Resource(LoadState.LOADING, null, null)
        assertEquals(true, loading.isLoading.value)
        assertEquals(emptyList<String?>(), results)

        request.value = Resource(LoadState.SUCCESS, "first", null)
        // A second SUCCESS after the first: results must still hold only "first".
        request.value = Resource(LoadState.SUCCESS, "second", null)
        assertEquals(false, loading.isLoading.value)
        assertEquals(listOf("first"), results)
    }
}
