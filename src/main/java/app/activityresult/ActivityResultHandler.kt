package app.activityresult

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.webview.WebViewFragment
import com.calvotor.mage2.generated.infrastructure.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * The result of an activity that a screen started; [kind] selects the screen. Kind 19: the web
 * page's image is written into the document that the user created for it.
 */
class ActivityResultHandler(private val owner: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val fragment = owner as WebViewFragment
        val target = result.data?.data
        val source = fragment.imageUri
        // A cancelled picker or a lost image leaves nothing to write.
        if (result.resultCode != Activity.RESULT_OK || target == null || source == null) return
        val resolver = fragment.requireContext().applicationContext.contentResolver
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(source.toString()).build()
                ApiClient.client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@use
                    val body = response.body ?: return@use
                    resolver.openOutputStream(target)?.use { out -> body.byteStream().copyTo(out) }
                }
            } catch (e: Exception) {
                // A failed download or an unwritable document leaves nothing to write.
            }
        }
    }
}
