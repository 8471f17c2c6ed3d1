package com.calvotor.mage2.ui.common.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import account.delete.AccountDeleteScreen
import app.base.AccountDeleteLinkAction

/**
 * Shown once the account is deleted, in place of every other screen: the notice and the two
 * inquiry links. It is no BaseActivity, which would send a deleted account here again.
 */
class AccountDeleteCompleteActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AccountDeleteScreen.DeleteAccountContent(
                onClickServiceInquireForm = AccountDeleteLinkAction(this, 1),
                onClickOfferWallInquireForm = AccountDeleteLinkAction(this, 0)
            )
        }
    }
}
