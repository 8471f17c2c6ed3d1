package app.viewer2.adapter

/**
 * The viewer's page adapter (the horizontal pager's and the vertical list's). Its page holders
 * report clicks through these callbacks; the viewer fragment sets them in attachListeners and
 * clears them in detachListeners.
 */
interface ViewerAdapter {
    /** An ad's button: the ad id. */
    var onAdButtonClicked: ((Any?) -> Unit)?

    /** An ad's link area: the ad id and the url it opens. */
    var onAdLinkButtonClicked: ((Any?, Any?) -> Unit)?

    /** The support page: the support state and whether episode comments are open. */
    var onSupportButtonClicked: ((Any?, Any?) -> Unit)?

    /** A recommended title on the last page: the title id. */
    var onRecommendClicked: ((Any?) -> Unit)?

    /** The last page's next section came into view: the ContentSection. */
    var onSectionChanged: ((Any?) -> Unit)?

    var onShareButtonClicked: (() -> Any?)?

    var onCommentButtonClicked: (() -> Any?)?

    var onFavoriteButtonClicked: (() -> Any?)?

    /** The comic purchase button of the last page. */
    var onComicButtonClicked: (() -> Any?)?

    /** The next episode button of the last page. */
    var onNextButtonClicked: (() -> Any?)?

    /** A page whose image failed was tapped to load it again. */
    var onShown: (() -> Any?)?
}
