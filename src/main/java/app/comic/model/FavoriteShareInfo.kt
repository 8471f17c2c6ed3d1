package app.comic.model

import com.calvotor.mage2.generated.model.TitleShare

/**
 * お気に入り共有情報
 *
 * @param titleId 作品ID
 * @param favoriteStatus お気に入り状態
 * @param titleShareRet シェア情報
 * @param favoriteCount お気に入り数
 */
class FavoriteShareInfo(
    val titleId: Int?,
    val favoriteStatus: FavoriteState,
    val titleShareRet: TitleShare,
    val favoriteCount: Int
)
