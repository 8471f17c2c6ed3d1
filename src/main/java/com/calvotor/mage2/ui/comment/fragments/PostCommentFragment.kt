/*
 * Lets the user write a comment on an episode and post it after a confirmation dialog. When the
 * view is created it gets a CommentViewModel from a shared owner and fills in the poster's icon,
 * nickname and notice texts from the episode's post info. It also adds a text watcher that keeps
 * the counter and the post button in step with the 280-character limit. Tapping post opens
 * PostCommentConfirmDialog with the cached icon, name and text. A yes from that dialog comes back
 * through the child fragment manager, starts postComment, reports completion and pops the activity
 * back stack, while leaving with text entered goes through PostCommentBackConfirmDialog.
 */
package com.calvotor.mage2.ui.comment.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.core.common.util.ImageLoader
import base.app.core.ui.activity.ToolbarButtonType
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentPostCommentBinding
import com.calvotor.mage2.ui.common.dialog.PostCommentBackConfirmDialog
import com.calvotor.mage2.ui.common.dialog.PostCommentConfirmDialog
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase.FragmentType
import app.settings.ProfileFragment
import com.calvotor.mage2.viewmodels.CommentViewModel

class PostCommentFragment : CommentFragmentBase() {
    override val isShowBottomNavigation: Boolean = false
    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.CLOSE
    override val fragmentType: FragmentType = FragmentType.MODAL
    private val KEY_TITLE_ID = "title_id"
    private val KEY_EPISODE_ID = "episode_id"

    /**
     * Read once on first use; with no arguments bundle, or no value under the key, the id is 0 and
     * is passed on as is.
     */
    private val episodeId by lazy {
        this.arguments?.getInt(KEY_EPISODE_ID) ?: 0
    }

    private val titleId by lazy {
        this.arguments?.getInt(KEY_TITLE_ID) ?: 0
    }

    /**
     * Cached from the post info response for the confirm dialog; they stay null until a response
     * carries them, and the dialog then gets null strings.
     */
    private var iconUrl: String? = null
    private var name: String? = null
    private var _binding: FragmentPostCommentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: CommentViewModel

    /**
     * Always reports the back press as handled. With non-blank text it asks for confirmation,
     * whose answer arrives through the requestKeyBackConfirmDialog listener; otherwise it falls
     * back to the base handling.
     */
    override fun onBack(): Boolean {
        if (isComment()) {
            PostCommentBackConfirmDialog().show(childFragmentManager, this::class.java.simpleName)
        } else {
            super.onBack()
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Mirrors onBack for the close button, but leaves through activityInteraction directly and
     * returns false.
     */
    override fun onToolbarClose(toolBarButtonType: ToolbarButtonType): Boolean {

        if (isComment()) {
            PostCommentBackConfirmDialog().show(childFragmentManager, this::class.java.simpleName)
        } else {
            activityInteraction?.onBack()
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPostCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model lives in the store from getOrCreateOwner rather than in this fragment, so
        // other comment screens share it; the factory is used only when that store has no
        // CommentViewModel yet.
        viewModel = ViewModelProvider(
            CommentViewModel.getOrCreateOwner(),
            CommentViewModel.Factory()
        )[CommentViewModel::class.java]

        // ユーザ情報、注意事項
        viewModel.getEpisodeCommentPostInfo(episodeId).observe(viewLifecycleOwner) { resource ->
            val response = resource.data ?: return@observe

            // A resource without data was dropped by the early return above, leaving earlier
            // content on screen; a null icon or nickname likewise leaves its view and cached field
            // untouched.
            val profileIcon = response.profileIconImageUrl
            if (profileIcon != null) {
                ImageLoader.loadImage(
                    viewLifecycleOwner,
                    binding.postCommentProfileIcon.iconImage,
                    profileIcon
                )

                iconUrl = profileIcon
            }

            val nickname = response.nickname
            if (nickname != null) {
                binding.postCommentName.text = nickname
                name = nickname
            }

            // 名前の遷移可能条件
            // 0: 遷移不可
            // 1: 遷移可能
            if (response.enableTransitionProfile == 1) {
                // Only the value 1 shows the name-change link and arrow; every other value, not
                // just 0, hides both.
                binding.postCommentChangeName.visibility = View.VISIBLE
                binding.postCommentArrowRight.visibility = View.VISIBLE
            } else {
                binding.postCommentChangeName.visibility = View.GONE
                binding.postCommentArrowRight.visibility = View.GONE
            }

            binding.postCommentAnnounceTitle.text = response.postAttentionMessage.header
            binding.postCommentAnnounce1.text = response.postAttentionMessage.mainBody
            binding.postCommentAnnounce2.text = response.postAttentionMessage.subBody
        }

        val postCommentText = binding.postCommentText
        postCommentText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            // Runs after every edit. With 281 characters the counter shows 281 of 280, the button
            // is disabled with the disabled tint, and both counter texts turn the over-limit
            // colour. With 0 characters the button is also disabled, but the text keeps the
            // default colour.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.postCommentCount.text =
                    getString(R.string.post_comment_count).format(length, 280)

                // Length alone decides, so whitespace-only text of 1 to 280 characters enables the
                // button; the click handler then rejects it as blank.
                if (length in 1..280) {
                    binding.postCommentButton.isEnabled = true
                    ViewCompat.setBackgroundTintList(
                        binding.postCommentButton,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                binding.postCommentButton.context,
                                R.color.commonDefaultButtonBg
                            )
                        )
                    )
                } else {
                    binding.postCommentButton.isEnabled = false
                    ViewCompat.setBackgroundTintList(
                        binding.postCommentButton,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                binding.postCommentButton.context,
                                R.color.commonDefaultDisableButtonBg
                            )
                        )
                    )
                }

                val textColor = if (length > 280) {
                    ResourcesCompat.getColor(
                        resources,
                        R.color.postCommentTextCountOver,
                        null
                    )
                } else {
                    ResourcesCompat.getColor(resources, R.color.defaultTextBlack, null)
                }
                binding.postCommentCount.setTextColor(textColor)
                binding.postCommentCountText.setTextColor(textColor)
            }
        })
        // The watcher fires only on changes, so the counter is seeded with 0 of 280 for the empty
        // field.
        binding.postCommentCount.text = getString(R.string.post_comment_count).format(0, 280)

        // Shown only when enableTransitionProfile is 1; pushes a new ProfileFragment through the
        // host activity and logs the tap.
        binding.postCommentChangeName.setOnClickListener {
            activityInteraction?.nextFragment(ProfileFragment())
            sendEventForMeasurement(MeasurementEvent.COMMENT_INPUT_CLICK_NAME_CHANGE)
        }

        binding.postCommentButton.setOnClickListener {

            val comment = binding.postCommentText.text.toString()

            if (comment.isBlank()) {
                return@setOnClickListener
            }

            val iconUrl = iconUrl
            val name = name
            // The dialog gets the icon, name and text under iconUrl, name and comment, and answers
            // under requestKeyConfirmDialog below.
            PostCommentConfirmDialog().apply {
                arguments = Bundle().apply {
                    putString("iconUrl", iconUrl)
                    putString("name", name)
                    putString("comment", comment)
                }
                show(this@PostCommentFragment.childFragmentManager, PostCommentFragment::class.java.simpleName)
            }

            sendScreenViewForMeasurement(MeasurementScreen.COMMENT_INPUT_CHECK)
            sendEventForMeasurement(
                MeasurementEvent.COMMENT_INPUT_CLICK_POST,
                mapOf("title" to titleId)
            )
        }

        // 確認ダイアログのリスナー
        childFragmentManager.setFragmentResultListener(
            "requestKeyConfirmDialog",
            viewLifecycleOwner
        ) { _, result ->
            when {
                // Tied to viewLifecycleOwner, so results arrive only while the view is at least
                // started. A yes carries the text to post, and without a string under that key
                // nothing is posted.
                result.containsKey("resultKeyYes") -> {
                    val comment = result.getString("resultKeyYes") ?: return@setFragmentResultListener

                    // Posts the text returned by the dialog, not the field's current content. Each
                    // emission sets completedPostComment on this fragment's own fragment manager
                    // and then pops the activity's back stack.
                    viewModel.postComment(
                        episodeId,
                        comment,
                    ).observe(viewLifecycleOwner) {

                        setFragmentResult(
                            "completedPostComment",
                            bundleOf(
                                "resultKeyNo" to "",
                            )
                        )
                        requireActivity().supportFragmentManager.popBackStack()
                    }

                    // Logged as soon as the post starts, before the request answers.
                    sendEventForMeasurement(
                        MeasurementEvent.COMMENT_INPUT_CHECK_CLICK_POST,
                        mapOf("title" to titleId)
                    )
                }
                result.containsKey("resultKeyNo") -> {
                    sendEventForMeasurement(MeasurementEvent.COMMENT_INPUT_CHECK_CLICK_MOD)
                }
                else -> Unit
            }
        }

        childFragmentManager.setFragmentResultListener(
            "requestKeyBackConfirmDialog",
            viewLifecycleOwner
        ) { _, result ->
            when {
                // A confirmed leave goes back through the host activity; a continue answer only
                // logs and keeps the typed text.
                result.containsKey("resultKeyYes") -> {
                    activityInteraction?.onBack()
                    sendEventForMeasurement(MeasurementEvent.COMMENT_CANCEL_CLICK_YES)
                }
                result.containsKey("resultKeyNo") -> {
                    sendEventForMeasurement(MeasurementEvent.COMMENT_CANCEL_CLICK_CONTINUE)
                }
                else -> Unit
            }
        }
        sendScreenViewForMeasurement(MeasurementScreen.COMMENT_INPUT)
    }

    /**
     * コメントがある状態かを確認する。
     */
    private fun isComment(): Boolean {
        // Whitespace-only text counts as no comment, so leaving then skips the confirmation.
        return !binding.postCommentText.text.isNullOrBlank()
    }

    companion object
}
