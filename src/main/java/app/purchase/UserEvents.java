/*
 * Shared LiveData that carries app-wide user events of any type.
 */
package app.purchase;

import androidx.lifecycle.MutableLiveData;

public abstract class UserEvents {
    public static final MutableLiveData<Object> eventLiveData = new MutableLiveData<>();
}
