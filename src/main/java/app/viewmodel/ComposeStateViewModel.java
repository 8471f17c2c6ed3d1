package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModel;

/**
 * Compose の状態を持つ ViewModel の基底クラス
 */
public abstract class ComposeStateViewModel extends ViewModel {

    /**
     * ローディングの状態
     */
    public final ParcelableSnapshotMutableState loading = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * 更新中の状態
     */
    public final MutableState<Boolean> refreshing = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * リスト
     */
    public final SnapshotStateList items = new SnapshotStateList();

    /**
     * 選択中のアイテム
     */
    public final SnapshotStateList selectedItems = new SnapshotStateList();

    /**
     * 保留中のアイテム
     */
    public final SnapshotStateList pendingItems = new SnapshotStateList();

    /**
     * 件数
     */
    public final ParcelableSnapshotMutableIntState count = (ParcelableSnapshotMutableIntState) SnapshotIntStateKt.mutableIntStateOf(0);

    /**
     * 選択済みの件数
     */
    public final ParcelableSnapshotMutableIntState selectedCount = (ParcelableSnapshotMutableIntState) SnapshotIntStateKt.mutableIntStateOf(0);

    /**
     * ダイアログの表示状態
     */
    public final ParcelableSnapshotMutableState dialogVisible = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

}
