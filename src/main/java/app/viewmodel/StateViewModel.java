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
    public final ParcelableSnapshotMutableState loading = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * 更新中の状態
     */
    public final ParcelableSnapshotMutableState refreshing = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * 段階の状態
     */
    public final ParcelableSnapshotMutableState sortState =
            (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(TermsStage.NONE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * 文言
     */
    public final ParcelableSnapshotMutableState message = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    /**
     * feedback starts empty, as message does. Like the other fields, it is a Compose snapshot
     * state that subclasses inherit rather than declare.
     */
    public final ParcelableSnapshotMutableState feedback = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    /**
     * ダイアログ
     */
    public final ParcelableSnapshotMutableState dialogVisible = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

}
