/*
 * Shows the top of a title-detail screen: header image, update-cycle lines, support and favorite
 * icons with counts, introduction text with a fold toggle, genre chips, up to two notices and the
 * next-episode button. setUp binds the view's children and subscribes to the view model, and every
 * observer then writes straight into the binding. The setOn* methods only attach click listeners
 * and use the binding, so they need setUp to have run first. Taps on the support and favorite
 * icons set flags, and later view-model events read those flags to decide whether to play the icon
 * animations.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.facebook.appevents.EnumUtils
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.TitleDetailTopBinding
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.viewmodels.TitleDetailViewModel
import app.core.common.domain.entity.FavoriteStatus
import mage.app.common.model.enums.PublishCategory
import app.core.common.domain.entity.SupportStatus
import mage.app.common.ui.animation.AnimationMarker
import app.core.common.util.ImageLoader
import app.core.common.util.ImageLoader.ClickListenerWrapper
import java.text.NumberFormat

class TitleDetailTopContentsLayout : ConstraintLayout {
    private var _binding: TitleDetailTopBinding? = null
    /**
     * Throws until setUp has assigned _binding, so any member that reaches binding or
     * episodeIntroduction needs setUp to have run first.
     */
    private val binding get() = _binding!!
    private val episodeIntroduction get() = binding.episodeIntroduction
    /**
     * Becomes true on the first support tap and gates startSupportIconAnimation when
     * supportDialogClosed emits; nothing here sets it back to false.
     */
    private var isSupportAnimationAllowed = false
    private var isFavoriteAnimationAllowed = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Clicking the introduction area flips foldOpened, and the fold listener then restyles the
     * toggle. Opened hides the gradation and shows the up arrow with the close text; folded shows
     * the gradation and the down arrow with the see-more text.
     */
    fun setOnIntroductionClicked() {
        episodeIntroduction.titleDetailIntroductionArea.setOnClickListener {
            episodeIntroduction.titleDetailIntroductionText.foldOpened = !episodeIntroduction.titleDetailIntroductionText.foldOpened
        }
        episodeIntroduction.titleDetailIntroductionText.setFoldChangeListener {
            if (it) {
                episodeIntroduction.introTextGradation.visibility = View.GONE
                episodeIntroduction.titleDetailIntroToggleButton.setBackgroundResource(R.drawable.icon_arrow_gray_up_10px)
                episodeIntroduction.textForAllowIcon.text = resources.getString(R.string.title_detail_fold_close)
            } else {
                episodeIntroduction.introTextGradation.visibility = View.VISIBLE
                episodeIntroduction.titleDetailIntroToggleButton.setBackgroundResource(R.drawable.icon_arrow_gray_down_10px)
                episodeIntroduction.textForAllowIcon.text = resources.getString(R.string.title_detail_see_more_text)
            }
        }
        // The toggle button is only shown while the text reports that it can fold.
        episodeIntroduction.titleDetailIntroductionText.setFoldEnabledListener {
            episodeIntroduction.titleDetailIntroToggleButton.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Converts the callback to the adapter's nullable-id form and drops clicks whose id is null.
     * The callback is stored on the adapter present at call time. initGenreRecyclerView installs a
     * fresh adapter on each primary-data emission, so a callback set before that emission does not
     * carry over.
     */
    fun setOnGenreClicked(callback: ((genreId: Int, genreName: String) -> Unit)?) {
        (episodeIntroduction.titleDetailTagRecyclerView.adapter as? TitleGenreRecyclerViewAdapter)?.onGenreClicked =
            callback?.let { cb -> { id: Int?, name: String -> if (id != null) cb(id, name) } }
    }

    fun setOnAuthorClicked(callback: (() -> Unit)?) {
        episodeIntroduction.titleDetailAuthor.setOnClickListener(ClickListenerWrapper { callback?.invoke() })
    }

    fun setOnPointPresentShowEpisodeClicked(callback: (() -> Unit)?) {
        binding.pointPresentEpisodeShowButton.setOnClickListener(ClickListenerWrapper { callback?.invoke() })
    }

    /**
     * The callback runs before the flag is set, and the flag then allows the animation on the
     * following favoriteSwitched emission.
     */
    fun setOnFavoriteButtonClicked(callback: (() -> Unit)?) {
        binding.animationFavoriteIcon.setOnClickListener(ClickListenerWrapper {
            callback?.invoke()
            isFavoriteAnimationAllowed = true
        })
    }

    fun setOnSupportButtonClicked(callback: (() -> Unit)?) {
        binding.animationSupportIcon.setOnClickListener(ClickListenerWrapper {
            callback?.invoke()
            isSupportAnimationAllowed = true
        })
    }

    fun setOnNoticeAreaClicked(callback: (() -> Unit)?) {
        binding.noticeLayoutContainer.setOnClickListener(ClickListenerWrapper { callback?.invoke() })
    }

    fun setOnReadNextEpisodeButtonClicked(callback: (() -> Unit)?) {
        binding.nextEpisodeButton.setOnClickListener(ClickListenerWrapper { callback?.invoke() })
    }

    /**
     * Blank or null input leaves the existing text untouched. Otherwise the text is the localized
     * prefix followed by the value, with no separator added.
     */
    private fun setNewEpisodeUpdateCycleText(text: String?) {
        if (text.isNullOrBlank()) {
            return
        }

        val cycleText = resources.getString(R.string.title_detail_new_episode_update) + text
        binding.newEpisodeUpdateCycleValue.text = cycleText

    }
    private fun setFreeEpisodeUpdateCycleText(text: String?) {
        if (text.isNullOrBlank()) {
            return
        }

        val cycleText = resources.getString(R.string.title_detail_free_episode_update) + text
        binding.freeEpisodeUpdateCycleValue.text = cycleText

    }
    /**
     * Chooses text by the enum's declaration position rather than its code. Position 1 gives the
     * completion string, 2 the reading-out string, and any other position clears the new-episode
     * line to "".
     */
    private fun setUpdateCycleByPublishCategory(publishCategory: PublishCategory) {
        binding.newEpisodeUpdateCycleValue.text = when (publishCategory.ordinal) {
            1 -> resources.getString(R.string.title_detail_publish_category_text_completion)
            2 -> resources.getString(R.string.title_detail_publish_category_text_reading_out)
            else -> ""
        }
        if (binding.newEpisodeUpdateCycleValue.text.isEmpty()) {
            return
        }
    }

    /**
     * 設定の変更を検知して実際の表示に反映する
     */
    fun setUp(lifecycleOwner: LifecycleOwner, viewModel: TitleDetailViewModel) {
        // Binds to children that already exist inside this layout, so it must run after inflation.
        _binding = TitleDetailTopBinding.bind(this)
        configureWithViewModel(lifecycleOwner, viewModel)
    }

    private fun configureWithViewModel(lifecycleOwner: LifecycleOwner, viewModel: TitleDetailViewModel) {
        val viewModelOneEvent = viewModel
        val owner = lifecycleOwner
        // Each title emission reloads the banner and rewrites texts and visibilities, so repeated
        // emissions simply overwrite the previous state.
        LiveDataExtensions.observeNonNull(viewModelOneEvent.title, owner) { viewData ->
            ImageLoader.loadImage(lifecycleOwner, binding.titleDetailHeaderImage, viewData.bannerImageUrl, isCircle = false)
            // The publish-category text is used only when both cycle texts are blank. Example:
            // free "Monday" and new null skips this branch, sets the free line to prefix+"Monday"
            // and leaves the new-episode text as it was.
            if (viewData.freeEpisodeUpdateCycleText.isNullOrBlank() && viewData.newEpisodeUpdateCycleText.isNullOrBlank()) {
                setUpdateCycleByPublishCategory(EnumUtils.fromCode(viewData.publishCategory, PublishCategory.values()))
            } else {
                setFreeEpisodeUpdateCycleText(viewData.freeEpisodeUpdateCycleText)
                setNewEpisodeUpdateCycleText(viewData.newEpisodeUpdateCycleText)
            }

            // Visibility of the free line follows only its own text, whichever branch above ran.
            if (viewData.freeEpisodeUpdateCycleText.isNullOrBlank()) {
                binding.freeEpisodeUpdateCycleValue.visibility = View.GONE
            } else {
                binding.freeEpisodeUpdateCycleValue.visibility = View.VISIBLE
            }

            //支援 (0 = INVISIBLE)
            binding.animationSupportIcon.visibility = if (viewData.supportDisplay == 0) View.GONE else View.VISIBLE
            // Support uses GONE and frees its space, while favorite below uses INVISIBLE and keeps
            // its space in the layout.
            binding.supportCountArea.visibility = if (viewData.supportDisplay == 0) View.GONE else View.VISIBLE

            //お気に入り (0 = INVISIBLE)
            binding.animationFavoriteIcon.visibility = if (viewData.favoriteDisplay == 0) View.INVISIBLE else View.VISIBLE
            binding.favoriteCountArea.visibility = if (viewData.favoriteDisplay == 0) View.INVISIBLE else View.VISIBLE

            episodeIntroduction.titleDetailTitleName.text = viewData.titleName
            episodeIntroduction.titleDetailAuthor.text = viewData.authorText
            episodeIntroduction.titleDetailIntroductionText.text = viewData.introductionText
        }

        // The Pair's second value decides whether the status is applied. When it is false the
        // support icon frame is left unchanged.
        LiveDataExtensions.observeNonNull(viewModelOneEvent.supportStatusData, owner) { viewData ->
            if (viewData.second) {
                onSupportIconApply(viewData.first == SupportStatus.APPLIED)
            }
        }

        // Sets the favorite icon to a resting frame without playing; animation comes only from
        // favoriteSwitched.
        LiveDataExtensions.observeNonNull(viewModelOneEvent.favoriteStatusData, owner) { status ->
            onFavoriteIconApply(status == FavoriteStatus.FAVORITE)
        }

        // Formats with the default locale's grouping, so 12345 shows as "12,345" in an English
        // locale.
        LiveDataExtensions.observeNonNull(viewModelOneEvent.favoriteScore, owner) { score ->
            binding.favoriteCountText.text = NumberFormat.getNumberInstance().format(score)
        }

        LiveDataExtensions.observeNonNull(viewModelOneEvent.supportScore, owner) { score ->
            binding.supportCountText.text = NumberFormat.getNumberInstance().format(score)
        }

        // The emitted value is ignored. Only the tap flag decides whether the support animation
        // plays.
        LiveDataExtensions.observeNonNull(viewModelOneEvent.supportDialogClosed, owner) {
            if (isSupportAnimationAllowed) {
                startSupportIconAnimation()
            }
        }

         // The emitted Boolean picks the on or off segment of the favorite animation.
         LiveDataExtensions.observeNonNull(viewModelOneEvent.favoriteSwitched, owner) {
             if (isFavoriteAnimationAllowed) {
                 startFavoriteIconAnimation(it)
             }
        }

        // first is the main label; a null or blank second hides the detail label instead of
        // showing empty text.
        LiveDataExtensions.observeNonNull(viewModelOneEvent.nextEpisodeButtonText, owner) {
            binding.nextEpisodeButtonLabel.text = it.first
            if (it.second.isNullOrBlank()) {
                binding.nextEpisodeButtonDetailLabel.visibility = View.GONE
            } else {
                binding.nextEpisodeButtonDetailLabel.text = it.second
                binding.nextEpisodeButtonDetailLabel.visibility = View.VISIBLE
            }
        }

        LiveDataExtensions.observeNonNull(viewModelOneEvent.episodeList, owner) { viewData ->
            val currentPoint = viewData.firstOrNull { it.bonusPoint > 0}
            binding.pointPresentEpisodeShowButton.visibility = if (currentPoint != null) View.VISIBLE else View.GONE
            binding.nextEpisodeButton.visibility = if(viewData.isEmpty()) View.GONE else View.VISIBLE
        }

        // Genres and notices are rebuilt together on each primary-data emission.
        LiveDataExtensions.observeNonNull(viewModelOneEvent.mediatorPrimaryData, owner) { primaryData ->
            initGenreRecyclerView(generateGenreList(primaryData))
            setupNoticeArea(viewModel)
        }

        episodeIntroduction.titleDetailIntroductionText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A null enableToFold counts as not foldable, which hides the gradation and toggle
                // group.
                val isEnabledFold = episodeIntroduction.titleDetailIntroductionText.enableToFold ?: false
                episodeIntroduction.introGradationToggleGroup.visibility =if (isEnabledFold) View.VISIBLE else View.GONE
                // Returning here keeps the listener attached, so later layout passes recheck once
                // text arrives.
                if (episodeIntroduction.titleDetailIntroductionText.text.isNullOrEmpty()) {
                    return
                }
                episodeIntroduction.introTextGradation.bringToFront()
                // The listener removes itself, so the fold check runs until the first layout
                // pass after setUp that has introduction text.
                episodeIntroduction.titleDetailIntroductionText.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun generateGenreList(primaryData: TitleDetailViewModel.TitleDetailPrimaryData): MutableList<Genre> {
        // Copies the list so the added genre does not change primaryData's own list.
        val modifiableGenreList = primaryData.genreList.toMutableList()
        // 1 = ORIGINAL
        if (primaryData.title.magazineCategory == 1) {
            val originalGenre = Genre(1, resources.getString(R.string.mage_original))
            // Index 0 puts the original genre first among the chips.
            modifiableGenreList.add(0, originalGenre)
        }
        return modifiableGenreList
    }

    private fun initGenreRecyclerView(genreList: List<Genre>) {
        val genreRV = episodeIntroduction.titleDetailTagRecyclerView
        genreRV.adapter = TitleGenreRecyclerViewAdapter(genreList)
        // Chips flow left to right and wrap onto new rows, stretching items in each row.
        val flexBox = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP).apply { alignItems = AlignItems.STRETCH }
        genreRV.layoutManager = flexBox
        // The int focusable property exists only from API 26 (O), so older versions use the
        // Boolean setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            genreRV.isFocusable = false
        } else {
            genreRV.focusable = View.NOT_FOCUSABLE
        }
        genreRV.visibility = View.VISIBLE
    }

    private fun setupNoticeArea(viewModel: TitleDetailViewModel) {
        // A null list changes nothing, so the container keeps whatever visibility it had before.
        viewModel.getNoticeList()?.let {
            when (it.size) {
                0 -> {
                    binding.noticeLayoutContainer.visibility = View.GONE
                }
                1 -> {
                    binding.noticeLayoutContainer.visibility = View.VISIBLE
                    binding.noticeSecondArea.visibility = View.GONE
                    applyNoticeData(it[0], binding.noticeFirstBadge, binding.noticeFirstText)
                }
                else -> {
                    binding.noticeLayoutContainer.visibility = View.VISIBLE
                    binding.noticeSecondArea.visibility = View.VISIBLE

                    val paramsList = listOf(
                            Pair(binding.noticeFirstBadge, binding.noticeFirstText),
                            Pair(binding.noticeSecondBadge, binding.noticeSecondText)
                    )
                    for (index in paramsList.indices) {
                        val badgeView = paramsList[index].first
                        val textView = paramsList[index].second
                        applyNoticeData(it[index], badgeView, textView)
                    }
                }
            }
        }
    }

    /**
     * Badge text, background and notice colour come from resource ids in the data. The typeface is
     * sans-serif, bold or normal depending on styleBold.
     */
    private fun applyNoticeData(emphasisConfig: TitleDetailViewModel.NoticeListData, badgeView: TextView , textView: TextView) {
        badgeView.apply {
            text = resources.getString(emphasisConfig.badgeTextResource)
            setBackgroundResource(emphasisConfig.badgeBgResource)
        }
        textView.apply {
            setTextColor(ContextCompat.getColor(context, emphasisConfig.noticeTextColor))
            text = emphasisConfig.noticeText
            typeface = Typeface.create(Typeface.SANS_SERIF, if (emphasisConfig.styleBold) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Plays the segment between the two named markers of the support raw animation.
     */
    private fun startSupportIconAnimation() {
        val supportAnimation = AnimationMarker(R.raw.support_on, "support_start", "support_end")
        binding.animationSupportIcon.run {
            setMinAndMaxFrame(supportAnimation.startMaker, supportAnimation.endMaker, false)
            playAnimation()
        }
    }

    private fun startFavoriteIconAnimation(isFavorite: Boolean) {
        val favAnimation = if (isFavorite) {
            AnimationMarker(R.raw.fav_animation, "fav_on_start", "fav_on_end")
        } else {
            AnimationMarker(R.raw.fav_animation, "fav_off_start", "fav_off_end")
        }
        binding.animationFavoriteIcon.run {
            setMinAndMaxFrame(favAnimation.startMaker, favAnimation.endMaker, false)
            playAnimation()
        }
    }

    /**
     * Giving the same marker as min and max pins the icon to one frame without animating. Applied
     * rests at "support_end", otherwise at "support_start".
     */
    private fun onSupportIconApply(isActive: Boolean) {
        val favAnimation = if (isActive) {
            AnimationMarker(R.raw.support_on, "support_end", "support_end")
        } else {
            AnimationMarker(R.raw.support_on, "support_start", "support_start")
        }
        binding.animationSupportIcon.setMinAndMaxFrame(favAnimation.startMaker, favAnimation.endMaker, false)
    }

    /**
     * Both states rest on an end marker, so the icon matches how the favorite animation last
     * finished.
     */
    private fun onFavoriteIconApply(isFavorite: Boolean) {
        val favAnimation = if (isFavorite) {
            AnimationMarker(R.raw.fav_animation, "fav_on_end", "fav_on_end")
        } else {
            AnimationMarker(R.raw.fav_animation, "fav_off_end", "fav_off_end")
        }
        binding.animationFavoriteIcon.setMinAndMaxFrame(favAnimation.startMaker, favAnimation.endMaker, false)
    }
}
