/*
 * Base class holding Compose snapshot states for a screen: loading, refreshing, a TermsStage, two
 * strings and a dialog flag. Each state uses structural equality, so writing a value equal to the
 * current one does not notify readers. The getters return these same state objects rather than new
 * ones, so a write through getIsTermOfUseChecked changes loading, and the reverse holds too.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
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
    public final MutableState<Boolean> loading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * 更新中の状態
     */
    public final MutableState<Boolean> refreshing = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * 段階の状態
     */
    public final MutableState<TermsStage> sortState = SnapshotStateKt.mutableStateOf(TermsStage.NONE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * 文言
     */
    public final MutableState<String> message = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    /**
     * feedback starts empty like message, but no getter below aliases it.
     */
    public final MutableState<String> feedback = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    /**
     * ダイアログ
     */
    public final MutableState<Boolean> dialogVisible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /** The first page's names of these states: its two check boxes, its stage and the agreement-required dialog. */
    public final MutableState<Boolean> getIsTermOfUseChecked() {
        return loading;
    }

    public final MutableState<Boolean> getIsPrivacyPolicyChecked() {
        // Returns refreshing itself, so the privacy-policy check box and the refreshing flag are
        // one state.
        return refreshing;
    }

    public final MutableState<TermsStage> getStage() {
        // TermsStage starts at NONE.
        return sortState;
    }

    public final MutableState<Boolean> getShowAgreementRequiredDialog() {
        return dialogVisible;
    }

    public final MutableState<String> getTermOfUseMessage() {
        return message;
    }

}
