// Stand-in for Firebase Cloud Messaging's service side under Robolectric (registered in
// robolectric.properties). FCM is served, but there is no Firebase project or push service here:
// getInstance gives one instance without a FirebaseApp, getToken answers a token made on this
// device (kept for the process), and subscribeToTopic records the topic.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Provider;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    private static FirebaseMessaging instance;
    private static final String TOKEN = UUID.randomUUID().toString();
    public static final Set<String> topics = new LinkedHashSet<>();

    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<?> transportFactory,
                                   Subscriber subscriber, Metadata metadata, GmsRpc gmsRpc, Executor taskExecutor,
                                   Executor initExecutor, Executor fileExecutor) {
    }

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = ReflectionHelpers.callConstructor(FirebaseMessaging.class,
                    ClassParameter.from(FirebaseApp.class, null),
                    ClassParameter.from(FirebaseInstanceIdInternal.class, null),
                    ClassParameter.from(Provider.class, null),
                    ClassParameter.from(Subscriber.class, null),
                    ClassParameter.from(Metadata.class, null),
                    ClassParameter.from(GmsRpc.class, null),
                    ClassParameter.from(Executor.class, null),
                    ClassParameter.from(Executor.class, null),
                    ClassParameter.from(Executor.class, null));
        }
        return instance;
    }

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
