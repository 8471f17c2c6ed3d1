/*
 * Publishes dialog fragments to one shared LiveData for whichever observer displays them;
 * postMessage first builds an OK text dialog from a title and a message.
 */
package app.purchase;

import androidx.lifecycle.MutableLiveData;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogFactory;
import app.dialog.MessageDialogFragment;

public abstract class NotificationBus {
    public static final MutableLiveData messageLiveData = new MutableLiveData<>();

    public static void postEvent(BaseDialogFragment dialogFragment) {
        MutableLiveData mutableLiveData = messageLiveData;
        if (mutableLiveData == null) {
            mutableLiveData = null;
        }
        if (mutableLiveData != null) {
            // postValue may be called from any thread and delivers on the main thread; if several
            // values are posted before that happens, observers see only the last one.
            mutableLiveData.postValue(dialogFragment);
        }
    }

    public static void postMessage(String title, String message) {
        MessageDialogFragment textDialog = DialogFactory.INSTANCE.newTextDialog(title, message, true, app.dialog.DialogType.DIALOG_OK, null, null);
        MutableLiveData mutableLiveData = messageLiveData;
        if (mutableLiveData == null) {
            mutableLiveData = null;
        }
        if (mutableLiveData != null) {
            mutableLiveData.postValue(textDialog);
        }
    }
}
