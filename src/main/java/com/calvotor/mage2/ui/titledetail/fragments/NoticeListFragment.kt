/*
 * Shows a title's notice list under a toolbar with a back button. The view binding exists only
 * between onCreateView and onDestroyView. onViewCreated sets the toolbar title, gets the
 * TitleDetailViewModel for the title id read from the arguments, and hands its noticeDataList to
 * NoticeListForTitleDetailAdapter. The ViewModel is stored under the owner returned by
 * TitleDetailViewModel.obtainOwner(titleId), so its lifetime follows that owner rather than this
 * fragment.
 */
package com.calvotor.mage2.ui.titledetail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentNoticeListForTitleDetailBinding
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.titledetail.views.NoticeListForTitleDetailAdapter
import com.calvotor.mage2.viewmodels.TitleDetailViewModel
import base.app.core.ui.activity.ToolbarButtonType

/**
 * 作品詳細：注意事項一覧
 */
class NoticeListFragment : CommonFragmentBase() {
    private var _binding: FragmentNoticeListForTitleDetailBinding? = null
    /**
     * Non-null accessor that is valid only while the view exists; it throws if used before
     * onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override val toolbarLeftSideButtonType = ToolbarButtonType.BACK

    private lateinit var viewModel: TitleDetailViewModel
    /**
     * Read lazily from the arguments. It falls back to -1 only when there are no arguments at all,
     * because a Bundle without the key makes getInt return 0.
     */
    private val titleId: Int by lazy { arguments?.getInt(KEY_TITLE_ID) ?: -1 }

    companion object {
        private const val KEY_TITLE_ID = "titleId"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View { // Inflate the layout for this fragment
        _binding = FragmentNoticeListForTitleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy reachable after its
        // view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.setToolbarTitle(getString(R.string.toolbar_title_notice_list_for_title_detail))

        // ViewModelの取得
        viewModel = ViewModelProvider(
            TitleDetailViewModel.obtainOwner(titleId),
            TitleDetailViewModel.Factory(titleId, MageApplication.mageApplication)
        ).get(TitleDetailViewModel::class.java)

        // 注意事項リストRecyclerViewの初期化
        binding.noticeListRecyclerView.adapter = NoticeListForTitleDetailAdapter(viewModel.noticeDataList)
    }
}
