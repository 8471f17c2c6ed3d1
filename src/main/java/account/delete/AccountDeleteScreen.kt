/*
 * Renders a static screen of resource text: a bold, centred heading, a full-width divider, then a
 * left-aligned contact section with two underlined link texts between plain paragraphs. It keeps
 * no state. Every string and colour comes from resources, and each link passes its tap straight to
 * one of the two AccountDeleteLinkAction callbacks supplied by the caller, so what a tap does is
 * decided outside this code.
 */
package account.delete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.AccountDeleteLinkAction
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import app.ui.modifier.intervalClickable as clickable

/**
 * Holds no state and serves only to group the composable under one name.
 */
object AccountDeleteScreen {
    /**
     * The caller's modifier reaches only the outer column. The inner rows and texts build their
     * own modifiers from scratch.
     */
    @Composable
    fun DeleteAccountContent(
        onClickServiceInquireForm: AccountDeleteLinkAction,
        onClickOfferWallInquireForm: AccountDeleteLinkAction,
        modifier: Modifier = Modifier
    ) {
        // The caller's modifier comes first and fillMaxWidth is appended after it, so any size the
        // caller sets is applied before the width fill.
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Centres the heading horizontally, with 24dp above and below and 16dp at each side.
            Row(
                Modifier
                    .padding(vertical = 24.dp, horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                StyledText(
                    text = stringResource(id = R.string.account_delete_completed),
                    fontSize = 16.sp,
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontWeight = FontWeight.Bold
                )

            }
            // Lies directly in the outer column, so it spans the full width, outside the 16dp side
            // padding of the section below.
            Divider(color = colorResource(id = R.color.listSeparator))
            // The 16dp side padding set here applies to every contact text, so none of the
            // children add horizontal padding of their own.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The 24dp top padding sets the gap below the divider. Every later text uses 16dp.
                StyledText(
                    text = stringResource(id = R.string.account_delete_contact),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.defaultTextBlack),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    fontWeight = FontWeight.Bold
                )
                // Because fillMaxWidth comes before clickable, the tap target is the full row
                // width, not just the underlined words.
                StyledText(
                    text = stringResource(id = R.string.account_delete_contact_kmanga),
                    textDecoration = TextDecoration.Underline,
                    color = colorResource(id = R.color.commonLinkText),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .clickable(onClick = onClickServiceInquireForm)
                )
                StyledText(
                    text = stringResource(id = R.string.account_delete_description_first),
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.defaultTextBlack),
                    modifier = Modifier.padding(top = 16.dp)
                )
                StyledText(
                    text = stringResource(id = R.string.account_delete_description_second),
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.defaultTextBlack),
                    modifier = Modifier.padding(top = 16.dp)
                )
                // Without fillMaxWidth this link is only as wide as its text, so its tap target is
                // narrower than the first link's. With no bottom padding, the section ends at this
                // text.
                StyledText(
                    text = stringResource(id = R.string.account_delete_contact_tapjoy),
                    textDecoration = TextDecoration.Underline,
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.commonLinkText),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .clickable(onClick = onClickOfferWallInquireForm)
                )
            }
        }
    }
}
