package app.core.ui.viewer.adapter

import app.core.common.domain.entity.SupportStatus

/** The taps of an episode viewer's adapter (ads, last page buttons) that the viewer fragment handles. */
interface ClickListenerAdapter {
    var onAdButtonClicked: ((Int) -> Unit)?
    var onAdLinkButtonClicked: ((Int, String) -> Unit)?
    var onSupportButtonClicked: ((SupportStatus) -> Unit)?
    var onShareButtonClicked: (() -> Unit)?
    var onFavoriteButtonClicked: (() -> Unit)?
    var onNextButtonClicked: (() -> Unit)?
}
