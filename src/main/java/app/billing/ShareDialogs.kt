package app.billing

import androidx.lifecycle.MutableLiveData
import app.content2.ShareHolder
import com.calvotor.mage2.generated.model.TitleShare

/**
 * Asks the main screen to open the share chooser for a title. The request goes out through the
 * application's share event (IntegrityNotifier.shareRequest), which MainActivity observes.
 */
object ShareDialogs {
    @JvmStatic
    @JvmOverloads
    fun share(event: MutableLiveData<ShareHolder?>, titleShare: TitleShare, useShareReceiver: Boolean = false, tab: Int = -1) {
        event.value = ShareHolder(titleShare, useShareReceiver, tab)
    }

    /** True for the viewer's ad page types: the ads (1, 8, 9) and the banner ad (6). */
    @JvmStatic
    fun isAdType(viewType: Int): Boolean = viewType == 1 || viewType == 8 || viewType == 9 || viewType == 6
}
