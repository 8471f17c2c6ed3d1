/*
 * Builds a confirmation dialog for buying a number of episodes with points. Display values are
 * read lazily from the arguments, and the inflated binding is filled with the thumbnail, title,
 * author and the point view. Both the point view's buy action and Cancel report back through
 * notifyResultToTarget together with the confirm id. The binding is valid only between
 * onCreateDialog and onDestroyView.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewTreeObserver
import app.core.common.util.ImageLoader
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogEpisodeEvdaNorBinding

class EpisodeEvdaNorDialog : BuyDialog() {

    private var bindingRef: DialogEpisodeEvdaNorBinding? = null
    /**
     * Throws NullPointerException if used outside that window.
     */
    private val binding get() = bindingRef!!

    private val title by lazy { arguments?.getString(KEY_TITLE) ?: "" }
    private val author by lazy { arguments?.getString(KEY_AUTHOR) ?: "" }
    private val thumbnailUrl by lazy { arguments?.getString(KEY_THUMBNAIL) ?: "" }
    /**
     * getInt already yields 0 for a missing key, so the fallback applies only when arguments is
     * null.
     */
    private val currentPoint by lazy { arguments?.getInt(KEY_CURRENT_POINT) ?: 0 }
    private val price by lazy { arguments?.getInt(KEY_PRICE) ?: 0 }
    private val episodeCount by lazy { arguments?.getInt(KEY_EPISODE_COUNT) ?: 0 }
    private val pointBackText by lazy { arguments?.getString(KEY_POINT_BACK_TEXT) ?: "" }
    /**
     * These two stay nullable and are passed unchanged to the balloon.
     */
    private val pointSaleText: String? by lazy { arguments?.getString(KEY_POINT_SALE_TEXT) }
    private val pointSaleFinishDate: String? by lazy { arguments?.getString(KEY_POINT_SALE_FINISH_DATE) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The id is echoed with every result so the receiver can match it to its request; it is 0
        // when absent.
        val confirmId = arguments?.getLong("confirm_id", 0L) ?: 0L

        bindingRef = DialogEpisodeEvdaNorBinding.inflate(layoutInflater, null, false)

        // サムネイル
        ImageLoader.loadImage(binding.evdaNorDialogThumbnail, thumbnailUrl)
        // タイトル
        binding.evdaNorDialogTitleName.text = title
        // 著者名
        binding.evdaNorDialogTitleAuthor.text = author
        // 保有ポイント
        with(binding.dialogPointView) {
            // Buying dismisses first, then reports POINT.
            configureForEvdaNor(
                price = price,
                currentPoint = currentPoint,
                bulkCount = episodeCount,
                pointBackText = pointBackText,
                buyAction = {
                    safeDismiss()
                    notifyResultToTarget(confirmId, BuyResult.POINT)
                }
            )
            // The special offer balloon is shown only when hasNeedBuyPoint() returns false.
            if(!hasNeedBuyPoint()) {
                showSpecialOfferBalloon(pointSaleText, pointSaleFinishDate)
            }
        }
        // ボタンを中央寄せにする
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // One-shot: centering needs the button bar laid out, and the listener removes itself
            // so it runs only once.
            override fun onGlobalLayout() {
                centeringInternalButtonLayout()
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Only a negative button is added; buying happens through the point view.
        return instantiateDialogBuilder(context).apply {
            setView(binding.root)
            setNegativeButton(R.string.common_dialog_cancel) { _, _ ->
                notifyResultToTarget(confirmId, BuyResult.CANCEL)
            }
        }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the views are not held after destruction.
        bindingRef = null
    }


    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_AUTHOR = "author"
        private const val KEY_THUMBNAIL = "thumbnail"
        private const val KEY_CURRENT_POINT = "current_point"
        private const val KEY_PRICE = "price"
        private const val KEY_EPISODE_COUNT = "episode_count"
        private const val KEY_POINT_BACK_TEXT = "point_back_text"
        private const val KEY_POINT_SALE_TEXT = "point_sale_text"
        private const val KEY_POINT_SALE_FINISH_DATE = "point_sale_finish_date"
    }
}
