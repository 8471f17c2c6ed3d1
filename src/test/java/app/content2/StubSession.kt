package app.content2

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.integrity.IntegrityToken
import app.state.LoadState
import app.state.Resource
import app.prefs2.PrefsManager
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * Starts the stub server for the application that Robolectric started, on a device with the
 * Android ID that a device has (the app's start derives the device key from it; without one its
 * start fails on the main thread, which ends the process once an SDK's crash handler is set).
 */
fun ApiStubServer.startForApp() {
    start()
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e67")
}

/**
 * Registers a user on the running stub server and keeps it as the app does once registered
 * (UserSession.applyUserInfo): its id in the settings and in every later request. Returns the id.
 */
fun registerUser(uuid: String = "uuid-1"): Int {
    val user = runBlocking {
        RegisterUserCoroutine("Pixel", Locale.JAPAN, uuid, "15", true, TimeZone.getTimeZone("Asia/Tokyo"),
            IntegrityToken("nonce", "token"))()
    } as GetUserInfoResponse
    PrefsManager.userId = user.userId
    ApiClient.defaultParams["user_id"] = user.userId.toString()
    return user.userId
}

/**
 * How long a test waits for the app, in wall time: only a broken path gets this far, however busy
 * the machine is (each wait ends as soon as the app has done what it waits for).
 */
const val WAIT_LIMIT_MS = 60_000L

/** Runs the main looper until [done] holds (requests run on IO and answer on the main thread). */
fun awaitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + WAIT_LIMIT_MS
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Observes [live] as a screen does and runs the main looper until its value passes [done]. */
fun <T> awaitValue(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
    val observer = Observer<T> {}
    live.observeForever(observer)
    try {
        awaitUntil { live.value.let { it != null && done(it) } }
        return live.value!!
    } finally {
        live.removeObserver(observer)
    }
}

/** The first value of [live] that is there and (for a Resource) no longer loading. */
fun <T> settled(live: LiveData<T>): T & Any = awaitValue(live) { it !is Resource<*> || it.status != LoadState.LOADING }!!
