package app.comic.model

import com.calvotor.mage2.generated.model.Title

/**
 * 閲覧履歴情報
 *
 * @property title 作品情報
 * @property viewedTime 閲覧日時
 */
data class ViewedTitleEntity(
    val title: Title,
    val viewedTime: String
)
