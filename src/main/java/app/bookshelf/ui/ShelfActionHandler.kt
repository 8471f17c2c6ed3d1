/*
 * Collects the lambdas that bookshelf icons hand to Compose semantics and clicks, plus two
 * navigation handlers. The semantics lambdas only set a contentDescription string, and the
 * magazine and comic-detail handlers ignore their argument. deepLinkClick checks episode_id and
 * comic_id independently, so a URI carrying both opens the viewer twice, episode first; a missing
 * or non-numeric id is skipped. settingsClick ignores its Uri and builds an app-details settings
 * intent for this package, which it routes through safeStartActivity.
 */
package app.bookshelf.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.purchase.ComicViewer
import com.calvotor.mage2.app.MageApplication
import com.safedk.android.utils.Logger
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Magazine

object ShelfActionHandler {

    /**
     * DoneIconContent の Box に適用されるセマンティクス
     */
    val doneButtonSemantics: (SemanticsPropertyReceiver) -> Unit = {
        it.contentDescription = "DLボタン"
    }

    /**
     * DL済みアイコン（DoneIconContent 内の Image）のセマンティクス
     */
    val downloadedIconSemantics: (SemanticsPropertyReceiver) -> Unit = {
        it.contentDescription = "DL済みアイコン"
    }

    /**
     * マガジンを受け取る処理（何もしない）
     */
    val magazineClick: (Magazine) -> Unit = { }

    /**
     * コミック詳細を受け取る処理（何もしない）
     */
    val comicDetailClick: (ComicDetail) -> Unit = { }

    /**
     * DownloadProgressIcon の Box に適用されるセマンティクス
     */
    val commonButtonSemantics: (SemanticsPropertyReceiver) -> Unit = {
        it.contentDescription = "DLボタン"
    }

    /**
     * 未DLアイコン（DownloadProgressIcon 内の Image）のセマンティクス
     */
    val notDownloadedIconSemantics: (SemanticsPropertyReceiver) -> Unit = {
        it.contentDescription = "未DLアイコン"
    }

    /**
     * DLボタンのセマンティクス
     */
    val downloadButtonSemantics: (SemanticsPropertyReceiver) -> Unit = {
        it.contentDescription = "DLボタン"
    }

    /**
     * 未DLアイコンのセマンティクス
     */
    val notDownloadedImageSemantics: (SemanticsPropertyReceiver) -> Unit = {
        it.contentDescription = "未DLアイコン"
    }

    /**
     * URI の episode_id / comic_id を読み取り ComicViewer を開く
     */
    val deepLinkClick: (Uri) -> Unit = { deepLink ->
        deepLink.getQueryParameter("episode_id")
            ?.toIntOrNull()
            ?.let { episodeId ->
                ComicViewer.openComic(episodeId)
            }
        deepLink.getQueryParameter("comic_id")
            ?.toIntOrNull()
            ?.let { comicId ->
                ComicViewer.openComicWithViewType(comicId)
            }
    }

    /**
     * アプリの詳細設定画面を開く
     * （ACTION_APPLICATION_DETAILS_SETTINGS の startActivity）
     */
    val settingsClick: (Uri) -> Unit = { _ ->
        val context = MageApplication.getInstance()
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${context.packageName}")
        ).apply {
            // Assigning flags replaces any earlier flags. NEW_TASK lets startActivity run from the
            // MageApplication instance rather than from an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        safeStartActivity(context, intent)
    }

    /**
     * ログを出力してから startActivity を呼ぶ（intent が null の場合は何もしない）
     */
    fun safeStartActivity(context: Context, intent: Intent?) {
        // Logged before the null check, so a call with a null intent still writes this line.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        // Nothing is caught here, so an exception from startActivity propagates to the caller,
        // such as settingsClick.
        context.startActivity(intent)
    }
}
