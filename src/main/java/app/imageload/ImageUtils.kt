/*
 * Collects view helpers for the comic screens. Image loads go through ImageCache after the view is
 * tagged with the url, and the result is handed to BitmapDisplayCallback or SetBitmapTask, each of
 * which ignores it if the tag has changed. blockPositions and blockCache hold tile layouts that
 * BitmapDisplayCallback reads and writes. The visibility checks build on one another:
 * shouldHideEpisode uses getViewedVisibility, which uses isEpisodeViewed, and shouldHideComic uses
 * isComicViewed; in both hide checks, a viewed item is never hidden.
 */
package app.imageload

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Insets
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Size
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.handlers.ClickDispatcher
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import app.imageloader.ImageCache
import app.comic.model.ViewedFlag
import app.comic.model.ViewedState
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import kotlinx.coroutines.launch

object ImageUtils {
    var lastCacheId: Long = 0

    /**
     * Most recent tile layout, keyed by destination tile index 0 to 15, with each value holding
     * the source column and row.
     */
    var blockPositions : MutableMap<Long, PointF> = mutableMapOf()

    /**
     * Tile layouts per cacheId, filled by BitmapDisplayCallback so that each id's layout is
     * computed once.
     */
    val blockCache  = mutableMapOf<Long, MutableMap<Long, PointF>>()

    val bitmapApplier = BitmapDisplayCallback

    /**
     * On API 30 and later, the result is the window bounds minus, per edge, the larger of the
     * navigation bar inset and the cutout safe inset; for example a 0 px left bar and an 80 px
     * left cutout take 80 px off the width. Older versions report the default display size.
     */
    fun getScreenSize(activity: FragmentActivity): Point {
        val screenSize: Point
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = activity.windowManager.currentWindowMetrics
            val insets: Insets = metrics.windowInsets
                .getInsets(WindowInsets.Type.navigationBars())

            val cutout = metrics.windowInsets.displayCutout
            val insets2 = if (cutout != null) {
                Insets.max(insets, Insets.of(
                    cutout.safeInsetLeft, cutout.safeInsetTop,
                    cutout.safeInsetRight, cutout.safeInsetBottom))
            } else {
                insets
            }

            val insetsWidth = insets2.right + insets2.left
            val insetsHeight = insets2.top + insets2.bottom

            val bounds = metrics.bounds
            val w = bounds.width() - insetsWidth
            val h = bounds.height() - insetsHeight
            screenSize = Point(w, h)
        } else {
            val disp = activity.windowManager.defaultDisplay

            disp.getSize(Point())
            screenSize = Point()
            disp.getSize(screenSize)
        }

        return screenSize
    }

    @Suppress("DEPRECATION")
    fun isEpisodeViewed(episode: Episode, viewedEpisodeList: List<ViewedEpisode>): Boolean {
        // A local viewed record takes priority; otherwise the episode's own isViewed value
        // decides.
        val viewdEpisode = viewedEpisodeList.firstOrNull { it.episodeId == episode.episodeId }
        val isViewed = viewdEpisode != null
        if (!isViewed) {
            return EnumUtils.fromValue(episode.isViewed, ViewedFlag.values()) == ViewedFlag.VIEWED
        }
        return isViewed
    }

    fun shouldHideComic(
        hiddenIds: Array<Int>?,
        comicDetail: ComicDetail,
        viewedEpisodeList: List<EpisodeItem>
    ): Boolean {
        // Passing true keeps trial reads in the check, so a comic whose only read was a trial is
        // still shown.
        if (isComicViewed(comicDetail, viewedEpisodeList, true)) {
            // 閲覧済みの場合は必ず表示する
            return false
        }

        // A null hiddenIds hides nothing.
        if (hiddenIds != null && hiddenIds.contains(comicDetail.comicId)) {
            // 非表示設定に含まれる
            return true
        }

        return false
    }

    fun shouldHideEpisode(
        episodeHiddenIds: Array<Int>?,
        onceShownId: Int?,
        episode: Episode,
        viewedEpisodeList: List<ViewedEpisode>
    ): Boolean {
        if (getViewedVisibility(episode, viewedEpisodeList) == View.VISIBLE) {
            return false
        }

        // Null id arguments count as not hidden; an unviewed episode is hidden when it is listed
        // in episodeHiddenIds or equals onceShownId.
        val isContainInHiddenIds = episodeHiddenIds?.contains(episode.episodeId) ?: false
        val hidesTemporary = onceShownId?.equals(episode.episodeId) ?: false

        return isContainInHiddenIds || hidesTemporary
    }

    @Suppress("DEPRECATION")
    fun isComicViewed(
        comicDetail: ComicDetail,
        episodeList: List<EpisodeItem>,
        includeHiddenEpisode: Boolean
    ): Boolean {
        // When includeHiddenEpisode is false, trial reads do not count as viewed.
        val targetList = if (includeHiddenEpisode) {
            episodeList
        } else {
            episodeList.filter { !it.isTrial }
        }

        // Any episode with the same comicId marks the comic viewed; with no match, the comic's own
        // isViewed state decides.
        val viewdEpisode = targetList.firstOrNull { it.comicId == comicDetail.comicId }
        val isViewed = viewdEpisode != null
        if (!isViewed) {
            return EnumUtils.fromValue(comicDetail.isViewed, ViewedState.values()) == ViewedState.VIEWED
        }
        return isViewed
    }

    @Suppress("DEPRECATION")
    fun getViewedVisibility(episode: Episode, viewedEpisodeList: List<ViewedEpisode>): Int {
        val isViewed = isEpisodeViewed(episode, viewedEpisodeList)
        return if (isViewed) View.VISIBLE else View.GONE
    }

    fun setBackgroundTint(@ColorRes colorId: Int, view: View) {
        ViewCompat.setBackgroundTintList(
            view,
            ColorStateList.valueOf(ContextCompat.getColor(view.context, colorId))
        )
    }

    fun setImageTint(view: ImageView, @ColorRes colorId: Int){
        val color = ContextCompat.getColor(view.context, colorId);
        view.setColorFilter(color)
    }

    /**
     * Sets the tag before loading so BitmapDisplayCallback can drop results meant for an earlier
     * url; the bitmap is unscrambled when cacheId is not null.
     */
    fun loadImageWithCache(view: ImageView, url: String, cacheId: Long?, onSuccess: (()->Unit)? = null, onError: (()->Unit)? = null){
        view.tag = url
        ImageCache.load(
            view.context,
            url,
            { _: String, bitmap: Bitmap -> bitmapApplier(view, url, cacheId, bitmap) },
            onFailure = onError,
            onSuccess = onSuccess
        )
    }

    /**
     * Works like loadImageWithCache but clears the current image first; onError and onSuccess come
     * in the opposite order, so positional callers must match.
     */
    fun loadImageWithoutCache(view: ImageView, url: String, cacheId: Long?, onError: (()->Unit)? = null, onSuccess: (()->Unit)? = null){
        view.tag = url
        view.setImageBitmap(null)
        ImageCache.load(
            view.context,
            url,
            { _: String, bitmap: Bitmap -> bitmapApplier(view, url, cacheId, bitmap) },
            onFailure = onError,
            onSuccess = onSuccess
        )
    }

    fun loadImage(
        owner: LifecycleOwner,
        view: ImageView?,
        url: String,
        needShowPlaceholder: Boolean = true,
        forceLoad: Boolean = true,
        clearImageView: Boolean = true,
        onSuccess: ((Size) -> Unit)? = null
    ) {
        if (view == null) {
            return
        }

        // 前に取得済みの場合はそのサイズを使用する
        if (!forceLoad && view.tag == url) {
            // With forceLoad false and the same url already set, the size of the existing bitmap
            // is reported and nothing is loaded; if the drawable is not a bitmap, loading goes
            // ahead.
            val drawable = view.drawable as? BitmapDrawable?
            drawable?.bitmap?.let { bitmap ->
                val size = Size(bitmap.width, bitmap.height)
                onSuccess?.invoke(size)
                return
            }
        }

        // Shadows the bitmapApplier property: the result is applied through SetBitmapTask in the
        // owner's lifecycle scope, with no unscrambling.
        val bitmapApplier = { _: String, bitmap: Bitmap ->
            owner.lifecycleScope.launch {
                SetBitmapTask(view, url, bitmap, onSuccess).execute()
            }
            Unit
        }

        view.tag = url

        if (clearImageView) {
            view.setImageBitmap(null)
        }

        // The placeholder replaces the cleared image until SetBitmapTask sets the bitmap.
        if (needShowPlaceholder) {
            val drawable =
                ResourcesCompat.getDrawable(view.resources, R.color.commonThumbBg, null)
            view.setImageDrawable(drawable)
        }

        var imageViewSize: Pair<Int, Int>? = null
        // Only explicit positive sizes bound the load; wrap_content and match_parent are negative
        // constants, so a view using either passes null as sizeMax.
        if (view.layoutParams.width > 0 && view.layoutParams.height > 0) {
            imageViewSize = Pair(view.layoutParams.width, view.layoutParams.height)
        }

        val context = view.context
        // With an empty url the tag and placeholder are still set, but no load starts.
        if (url.isNotEmpty()) {
            ImageCache.load(context, url, bitmapApplier, sizeMax = imageViewSize)
        }
    }

    fun setOnClickAction(view: View, action: () -> Unit) {
        view.setOnClickListener(ClickDispatcher(action))
    }
}
