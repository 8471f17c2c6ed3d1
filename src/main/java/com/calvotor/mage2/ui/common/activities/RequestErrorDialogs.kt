package com.calvotor.mage2.ui.common.activities

import app.base.BaseActivity
import app.dialog.DialogFactory
import com.calvotor.mage2.R

/** Tells a failed request in an error dialog whose result goes back under [requestKey]. */
class RequestErrorDialogs {
    fun showError(exp: Exception, activity: BaseActivity, requestKey: String?) {
        activity.enqueueDialog(
            DialogFactory.newResDialog(
                titleResId = R.string.common_dialog_title_common_error,
                messageResId = R.string.error_message_network,
                resultListenerKey = requestKey
            )
        )
    }
}
