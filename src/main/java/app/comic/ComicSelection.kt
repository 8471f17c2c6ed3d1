package app.comic

import com.calvotor.mage2.generated.model.ComicDetail

/**
 * Whether a volume can be picked for the bulk buy: only one still sold for points (badge 1, the
 * point price badge) can.
 */
fun isSelectable(comicDetail: ComicDetail): Boolean = comicDetail.badge == 1
