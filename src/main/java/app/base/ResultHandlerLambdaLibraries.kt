@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalCoroutinesApi::class)

package app.base

import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.selects.SelectInstance

/**
 * The library lambdas that the shrinker merged into ResultHandlerLambda: kotlinx-coroutines'
 * undelivered-element handlers of a buffered channel as kinds 3 and 4, and Coil's AsyncImage state
 * listener and placeholder/fallback/error painter transform as kinds 9 and 10. The libraries run
 * their own; nothing in the app builds these kinds, so they stand aside here and stay out of the
 * build.
 */
class ResultHandlerLambdaLibraries(
    val kind: Int,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val result = Unit
        return when (kind) {
            3 -> {
                // Hands an element dropped by a cancelled channel select to its undelivered-element handler
                if (capture1 !== CHANNEL_CLOSED) {
                    val channel = capture2 as BufferedChannel<Any?>
                    val context = (capture3 as SelectInstance<*>).context
                    val underlying = channel.onUndeliveredElement!!.callUndeliveredElementCatchingException(capture1, null)
                    // A failure inside the handler goes to the coroutine exception handling of the
                    // select's context instead of being thrown from here.
                    if (underlying != null) {
                        handleCoroutineException(context, underlying)
                    }
                }
                result
            }
            4 -> {
                val onUndeliveredElement = capture1 as (Any?) -> Unit
                val underlying = onUndeliveredElement.callUndeliveredElementCatchingException(capture2, null)
                // This works like the select case, but the context comes from capture3.
                if (underlying != null) {
                    handleCoroutineException(capture3 as CoroutineContext, underlying)
                }
                result
            }
            9 -> {
                // Forwards an image state to the matching optional listener
                when (val state = p1 as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading -> (capture1 as Function1<Any?, Any?>?)?.invoke(state)
                    is AsyncImagePainter.State.Success -> (capture2 as Function1<Any?, Any?>?)?.invoke(state)
                    is AsyncImagePainter.State.Error -> (capture3 as Function1<Any?, Any?>?)?.invoke(state)
                    is AsyncImagePainter.State.Empty -> {}
                }
                result
            }
            10 -> {
                // Swaps in the placeholder, fallback or error painter for the image state
                var state = p1 as AsyncImagePainter.State
                // Only Loading and Error states change, and only when the matching painter was
                // supplied. Success and Empty pass through unchanged.
                if (state is AsyncImagePainter.State.Loading) {
                    val placeholder = capture1 as Painter?
                    if (placeholder != null) {
                        state = AsyncImagePainter.State.Loading(placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val errorResult = state.result
                    // A NullRequestDataException means the request had no data, so the fallback
                    // painter is used. Any other error uses the error painter.
                    if (errorResult.throwable is NullRequestDataException) {
                        val fallback = capture2 as Painter?
                        if (fallback != null) {
                            state = AsyncImagePainter.State.Error(fallback, errorResult)
                        }
                    } else {
                        val error = capture3 as Painter?
                        if (error != null) {
                            state = AsyncImagePainter.State.Error(error, errorResult)
                        }
                    }
                }
                // This is the only kind whose return value is not Unit.
                state
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
