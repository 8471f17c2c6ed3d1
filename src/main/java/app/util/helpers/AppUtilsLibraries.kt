package app.util.helpers

import android.content.Context
import app.errors.CommentStateException
import com.calvotor.mage2.R
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import r8.f_2
import r8.k_2
import r8.n_2
import t.h_2
import t.l_2
import t.z_2
import x.m_2

/**
 * The library helpers that the shrinker merged into AppUtils: Lottie's composition loading (a
 * parsing task awaited, then its images and fonts prepared), a filtered lookup of the shrunk
 * r8 scope and kotlinx.coroutines' cancellable coroutine start. The libraries run their own;
 * nothing in the app calls these, so they stand aside here and stay out of the build.
 */
object AppUtilsLibraries {
    @JvmStatic
    public suspend fun prepareAnimation(context: Context, viewModel: m_2, src: String,
                                        type: String, assetName: String,
                                        renderConfig: String): h_2 {
        val task: z_2<h_2>? = createLottieTask(context, viewModel, renderConfig)
        requireNotNull(task) { "Unable to create parsing task for $viewModel." }
        // Suspends until the task reports either a result or a failure
        val animation: h_2 = suspendCancellableCoroutine { continuation ->
            task.b { continuation.resume(it) }
            task.a { continuation.resumeWithException(it) }
        }
        // Thumbnail preloading and styling run on the IO dispatcher, each only when its list in
        // the animation is non-empty.
        if (animation.d.isNotEmpty()) {
            withContext(Dispatchers.IO) { preloadThumbnails(animation, context, src) }
        }
        if (animation.e.isNotEmpty()) {
            withContext(Dispatchers.IO) { applyAnimationStyle(animation, context, type, assetName) }
        }
        return animation
    }

    @JvmStatic
    public fun collectFiltered(
        thumbs: n_2,
        effect: f_2,
        flags: Int,
    ): Collection<*> {
        return thumbs.d((if ((flags and 1) != 0) f_2.m else effect), k_2.f)
    }

    @JvmStatic
    fun createLottieTask(context: Context, viewModel: m_2?, str: String): z_2<h_2>? {
        // A null viewModel throws here, so the requireNotNull in prepareAnimation only sees a null
        // task.
        if (viewModel == null) {
            throw CommentStateException(0)
        } else {
            // The internal default key is replaced by the key l_2.j computes for the resource; any
            // other string is passed on as given.
            if (str == "__LottieInternalDefaultCacheKey__") {
                return l_2.e(context, R.raw.fav_animation, l_2.j(R.raw.fav_animation, context))
            } else {
                return l_2.e(context, R.raw.fav_animation, str)
            }
        }
    }

    @JvmStatic
    fun <T> startCoroutine(
        block: suspend T.() -> Unit,
        receiver: T,
        fatal: kotlin.coroutines.Continuation<Unit>
    ) {
        // A failure while creating or dispatching the coroutine is reported to fatal and also
        // rethrown.
        try {
            val continuation = block.createCoroutineUnintercepted(receiver, fatal).intercepted()
            T8.a_2.i(Unit, null, continuation)
        } catch (e: Throwable) {
            fatal.resumeWith(Result.failure(e))
            throw e
        }
    }

}
