/*
 * Draws a magazine cover at a fixed 120 by 80 dp. CoverWithCategory frames the cover with rounded
 * corners, a border and a background, then lays a category icon strip along the bottom.
 * MagazineBadgeOrThumb chooses between a bundled purchased-magazine image and a remote thumbnail,
 * based on magazine.type. ComposeLambda kind 0 also calls MagazineBadgeOrThumb directly, without
 * the frame. The 120 by 80 dp size is written out separately in each function, so a size change
 * must be made in every place.
 */
package app.magazine.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.comic.model.MagazineCategoryCode
import app.ui.components.ImageIcon
import app.ui.components.ThumbnailImage
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine

// 雑誌サムネイルコンポーネント

/**
 * カテゴリーアイコンのついたカバー画像表示
 *
 * @param magazine 雑誌
 * @param title カテゴリーアイコンに使うタイトル
 */
@Composable
fun CoverWithCategory(
    magazine: TitleMagazine,
    title: Title?,
    modifier: Modifier
) {
    // Clip comes before border and background. Because of that, the background, declared with
    // RectangleShape, is still cut to the 4 dp rounded corners.
    Box(
        modifier = modifier
            .width(120.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(1.dp,
                colorResource(R.color.commonThumbnailCoveringBorder),
                RoundedCornerShape(4.dp)
            )
            .background(
                colorResource(R.color.commonThumbBg),
                shape = RectangleShape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier is applied to the Box, not to the image. The image gets a fresh
        // Modifier that is only centered.
        MagazineBadgeOrThumb(magazine, modifier = Modifier.align(Alignment.Center))
        // A null title or a null category falls back to 0. Box draws its children in order, so
        // this 11 dp strip appears on top of the cover image.
        ImageIcon(title?.magazineCategory ?: 0,
            null,
            Modifier
                .width(120.dp)
                .height(11.dp)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * type が 2 の雑誌はカテゴリー別の購入済み画像、それ以外はサムネイル画像を表示
 */
@Composable
fun MagazineBadgeOrThumb(
    magazine: TitleMagazine,
    modifier: Modifier,
) {
    // Only type 2 takes the badge path. Every other value, including unexpected ones, loads the
    // remote thumbnail.
    when (magazine.type) {
        2 -> {
            (EnumUtils.fromCode(magazine.magazineCategory, MagazineCategoryCode.values()) as MagazineCategoryCode?)?.let {
                // The badge depends on the enum ordinal, so reordering MagazineCategoryCode changes
                // which image appears. Ordinals outside 5 to 12, or a category that resolves to
                // null, draw nothing and leave only the background and border.
                val magazineBadgeImage = when (it.ordinal) {
                    5 -> R.drawable.purchased_magazine_2
                    6 -> R.drawable.purchased_magazine_3
                    7 -> R.drawable.purchased_magazine_8
                    8 -> R.drawable.purchased_magazine_10
                    9 -> R.drawable.purchased_magazine_13
                    10 -> R.drawable.purchased_magazine_17
                    11 -> R.drawable.purchased_magazine_19
                    12 -> R.drawable.purchased_magazine_20
                    else -> null
                }
                magazineBadgeImage?.let {
                    // A null contentDescription means accessibility services do not announce the
                    // badge.
                    Image(
                        painter = painterResource(id = magazineBadgeImage),
                        modifier = modifier
                            .width(120.dp)
                            .height(80.dp),
                        contentDescription = null
                    )
                }
            }
        }
        else -> {
            // The image is loaded from thumbnailRectImageUrl. The empty semantics block adds a
            // semantics node that sets no properties.
            ThumbnailImage(
                magazine.thumbnailRectImageUrl,
                Modifier
                    .width(120.dp)
                    .height(80.dp)
                    .semantics { },
                null,
                null
            )
        }
    }
}
