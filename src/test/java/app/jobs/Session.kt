package app.jobs

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.content2.RegisterUserCoroutine
import app.integrity.IntegrityToken
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Test plumbing for the job tests: a registered user, and results waited for on the main looper. */
object Session {
    /**
     * Registers a user (RegisterUserCoroutine) and names it in every later request, as the app's
     * UserSession does once registered; its id. (UserSession's own answer handler is not used: it
     * finds no MembershipType for the stub's charge_type 0 and throws.)
     */
    fun register(uuid: String): Int {
        val user = runBlocking {
            RegisterUserCoroutine("Pixel", Locale.JAPAN, uuid, "15", true, TimeZone.getTimeZone("Asia/Tokyo"), IntegrityToken("nonce", "token"))()
        } as GetUserInfoResponse
        ApiClient.defaultParams["user_id"] = user.userId.toString()
        return user.userId
    }

    /** Runs the main looper until [done] holds (requests run on IO and answer on the main thread). */
    fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The first value of [live], observed as a screen would, that is there and (for a Resource) no longer loading. */
    fun <T> settle(live: LiveData<T>): T & Any {
        val observer = Observer<T> {}
        live.observeForever(observer)
        try {
            awaitUntil { live.value.let { it != null && (it !is Resource<*> || it.status != LoadState.LOADING) } }
            return live.value!!
        } finally {
            live.removeObserver(observer)
        }
    }
}
