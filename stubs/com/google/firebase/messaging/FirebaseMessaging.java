// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: topic subscription and the token complete at once (no server; messages come from the run).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The registration token of this installation. */
    private static final String TOKEN = "local-fcm-token";

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    /**
     * A fixed string on every device, unlike FCM's per-installation token.
     */
    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
