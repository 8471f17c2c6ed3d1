package app.bookshelf.ui

/**
 * ダウンロードアイコンのクリック処理（何もしない）
 */
object DownloadIconClickActions {
    /** DoneIconContent の Box に渡すクリック処理 */
    val downloadedBackground: () -> Unit = { }

    /** DownloadProgressIcon の Box に渡すクリック処理 */
    val notDownloadedBackground: () -> Unit = { }
}
