package app.main.core.ui.viewer.common.view.holder

import android.view.View
import app.main.core.ui.viewer.common.page.SupportPage

/** A tap on the support page: reports the page's support status to the viewer's adapter. */
class SupportPageClickListener(
    private val page: SupportPage,
    private val helper: SupportPageBinder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        helper.adapter.onSupportButtonClicked?.invoke(page.supportStatus)
    }
}
