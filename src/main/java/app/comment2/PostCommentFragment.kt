/*
 * Shows the form for writing a comment on one episode. onCreateView inflates the layout, checks
 * that each required child view exists and builds the binding. onViewCreated then fetches post
 * info, keeps a live character counter, and wires the name-change and post buttons plus two dialog
 * result listeners. Leaving through back or the toolbar while the text is not blank opens a
 * confirmation dialog instead of leaving.
 */
package app.comment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.capi.LiveDataUtils
import app.comment.BaseFragment
import app.content2.EpisodeCommentPostInfoCoroutine
import app.content2.EpisodeResponseMapper
import app.dialog.BackConfirmDialogFragment
import app.state.NetworkManager
import androidx.core.widget.doAfterTextChanged
import com.calvotor.mage2.databinding.FragmentPostCommentBinding
import app.viewmodel.CommentListViewModel
import app.viewmodel.CommentListViewModelFactory
import com.kodansha.kmanga.R

class PostCommentFragment : BaseFragment() {
    override val layoutType: Int = 2

    override fun getMenuType(): Int = 3

    override fun canPostEmpty(): Boolean = false

    /**
     * Read once from the arguments on first access. requireArguments throws if the fragment has no
     * arguments, and getInt gives 0 when the key is absent.
     */
    val episodeId by lazy {
        requireArguments().getInt("episode_id")
    }

    val titleId by lazy {
        requireArguments().getInt("title_id")
    }

    private val toolbarTitle by lazy {
        // When no episode title is passed, the toolbar title falls back to an empty string.
        requireArguments().getString("episode_title", "")
    }

    private var _binding: FragmentPostCommentBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null.
     */
    val binding get() = _binding!!

    lateinit var viewModel: CommentListViewModel

    var pendingComment: String? = null

    var commentDraft: String? = null

    var postCommentSource: String? = null

    /** The poster's national flag, shown beside the name. */
    var nationalFlagText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_post_comment, container, false)
        // Look up every required child view; on the first missing one, leave the block and report its id
        var id = R.id.postCommentAnnounce1
        // The labeled do-while(false) runs once and works as an early-exit block. Any failed
        // lookup breaks out to the throw below, while success returns from inside.
        bind@ do {
            val postCommentAnnounce1 = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.postCommentAnnounce2
            val postCommentAnnounce2 = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.postCommentAnnounceTitle
            val postCommentAnnounceTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.postCommentArrowRight
            val postCommentArrowRight = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = R.id.postCommentButton
            val postCommentButton = ViewBindings.findChildViewById<Button>(view, id) ?: break@bind
            id = R.id.postCommentChangeName
            val postCommentChangeName = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.postCommentConstraintLayout
            // This view and the Space below are only checked for presence; their references are
            // not kept.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = R.id.postCommentCount
            val postCommentCount = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.postCommentCountText
            val postCommentCountText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.postCommentDivider
            val postCommentDivider = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            id = R.id.postCommentName
            val postCommentName = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.postCommentNameRightSpace
            ViewBindings.findChildViewById<Space>(view, id) ?: break@bind
            id = R.id.postCommentNationalFlag
            val postCommentNationalFlag = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.postCommentProfileIcon
            val postCommentProfileIcon = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            id = R.id.postCommentText
            val postCommentText = ViewBindings.findChildViewById<EditText>(view, id) ?: break@bind
            // The cast assumes the layout's root is a NestedScrollView.
            val root = view as NestedScrollView
            // The layout's binding holds every view above but the national flag, which is kept
            // beside it.
            _binding = FragmentPostCommentBinding.bind(root)
            nationalFlagText = postCommentNationalFlag
            return root
        } while (false)
        // Reached only through a break. At that point id still holds the last id tried, which is
        // the missing view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references once the view is gone, while the fragment
        // itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The owner comes from CommentListViewModel.viewModelStoreOwner() rather than this
        // fragment. The instance is therefore scoped to that owner, not to this fragment's
        // lifetime.
        viewModel = ViewModelProvider(CommentListViewModel.viewModelStoreOwner(), CommentListViewModelFactory())
            .get(CommentListViewModel::class.java)
        dialogHost()?.setTitle(toolbarTitle)
        // The post-info request is added to the view model's loading states, and its response is
        // handled by CommentResponseHandler variant 0.
        val postInfo = NetworkManager.request(EpisodeCommentPostInfoCoroutine(episodeId, null), EpisodeResponseMapper.commentPostInfo)
        viewModel.loadingStates.add(LiveDataUtils.toMediatorLiveData(postInfo))
        LiveDataUtils.observeResponse(postInfo, viewLifecycleOwner, CommentResponseHandler(this, 0))
        // The counter follows the text; the post button works for 1 to 280 characters.
        binding.postCommentText.doAfterTextChanged { text ->
            val length = text?.length ?: 0
            // For example, typing 5 characters formats the counter string with 5 and 280.
            binding.postCommentCount.text = String.format(getString(R.string.post_comment_count), length, 280)
            // An empty field (0) and text over the limit (281 or more) both disable posting.
            binding.postCommentButton.isEnabled = length in 1..280
        }
        // The counter is set once up front because doAfterTextChanged fires only after the text
        // changes.
        binding.postCommentCount.text = String.format(getString(R.string.post_comment_count), 0, 280)
        // Both buttons share CommentInputClickListener, and the second argument selects the
        // action: 0 for changing the name, 1 for posting.
        binding.postCommentChangeName.setOnClickListener(CommentInputClickListener(this, 0))
        binding.postCommentButton.setOnClickListener(CommentInputClickListener(this, 1))
        // Results are matched by request key. Each key gets its own CommentDialogResultListener
        // variant, bound to the view lifecycle.
        childFragmentManager.setFragmentResultListener("requestKeyConfirmDialog", viewLifecycleOwner, CommentDialogResultListener(this, 0))
        childFragmentManager.setFragmentResultListener("requestKeyBackConfirmDialog", viewLifecycleOwner, CommentDialogResultListener(this, 1))
        setUpScreen(60)
    }

    override fun onBackPressed() {
        val text = binding.postCommentText.text
        // Text made only of whitespace counts as blank, so it leaves without the confirmation
        // dialog.
        if (!text.isBlank()) {
            BackConfirmDialogFragment().show(childFragmentManager, PostCommentFragment::class.java.simpleName)
        } else {
            super.onBackPressed()
        }
    }

    override fun onToolBarButtonClicked(toolBarButtonType: Int): Boolean {
        val text = binding.postCommentText.text
        if (!text.isBlank()) {
            BackConfirmDialogFragment().show(childFragmentManager, PostCommentFragment::class.java.simpleName)
        } else {
            // With blank text this pops the activity's back stack directly. In both branches the
            // method returns false.
            requireActivity().supportFragmentManager.popBackStack()
        }
        return false
    }
}
