/*
 * Shows a page in an Android view, or an error message with a retry button while a remembered
 * error flag is true. The flag is passed to the URL effect and to the view factory, so code beyond
 * this function can set it, and the retry click clears it. Loading and error states are reported
 * back to the caller through changeLoadingState.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import app.ui.modifier.intervalClickable as buttonClickable
import com.kodansha.kmanga.R

@Composable
fun PageLoading(
    url: String?,
    onRefreshUrl: () -> Unit,
    modifier: Modifier,
    isWebView: Boolean,
    changeLoadingState: (Boolean?, Boolean?) -> Unit
) {
    // Kept as a MutableState rather than a plain value because it is handed to other code and is
    // also written by the retry click.
    val loadingError = remember {
        mutableStateOf(false)
    }
    // Reading through this delegate inside the Box makes the layout recompose whenever the flag
    // flips.
    val isLoadingError by loadingError

    url?.let {
        // The effect key is only whether the URL is empty, so changing between two non-empty URLs
        // does not restart the effect, and no effect runs while url is null.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(it.isEmpty(), block = EmptyTextObserver(it, loadingError, null) as suspend CoroutineScope.() -> Unit)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        if (isLoadingError) {
            // This call runs on every composition while the flag is set, not just once.
            changeLoadingState(false, true)
            Column (
                modifier = Modifier.padding(top = 153.dp),
                verticalArrangement = Arrangement.Top
            ){
                StyledText(
                    text = stringResource(R.string.first_page_error_occur_text),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(40.dp))
                Row (
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.colorPrimary))
                        .buttonClickable {
                            // The caller is asked to refresh and told that loading restarted
                            // before the flag is cleared. Clearing the flag swaps this layout back
                            // to the AndroidView branch.
                            onRefreshUrl()
                            changeLoadingState(true ,false)
                            loadingError.value = false
                        },
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_reload_white),
                        contentDescription = null,
                        modifier = Modifier.padding(12.dp),
                    )
                    StyledText(
                        text = stringResource(R.string.first_page_error_refresh_button),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                }
            }
        } else {
            // This branch leaves composition while the error shows, so after a retry the factory
            // runs again and builds a new view. That view must be a WebView, or the cast throws.
            AndroidView(
                modifier = Modifier.fillMaxSize().alpha(0.99f),
                factory = { context -> ViewerActionLambda(0, isWebView, changeLoadingState, loadingError).invoke(context) as WebView },
                update = { webView ->
                    url?.let {
                        // This runs after the view is created and on later recompositions. A null
                        // url leaves the view's current page in place.
                        webView.loadUrl(it)
                    }
                },
            )
        }
    }
}
