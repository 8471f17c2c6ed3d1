/*
 * Builds a Compose consent screen with a fixed title bar, a web page loaded from a URL observed on
 * the view model, a spinner while that page loads, a checkbox row, and cancel and agree buttons.
 * TermsAgreementContent keeps three remembered MutableState holders for loading, the error-driven
 * isShowWebView flag and the check state. It hands them to the caller's callbacks instead of
 * changing them itself, so the caller decides what a checkbox tap or page event does. The agree
 * button's look and clickability follow the view model's isSubmitEnabled LiveData. The spinner and
 * checkbox read their holders through isChecked, so they recompose when the caller writes new
 * values.
 */
package app.consent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.DateInputViewModel
import app.ui.components.StyledText as BadgeText
import app.ui.components.PageLoading
import app.ui.modifier.intervalClickable as clickableItem
import app.ui.theme.fontSizeOf as textSize
import com.kodansha.kmanga.R

/**
 * Only the first value of checked is used, because it seeds checkState once through remember. A
 * different checked argument on a later recomposition does not reset the box while this composable
 * stays in the composition. The title, label and callbacks are read afresh on every recomposition.
 */
@Composable
fun TermsAgreementContent(
    title: String,
    viewModel: DateInputViewModel,
    checkLabel: String,
    onClickedAgree: () -> Unit,
    onClickedCansel: () -> Unit,
    onClickedCheckBox: (MutableState<Boolean>, MutableState<Boolean>, MutableState<Boolean>) -> Unit,
    onWebViewCommitVisible: (MutableState<Boolean>, MutableState<Boolean>, MutableState<Boolean>) -> Unit,
    onRefreshUrl: () -> Unit,
    modifier: Modifier,
    checked: Boolean
) {
    // ローディング状態に応じたUI変化を実現するための ステート
    val isLoading = remember { mutableStateOf(true) }
    // Starts false and becomes true only when PageLoading reports error == true. Like the other
    // holders, it is passed to the caller, which may overwrite it.
    val isShowWebView = remember { mutableStateOf(false) }
    // Url（同意が必要なURL）をViewModelから取得する
    val url = viewModel.yearSelection.observeAsState().value as String?
    // チェック状態 = 表示・非表示状態
    val checkState = remember { mutableStateOf(checked) }
    // 決定ボタンの活性状態
    val isSubmitEnabled = viewModel.isSubmitEnabled.observeAsState().value

    // Every block except the web area has a fixed height: 64 for the title, 64 for the spacer, 1
    // for the divider, 64 for the checkbox row, and 48 plus 24 bottom padding for the buttons,
    // which is 265dp in all. The weight(1f) box gets the rest, so on an 800dp-tall screen the web
    // page gets 535dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.commonDefaultBg),
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        //region タイトル部
        Box(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.commonDefaultBg),
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // 利用規約同意画面 或いは プライバシーポリシー同意画面のタイトル
            BadgeText(
                text = title,
                color = colorResource(R.color.defaultTextBlack),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        //endregion
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The page's loading and error states go into isLoading and isShowWebView; the caller
            // gets the state holders.
            PageLoading(
                url = url,
                onRefreshUrl = onRefreshUrl,
                modifier = Modifier.fillMaxSize(),
                isWebView = true
            ) { loading, error ->
                isLoading.value = loading == true
                // Comparing with true turns any other value into false, including null if
                // PageLoading passes nullable flags. Both holders are written before
                // onWebViewCommitVisible runs, so the caller sees the new loading and error values
                // together with the current check state.
                isShowWebView.value = error == true
                // WebView の状態を呼び出し元へ通知する
                onWebViewCommitVisible(isLoading, isShowWebView, checkState)
            }

            // WebViewがロード状態の時
            if (isChecked(isLoading)) {
                // Progress表示
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        // This fixed gap sits between the web area and the separator, and its height counts toward
        // the space taken from the web page.
        Spacer(modifier = Modifier.height(64.dp))
        //region セパレータ
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(R.color.listSeparator)
        )
        //endregion
        //region 同意チェックボックス
        Row(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading checkState during composition subscribes this row to it, so when the caller
            // flips the value inside onClickedCheckBox, the box redraws with the new state.
            val checkedState = isChecked(checkState)
            // The Checkbox is disabled and has no onCheckedChange, so it never toggles on its own.
            // Taps reach the caller only through the clickableItem modifier, and only the caller
            // changes checkState.
            Checkbox(
                checked = checkedState,
                onCheckedChange = null,
                enabled = false,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(id = R.color.termsAndPrivacyCheckBoxBg),
                    uncheckedColor = colorResource(id = R.color.termsAndPrivacyCheckBoxBorder),
                    checkmarkColor = Color.Unspecified
                ),
                modifier = Modifier
                    .height(16.dp)
                    .width(16.dp)
                    .clickableItem {
                        // The label below calls the same callback with the same three holders, so
                        // tapping the box or its text has the same effect.
                        onClickedCheckBox(checkState, isLoading, isShowWebView)
                    }
            )
            // ラベルの表示部分にもクリック判定をつけておく
            BadgeText(
                text = checkLabel,
                color = colorResource(R.color.defaultTextBlack),
                fontSize = textSize(16),
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickableItem {
                        onClickedCheckBox(checkState, isLoading, isShowWebView)
                    }
            )
        }
        //endregion
        Row(
            modifier = Modifier
                .width(376.dp)
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // 同意しない ボタン
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .weight(1f)
                    .background(
                        color = colorResource(id = R.color.commonDefaultBg),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .border(
                        1.dp,
                        color = colorResource(id = R.color.colorAccent),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clickable(onClick = {
                        onClickedCansel()
                    }),
                contentAlignment = Alignment.Center
            ) {
                // 同意しない
                BadgeText(
                    text = stringResource(id = R.string.common_dialog_cancel),
                    color = colorResource(R.color.colorPrimary),
                    fontSize = textSize(14),
                    fontWeight = FontWeight.Bold
                )
            }
            // Both buttons use weight(1f), so they split the row evenly. The row's 376dp minus
            // 24dp padding on each side leaves 328dp, and after this 16dp gap each button is 156dp
            // wide.
            Spacer(modifier = Modifier.width(16.dp))
            // 同意する ボタン
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .weight(1f)
                    .background(
                        color = colorResource(
                            id = if (isSubmitEnabled == true) {
                                // A null isSubmitEnabled, which is what the screen sees before the
                                // LiveData has a value, fails the == true test here and in
                                // clickable. The agree button therefore keeps the disabled
                                // background and ignores taps until the view model posts true.
                                R.color.commonDefaultButtonBg
                            } else {
                                R.color.commonDefaultDisableButtonBg
                            }
                        ),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clickable(enabled = isSubmitEnabled == true, onClick = {
                        onClickedAgree()
                    }),
                contentAlignment = Alignment.Center
            ) {
                // 同意する
                BadgeText(
                    text = stringResource(id = R.string.prior_accept_page_button_accept),
                    color = colorResource(
                        id = if (isSubmitEnabled == true) {
                            // The text color uses the same isSubmitEnabled == true test as the
                            // background, so the text and the button surface switch between
                            // enabled and disabled colors together.
                            R.color.commonDefaultButtonText
                        } else {
                            R.color.termsAndPrivacyAgreeButtonText
                        }
                    ),
                    fontSize = textSize(14),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * 「同意する」checkBoxの Checked判定
 */
fun isChecked(isCheck: MutableState<Boolean>): Boolean {
    // Reads value during composition, so any composable that calls this recomposes whenever the
    // holder is written, including writes made by the caller's callbacks.
    return isCheck.value
}
