// Stand-in for Play Integrity under Robolectric (registered in robolectric.properties). The
// library is served, but its service is the Play Store's, which Robolectric lacks ("Play Store not
// found"): IntegrityManagerFactory.create gives a manager that answers each request with a token
// made on this device for the request's nonce (the device's Android ID and the nonce, Base64).
// No verdict is made here; the token only carries what it was asked for.
package stub.integrity;

import android.content.Context;
import android.provider.Settings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IntegrityManagerFactory.class)
public class ShadowIntegrityManagerFactory {

    /** The token for [nonce] on the device whose Android ID is [androidId]. */
    public static String tokenFor(String androidId, String nonce) {
        String made = androidId + ":" + nonce;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(made.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected static IntegrityManager create(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return request -> {
            String token = tokenFor(androidId, request.nonce());
            return Tasks.forResult(new IntegrityTokenResponse() {
                @Override
                public String token() {
                    return token;
                }

                @Override
                public Task<Integer> showDialog(android.app.Activity activity, int code) {
                    return Tasks.forResult(0);
                }
            });
        };
    }
}
