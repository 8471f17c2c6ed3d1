package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ClickThrottle
import com.calvotor.mage2.databinding.MyPageTopMenuLayoutBinding
import com.calvotor.mage2.databinding.MyPageTopPointLayoutBinding
import com.calvotor.mage2.databinding.MyPageTopProfileLayoutBinding
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.viewmodels.MyPageTopViewModel
import app.ui.mypage.top.list.types.MyPageTopViewType

class MyPageTopViewRecyclerViewAdapter(
    val fragment: CommonFragmentBase,
    val viewModel: MyPageTopViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 下記の順番に表示する

    private val profileLayoutPosition = 0
    private val loginBarPosition
        get() = if (loginBarCount > 0) {
            profileLayoutPosition + 1
        } else {
            -1
        }
    private val pointLayoutPosition
        get() = profileLayoutPosition + loginBarCount + 1
    private val menuLayoutPosition
        get() = pointLayoutPosition + 1
    private val recommendTitlePosition
        get() = menuLayoutPosition + 1

    private val loginBarCount
        get() = if (viewModel.isLoggedIn.value == false) {
            1
        } else {
            0
        }

    override fun getItemCount(): Int {
        return 4 + loginBarCount
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            profileLayoutPosition -> MyPageTopViewType.PROFILE
            loginBarPosition -> MyPageTopViewType.LOGIN
            pointLayoutPosition -> MyPageTopViewType.POINT
            menuLayoutPosition -> MyPageTopViewType.MENU
            recommendTitlePosition -> MyPageTopViewType.RECOMMEND_TITLE
            else -> MyPageTopViewType.NONE
        }.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (MyPageTopViewType.fromValue(holder.itemViewType)) {
            MyPageTopViewType.LOGIN -> {
            }
            MyPageTopViewType.PROFILE -> {
                (holder as? ProfileViewHolder)?.run {
                    itemView.setOnClickListener { onProfileButtonClicked?.invoke() }
                }
            }
            MyPageTopViewType.POINT -> {
                (holder as? PointViewHolder)?.run {
                    ownPointLayout.root.setOnClickListener { onOwnPointClicked?.invoke() }
                    ownTicketLayout.root.setOnClickListener { onOwnTicketDetailClicked?.invoke() }
                    pointPurchaseButton.setOnClickListener { onPurchasePointButtonClicked?.invoke() }
                }
            }
            MyPageTopViewType.MENU -> {
                (holder as? MenuViewHolder)?.run {
                    noticeButton.setOnClickListener { onMenuNoticeButtonClicked?.invoke() }
                    recentTitleButton.setOnClickListener { onMenuRecentTitleButtonClicked?.invoke() }
                    purchasedTitleButton.setOnClickListener { onMenuPurchasedTitleButtonClicked?.invoke() }
                    settingButton.setOnClickListener { onMenuSettingButtonClicked?.invoke() }
                    helpButton.setOnClickListener { onMenuHelpButtonClicked?.invoke() }
                    controlUnreadNoticeCount(this)
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (MyPageTopViewType.fromValue(viewType)) {
            MyPageTopViewType.PROFILE -> {
                ProfileViewHolder(MyPageTopProfileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
                    (it.itemView as? MyPageTopProfileLayout)?.setUp(fragment, viewModel)
                }
            }
            MyPageTopViewType.LOGIN -> {
                createDefaultHolder(parent, MyPageTopViewType.LOGIN).also {
                    (it.itemView as? MyPageTopLoginLayout)?.apply {
                        setUp(fragment)
                        // リスナー紐付け
                        ClickThrottle.throttle(loginObservable).subscribe { onMenuLoginButtonClicked?.invoke() }.also {
                            ClickThrottle.disposeOnDestroy(it, fragment.viewLifecycleOwner)
                        }
                        ClickThrottle.throttle(registerObservable).subscribe { onRegisterUserButtonClicked?.invoke() }.also {
                            ClickThrottle.disposeOnDestroy(it, fragment.viewLifecycleOwner)
                        }
                    }
                }
            }
            MyPageTopViewType.POINT -> {
                PointViewHolder(MyPageTopPointLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
                    (it.ownPointLayout.root as? OwnPointLayout)?.setUp(fragment)
                    (it.ownTicketLayout.root as? OwnTicketLayout)?.setUp(fragment)
                    // NoticeBalloonLayoutの設定を行う。
                    (it.noticeBalloonLayout.root as? NoticeBalloonLayout)?.setUp(fragment)
                }
            }
            MyPageTopViewType.MENU -> {
                MenuViewHolder(MyPageTopMenuLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            MyPageTopViewType.RECOMMEND_TITLE -> {
                createDefaultHolder(parent, MyPageTopViewType.RECOMMEND_TITLE).also {
                    (it.itemView as? MyPageTopRecommendTitleLayout)?.setUp(fragment, onRecommendTitleClicked)
                }
            }
            else -> {
                createDefaultHolder(parent, MyPageTopViewType.NONE)
            }
        }
    }

    private fun createDefaultHolder(parent: ViewGroup, viewType: MyPageTopViewType): DefaultViewHolder {
        return viewType.layoutId?.let {
            DefaultViewHolder(LayoutInflater.from(parent.context).inflate(it, parent, false))
        } ?: DefaultViewHolder(View(fragment.context))
    }

    private fun controlUnreadNoticeCount(holder: MenuViewHolder) {
        viewModel.unreadNoticeCount.value?.let { unreadNoticeCount ->
            if (unreadNoticeCount > 0) {
                holder.unreadNoticeCount.apply {
                    text = minOf(unreadNoticeCount, 99).toString()
                    visibility = View.VISIBLE
                }
            } else {
                holder.unreadNoticeCount.visibility = View.GONE
            }
        }
    }

    class DefaultViewHolder(v: View) : RecyclerView.ViewHolder(v)

    class ProfileViewHolder(binding: MyPageTopProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    class PointViewHolder(binding: MyPageTopPointLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val ownPointLayout = binding.ownPointInfoIncluded
        val ownTicketLayout = binding.ownTicketInfoIncluded
        val noticeBalloonLayout = binding.noticeBalloonIncluded
        val pointPurchaseButton: TextView = binding.pointPurchaseButton
    }

    class MenuViewHolder(binding: MyPageTopMenuLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val noticeButton: TextView = binding.myPageTopMenuButtonNotice
        val recentTitleButton: TextView = binding.myPageTopMenuButtonRecentTitle
        val purchasedTitleButton: TextView = binding.myPageTopMenuButtonPurchasedTitle
        val settingButton: TextView = binding.myPageTopMenuButtonRecentSetting
        val helpButton: TextView = binding.myPageTopMenuButtonHelp
        val unreadNoticeCount: TextView = binding.unreadNoticeCount
    }

    var onProfileButtonClicked: (() -> Unit)? = null
    var onOwnPointClicked: (() -> Unit)? = null
    var onOwnTicketDetailClicked: (() -> Unit)? = null
    var onPurchasePointButtonClicked: (() -> Unit)? = null
    var onMenuLoginButtonClicked: (() -> Unit)? = null
    var onRegisterUserButtonClicked: (() -> Unit)? = null
    var onMenuNoticeButtonClicked: (() -> Unit)? = null
    var onMenuRecentTitleButtonClicked: (() -> Unit)? = null
    var onMenuPurchasedTitleButtonClicked: (() -> Unit)? = null
    var onMenuSettingButtonClicked: (() -> Unit)? = null
    var onMenuHelpButtonClicked: (() -> Unit)? = null
    var onRecommendTitleClicked: ((Int) -> Unit)? = null
}
