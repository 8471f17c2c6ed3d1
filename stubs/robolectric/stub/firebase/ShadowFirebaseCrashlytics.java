// Stand-in for Firebase Crashlytics' reporting service under Robolectric (registered in
// robolectric.properties). Crashlytics is served, but there is no Firebase project or crash service
// here: getInstance gives one instance without a FirebaseApp, and recorded exceptions and custom
// keys (and the user id) are kept in memory, and logs and exceptions are logged.
package stub.firebase;

import android.util.Log;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(FirebaseCrashlytics.class)
public class ShadowFirebaseCrashlytics {

    private static FirebaseCrashlytics instance;
    public static final List<Throwable> recorded = new ArrayList<>();
    public static final Map<String, String> customKeys = new LinkedHashMap<>();

    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = ReflectionHelpers.callConstructor(FirebaseCrashlytics.class,
                    ClassParameter.from(CrashlyticsCore.class, null));
        }
        return instance;
    }

    @Implementation
    protected void recordException(Throwable throwable) {
        recorded.add(throwable);
        Log.w("Crashlytics", "recorded", throwable);
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    @Implementation
    protected void log(String message) {
        Log.i("Crashlytics", message);
    }

    @Implementation
    protected void setUserId(String userId) {
        customKeys.put("userId", userId);
    }
}
