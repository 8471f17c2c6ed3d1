package app.core.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.state.LoadState
import app.state.Resource
import coil.Coil
import coil.annotation.ExperimentalCoilApi
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the app's images (thumbnails, banners, icons, viewer pages) through Coil, and holds the
 * small view helpers that the list adapters use beside it (badges, viewed and UP marks, clicks).
 */
object ImageLoader {

    /** Loads url into view. A null or empty url clears the view; a null view loads nothing. */
    fun loadImage(view: ImageView?, url: String?, isCircle: Boolean = false, shouldCenterCrop: Boolean = true) {
        if (view == null) return
        enqueue(view, null, url, isCircle, shouldCenterCrop)
    }

    /** Like loadImage(view, url), but the request is cancelled when owner is destroyed. */
    fun loadImage(
        owner: LifecycleOwner?,
        view: ImageView,
        url: String?,
        isCircle: Boolean = false,
        shouldCenterCrop: Boolean = true
    ) {
        enqueue(view, owner, url, isCircle, shouldCenterCrop)
    }

    /**
     * Loads url as a bitmap and hands it to target with its url; then onSuccess runs, or onFailure
     * when the image could not be had.
     */
    fun loadImage(
        context: Context,
        url: String,
        target: (String, Bitmap) -> Unit,
        onFailure: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    val bitmap = (result as? BitmapDrawable)?.bitmap
                    if (bitmap == null) {
                        onFailure?.invoke()
                        return
                    }
                    target(url, bitmap)
                    onSuccess?.invoke()
                }

                override fun onError(error: Drawable?) {
                    onFailure?.invoke()
                }
            })
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    private fun enqueue(view: ImageView, owner: LifecycleOwner?, url: String?, isCircle: Boolean, shouldCenterCrop: Boolean) {
        // The url is the view's tag, so a recycled row can tell which image it shows.
        view.tag = url
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
            return
        }
        view.scaleType = if (shouldCenterCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        val builder = ImageRequest.Builder(view.context).data(url).target(view)
        if (owner != null) builder.lifecycle(owner)
        if (isCircle) builder.transformations(CircleCropTransformation())
        Coil.imageLoader(view.context).enqueue(builder.build())
    }

    /** The badge of an original title (magazine category 1) or a micro unit (47); else hidden. */
    fun setOriginalBadge(view: ImageView, magazineCategory: Int) {
        showDrawable(view, when (magazineCategory) {
            1 -> "badge_original_title"
            47 -> "icon_micro_unit"
            else -> null
        })
    }

    /** The logo of the title's label: original (magazine category 1) or novel (47); else hidden. */
    fun loadMagazineLogo(view: ImageView, magazineCategory: Int) {
        showDrawable(view, when (magazineCategory) {
            1 -> "logo_km_original_56x7"
            47 -> "logo_novel_30x7"
            else -> null
        })
    }

    private fun showDrawable(view: ImageView, name: String?) {
        val id = name?.let { view.resources.getIdentifier(it, "drawable", view.context.packageName) } ?: 0
        if (id == 0) {
            view.visibility = View.GONE
            return
        }
        view.setImageDrawable(ResourcesCompat.getDrawable(view.resources, id, null))
        view.visibility = View.VISIBLE
    }

    /** Viewed when this device has read it, or when the server says the user has. */
    private fun isViewed(episode: Episode, viewedEpisodeList: List<ViewedEpisode>): Boolean =
        viewedEpisodeList.any { it.episodeId == episode.episodeId } || episode.isViewed == 1

    /** VISIBLE for a viewed episode (its dimmed background), GONE otherwise. */
    fun getViewedVisibility(episode: Episode, viewedEpisodeList: List<ViewedEpisode>): Int =
        if (isViewed(episode, viewedEpisodeList)) View.VISIBLE else View.GONE

    /** The UP mark shows on the latest paid or free episode until it has been viewed. */
    fun getUpBadgeVisibility(
        latestPaidEpisodeIds: Array<out Int?>?,
        latestFreeEpisodeId: Int?,
        episode: Episode,
        viewedEpisodeList: List<ViewedEpisode>
    ): Int {
        val isLatest = latestPaidEpisodeIds?.contains(episode.episodeId) == true ||
            latestFreeEpisodeId == episode.episodeId
        return if (isLatest && !isViewed(episode, viewedEpisodeList)) View.VISIBLE else View.GONE
    }

    fun setClickAction(view: View, action: () -> Unit) {
        view.setOnClickListener(ClickListenerWrapper(action))
    }

    /** Grows view's touch area to at least 48dp square, once its parent has been laid out. */
    fun expandTouchArea(view: View) {
        val parent = view.parent as? View ?: return
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            val min = (48 * view.resources.displayMetrics.density).toInt()
            val dx = ((min - rect.width()) / 2).coerceAtLeast(0)
            val dy = ((min - rect.height()) / 2).coerceAtLeast(0)
            rect.inset(-dx, -dy)
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    /** Clears the memory and disk caches of images; the LiveData reports LOADING, then SUCCESS. */
    @OptIn(ExperimentalCoilApi::class)
    fun deleteImageCache(context: Context): MutableLiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>(Resource(LoadState.LOADING, null, null))
        val loader = Coil.imageLoader(context)
        loader.memoryCache?.clear()
        CoroutineScope(Dispatchers.IO).launch {
            loader.diskCache?.clear()
            result.postValue(Resource(LoadState.SUCCESS, Unit, null))
        }
        return result
    }

    /** Posts the bytes that cached images take on disk. */
    @OptIn(ExperimentalCoilApi::class)
    fun loadImageCacheSize(context: Context, result: MutableLiveData<Resource<Long>>) {
        val loader = Coil.imageLoader(context)
        CoroutineScope(Dispatchers.IO).launch {
            result.postValue(Resource(LoadState.SUCCESS, loader.diskCache?.size ?: 0L, null))
        }
    }

    /** A click listener around a plain block. */
    class ClickListenerWrapper(private val action: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            action()
        }
    }
}
