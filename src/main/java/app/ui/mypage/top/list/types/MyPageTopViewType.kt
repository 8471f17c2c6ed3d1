package app.ui.mypage.top.list.types

import com.calvotor.mage2.R

/** The rows of the my-page top list; [value] is the RecyclerView view type, [layoutId] the layout of rows without a binding class. */
enum class MyPageTopViewType(val value: Int, val layoutId: Int?) {
    NONE(0, null),
    PROFILE(1, null),
    LOGIN(2, R.layout.my_page_top_login_layout),
    POINT(3, null),
    MENU(4, null),
    RECOMMEND_TITLE(5, R.layout.my_page_top_recommend_title_list);

    companion object {
        fun fromValue(value: Int): MyPageTopViewType = values().firstOrNull { it.value == value } ?: NONE
    }
}
