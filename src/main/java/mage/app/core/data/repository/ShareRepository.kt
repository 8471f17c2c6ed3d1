package mage.app.core.data.repository

import app.billing.ShareDialogs
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.TitleShare

/** Title shares as the main screens' view models ask for them: through the application's share event, which the main screen turns into the share chooser. */
class ShareRepository {
    fun share(titleShare: TitleShare) {
        ShareDialogs.share(MageApplication.mageApplication.notifier.shareRequest, titleShare)
    }
}
