package app.content2

import com.calvotor.mage2.generated.model.TitleShare

/**
 * One request to share a title: what is posted, whether the chooser reports the picked target
 * to ShareBroadcastReceiver, and the title detail tab that the post links to (-1 for none).
 */
class ShareHolder(
    val titleShare: TitleShare,
    val useShareReceiver: Boolean,
    val tab: Int,
)
