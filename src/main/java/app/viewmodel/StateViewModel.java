package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import app.comic.model.TermsStage;

/**
 * 画面の状態を持つ ViewModel の基底クラス
 */
public abstract class StateViewModel extends ViewModel {

    /**
     * ローディングの状態
     */
    public final ParcelableSnapshotMutableState loading = SnapshotStateKt.e(Boolean.FALSE);

    /**
     * 更新中の状態
     */
    public final ParcelableSnapshotMutableState refreshing = SnapshotStateKt.e(Boolean.FALSE);

    /**
     * 段階の状態
     */
    public final ParcelableSnapshotMutableState sortState =
            SnapshotStateKt.e(TermsStage.NONE);

    /**
     * 文言
     */
    public final ParcelableSnapshotMutableState message = SnapshotStateKt.e("");

    /**
     * feedback starts empty, as message does. Like the other fields, it is a Compose snapshot
     * state that subclasses inherit rather than declare.
     */
    public final ParcelableSnapshotMutableState feedback = SnapshotStateKt.e("");

    /**
     * ダイアログ
     */
    public final ParcelableSnapshotMutableState dialogVisible = SnapshotStateKt.e(Boolean.FALSE);

}
