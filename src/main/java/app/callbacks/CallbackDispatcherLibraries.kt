package app.callbacks

import A2.O0_2

import B2.b_2

import U.f_2
import U.n_2

import Y2.t_2

import android.database.Cursor
import android.util.Base64
import androidx.arch.core.util.Function

import com.google.android.datatransport.runtime.TransportContext
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.inmobi.media.Y9

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset

import r2.d_2

/**
 * The library callbacks that the shrinker merged into CallbackDispatcher: InMobi's forward (a), a
 * dropped error (b), the Firebase component registrars' factories (c, typeIds 10-12, 16 and the
 * rest), a JSON encoding to UTF-8 bytes (apply, typeId 6), the data transport's transport contexts
 * read from a cursor (apply, typeId 24) and its event encoding (apply, the other typeIds). Their libraries run their own; nothing in the app builds these
 * cases, so they stand aside here, out of the build, and the app's cases stay in
 * CallbackDispatcher.
 */
class CallbackDispatcherLibraries(val typeId: Int) :
    d_2,
    n_2,
    Function<Any?, Any?>,
    O2.a_2 {

    /**
     * Forwards straight to Y9.a whatever the typeId.
     */
    override fun a(result: f_2?, list: MutableList<*>?): Unit = Y9.a(result, list)

    /**
     * Errors passed here are dropped.
     */
    override fun b(e: Exception?) {}

    /**
     * typeIds other than 10, 11, 12 and 16 all fall through to FirebasePerfRegistrar.
     */
    override fun c(container: D2.e): Any = when (typeId) {
        10 -> TransportRegistrar.c(container)
        11 -> TransportRegistrar.b(container)
        12 -> TransportRegistrar.a(container)
        16 -> FirebaseInstallationsRegistrar.a(container)
        else -> FirebasePerfRegistrar.a(container)
    }

    override fun apply(input: Any?): Any? = when (typeId) {
        // 24: the transport contexts read from a cursor.
        24 -> {
            val list = ArrayList<TransportContext>()
            val cursor = input as Cursor
            // Reads from the cursor's current position to the end. The cursor is neither rewound
            // nor closed here.
            while (cursor.moveToNext()) {
                // Column 1 must be non-null, and a null value aborts the whole list.
                val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
                val priority = b1.a_2.b(cursor.getInt(2))
                // Flag 0 is Base64.DEFAULT. A null column leaves the extras null rather than
                // empty.
                val extras = cursor.getString(3)?.let { Base64.decode(it, 0) }
                list.add(TransportContext.builder().setBackendName(backendName).setExtras(extras).setPriority(priority).build())
            }
            list
        }
        6 -> b_2.a.K(input as O0_2?).toByteArray(Charset.forName("UTF-8"))
        else -> {
            val event = input as Z2.e
            val bytes = ByteArrayOutputStream()
            try {
                // An IOException is swallowed, so the bytes written before the failure, possibly
                // none, are returned.
                t_2.a.e(event, bytes)
            } catch (e: IOException) {
            }
            bytes.toByteArray()
        }
    }
}
