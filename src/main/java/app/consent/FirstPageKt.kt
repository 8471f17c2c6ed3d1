/*
 * Renders a consent page on which the user must tick agreement to the terms of use and the privacy
 * policy before a start button becomes enabled. FirstPageScreen decides what appears: an agreement
 * dialog when the view model asks for one, otherwise a welcome image followed by FirstPageContent,
 * but only in the TUTORIAL stage. FirstPageContent reads and flips the view model's two check
 * flags directly, so the check boxes, their labels and the start button all share that state. The
 * link texts and the start button only call back to the caller and do not change any flag.
 */
package app.consent

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.comic.model.AgreementType
import app.comic.model.TermsStage
import app.testtag.TestTagDelegate
import app.ui.components.StyledText
import app.ui.dialog.AgreementDialog
import app.ui.theme.fontSizeOf as fixedFontSize
import app.viewmodel.AccountSettingsViewModel
import com.kodansha.kmanga.R

/**
 * Tags let UI tests find each element; their values come from TestTagDelegate.
 */
private val firstPageWelcomeImageTestTag by TestTagDelegate

private val firstPageAnnotationTextTestTag by TestTagDelegate

private val firstPageTermOfUseCheckBoxTestTag by TestTagDelegate

private val firstPageTermOfUseLinkTestTag by TestTagDelegate

private val firstPageTermOfUseTextTestTag by TestTagDelegate

private val firstPagePrivacyPolicyCheckBoxTestTag by TestTagDelegate

private val firstPagePrivacyPolicyLinkTestTag by TestTagDelegate

private val firstPagePrivacyPolicyTextTestTag by TestTagDelegate

private val firstPageStartButtonTestTag by TestTagDelegate

/**
 * Every element is stacked in one centred column, and the caller's modifier sets its outer size.
 */
@Composable
public fun FirstPageContent(
  viewModel: AccountSettingsViewModel,
  onClickedToTermOfUse: () -> Unit,
  onClickedToPrivacyPolicy: () -> Unit,
  onClickedAppStart: () -> Unit,
  modifier: Modifier
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Paired with the weighted spacer at the end, this splits the leftover height equally, so the
    // block sits vertically centred.
    Spacer(modifier = Modifier.weight(1f))
    StyledText(
      stringResource(R.string.first_page_login_annotation),
      Modifier.padding(start = 16.dp, end = 16.dp).testTag(firstPageAnnotationTextTestTag),
      colorResource(R.color.defaultTextBlack),
      fixedFontSize(16),
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.padding(12.dp))

    // The painter is picked again on each composition from the current flag, so the icon follows
    // whatever value the view model holds.
    val termOfUseCheckBoxPainter = if (viewModel.isTermOfUseChecked.value) {
      painterResource(R.drawable.checkbox_on_12px)
    } else {
      painterResource(R.drawable.checkbox_off_12px)
    }
    // A fixed 335dp width matches the start button, and the 30dp spacer indents the check box
    // inside it.
    Row(
      modifier = Modifier.width(335.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Spacer(modifier = Modifier.width(30.dp))
      Image(
        painter = termOfUseCheckBoxPainter,
        contentDescription = null,
        modifier = Modifier
          .size(20.dp)
          .clickable { viewModel.isTermOfUseChecked.value = !viewModel.isTermOfUseChecked.value }
          .testTag(firstPageTermOfUseCheckBoxTestTag)
      )
      // Padding of 12dp on all sides of an empty spacer gives it a 24dp by 24dp size, so the gap
      // here is 24dp wide.
      Spacer(modifier = Modifier.padding(12.dp))
      // The text toggles the check box as well, without a ripple
      StyledText(
        stringResource(R.string.first_page_terms_od_use_additional_text),
        Modifier
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
          ) { viewModel.isTermOfUseChecked.value = !viewModel.isTermOfUseChecked.value }
          .testTag(firstPageTermOfUseTextTestTag),
        colorResource(R.color.defaultTextBlack),
        fixedFontSize(16)
      )
      // Tapping the link only calls onClickedToTermOfUse; it does not tick the box.
      StyledText(
        stringResource(R.string.first_page_terms_od_use_link),
        Modifier.clickable { onClickedToTermOfUse() }.testTag(firstPageTermOfUseLinkTestTag),
        colorResource(R.color.commonLinkText),
        fixedFontSize(16)
      )
    }
    Spacer(modifier = Modifier.padding(12.dp))

    val privacyPolicyCheckBoxPainter = if (viewModel.isPrivacyPolicyChecked.value) {
      painterResource(R.drawable.checkbox_on_12px)
    } else {
      painterResource(R.drawable.checkbox_off_12px)
    }
    Row(
      modifier = Modifier.width(335.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Spacer(modifier = Modifier.width(30.dp))
      Image(
        painter = privacyPolicyCheckBoxPainter,
        contentDescription = null,
        modifier = Modifier
          .size(20.dp)
          .clickable { viewModel.isPrivacyPolicyChecked.value = !viewModel.isPrivacyPolicyChecked.value }
          .testTag(firstPagePrivacyPolicyCheckBoxTestTag)
      )
      Spacer(modifier = Modifier.padding(12.dp))
      // The text toggles the check box as well, without a ripple
      StyledText(
        stringResource(R.string.first_page_privacy_policy_additional_text),
        Modifier
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
          ) { viewModel.isPrivacyPolicyChecked.value = !viewModel.isPrivacyPolicyChecked.value }
          .testTag(firstPagePrivacyPolicyTextTestTag),
        colorResource(R.color.defaultTextBlack),
        fixedFontSize(16)
      )
      StyledText(
        stringResource(R.string.first_page_privacy_policy_link),
        Modifier.clickable { onClickedToPrivacyPolicy() }.testTag(firstPagePrivacyPolicyLinkTestTag),
        colorResource(R.color.commonLinkText),
        fixedFontSize(16)
      )
    }
    Spacer(modifier = Modifier.padding(16.dp))

    // Starting is only possible once both documents have been agreed to
    val isStartEnabled = viewModel.isTermOfUseChecked.value && viewModel.isPrivacyPolicyChecked.value
    // The button's content is an image, so a separate disabled image is swapped in. For example,
    // with terms ticked and privacy not, this is false: the disabled image shows and taps do not
    // reach onClickedAppStart.
    val startPainter = if (isStartEnabled) {
      painterResource(R.drawable.img_tutorial_start)
    } else {
      painterResource(R.drawable.img_tutorial_start_disabled)
    }
    // Zero content padding lets the 335 by 64dp image fill the button exactly.
    Button(
      onClick = { onClickedAppStart() },
      modifier = Modifier.width(335.dp).height(64.dp).testTag(firstPageStartButtonTestTag),
      enabled = isStartEnabled,
      shape = RoundedCornerShape(4.dp),
      contentPadding = PaddingValues(0.dp)
    ) {
      Image(
        painter = startPainter,
        contentDescription = null,
        modifier = Modifier.width(335.dp).height(64.dp)
      )
    }
    Spacer(modifier = Modifier.weight(1f))
  }
}

/**
 * The caller supplies the welcome image either as an already loaded bitmap or as a drawable
 * resource id, which is used when the bitmap is null.
 */
@Composable
public fun FirstPageScreen(
  viewModel: AccountSettingsViewModel,
  bitmap: Bitmap?,
  @DrawableRes imageResId: Int,
  onClickedToTermOfUse: () -> Unit,
  onClickedToPrivacyPolicy: () -> Unit,
  onClickedAppStart: () -> Unit,
  disabledOnBackKey: () -> Unit,
  modifier: Modifier = Modifier
) {
  // While this flag is set, the dialog replaces the whole page, and disabledOnBackKey runs on
  // every composition in which it is still set.
  if (viewModel.showAgreementRequiredDialog.value) {
    AgreementDialog(AgreementType.AGREEMENT_REQUIRED, null)
    disabledOnBackKey()
  } else {
    Column(
      modifier = modifier,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // In any other stage the column is composed empty and only the modifier takes effect.
      if (viewModel.stage.value == TermsStage.TUTORIAL) {
        // Prefer the downloaded welcome image, fall back to the bundled resource
        if (bitmap != null) {
          // fillMaxHeight(0.6f) takes 60 percent of the available height (480dp out of 800dp, for
          // example). Bottom alignment keeps the picture against the content that follows.
          Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight(0.6f).fillMaxWidth().testTag(firstPageWelcomeImageTestTag),
            alignment = Alignment.BottomCenter
          )
        } else {
          Image(
            painter = painterResource(imageResId),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight(0.6f).fillMaxWidth().testTag(firstPageWelcomeImageTestTag),
            alignment = Alignment.BottomCenter
          )
        }
        // wrapContentHeight lets the content keep its measured height below the image.
        FirstPageContent(
          viewModel,
          onClickedToTermOfUse,
          onClickedToPrivacyPolicy,
          onClickedAppStart,
          Modifier.fillMaxWidth().wrapContentHeight()
        )
      }
    }
  }
}
