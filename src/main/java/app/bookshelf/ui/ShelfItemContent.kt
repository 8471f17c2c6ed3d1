/*
 * Keeps every argument of DownloadStatusIcons.DownloadStatusIcon in fields, so invoking the
 * instance repeats the exact call, including the four callbacks. variant selects a branch, but all
 * five branches pass the same eleven arguments in the same order. As a result, every variant value
 * yields the same output.
 */
package app.bookshelf.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Magazine
import download.DownloadProgress

/**
 * 再コンポーズ時に DownloadStatusIcon を同じ引数で呼び直す
 */
class ShelfItemContent(
    private val isActive: Boolean,
    private val magazine: Magazine?,
    private val episode: Episode?,
    private val comicDetail: ComicDetail?,
    private val downloadProgress: DownloadProgress?,
    private val isDownloadable: Boolean,
    private val isDownloaded: Boolean,
    private val onClick: () -> Unit,
    private val onMagazineClick: (Magazine) -> Unit,
    private val onComicDetailClick: (ComicDetail) -> Unit,
    private val onUriClick: (Uri) -> Unit,
    private val variant: Int
) {
    /**
     * Nullable fields are passed through unchecked. Handling of a null magazine, episode,
     * comicDetail or downloadProgress is left to DownloadStatusIcon.
     */
    @Composable
    operator fun invoke() {
        // Values 0 to 3 have their own branches, and everything else, negatives included, goes to
        // else. Because all the calls match, moving or merging branches does not change what is
        // rendered.
        when (variant) {
            0 -> DownloadStatusIcons.DownloadStatusIcon(
                isActive, magazine, episode, comicDetail, downloadProgress, isDownloadable, isDownloaded,
                onClick, onMagazineClick, onComicDetailClick, onUriClick
            )
            1 -> DownloadStatusIcons.DownloadStatusIcon(
                isActive, magazine, episode, comicDetail, downloadProgress, isDownloadable, isDownloaded,
                onClick, onMagazineClick, onComicDetailClick, onUriClick
            )
            2 -> DownloadStatusIcons.DownloadStatusIcon(
                isActive, magazine, episode, comicDetail, downloadProgress, isDownloadable, isDownloaded,
                onClick, onMagazineClick, onComicDetailClick, onUriClick
            )
            3 -> DownloadStatusIcons.DownloadStatusIcon(
                isActive, magazine, episode, comicDetail, downloadProgress, isDownloadable, isDownloaded,
                onClick, onMagazineClick, onComicDetailClick, onUriClick
            )
            else -> DownloadStatusIcons.DownloadStatusIcon(
                isActive, magazine, episode, comicDetail, downloadProgress, isDownloadable, isDownloaded,
                onClick, onMagazineClick, onComicDetailClick, onUriClick
            )
        }
    }
}
