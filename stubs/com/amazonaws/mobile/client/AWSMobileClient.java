// Stands in for the AWS mobile SDK's AWSMobileClient (folder-backed replacement): local Cognito federation, identity kept in memory.
package com.amazonaws.mobile.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/** Callbacks arrive on the main thread. */
public final class AWSMobileClient implements AWSCredentialsProvider {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private final AWSConfiguration configuration = new AWSConfiguration();
    private volatile String identityId;

    private AWSMobileClient() {
    }

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    /**
     * Neither the context nor any configuration file is read, unlike the SDK, which loads
     * awsconfiguration.json here; the state is signed in only after a federatedSignIn in this
     * process.
     */
    public void initialize(Context context, Callback<UserStateDetails> callback) {
        UserStateDetails state = new UserStateDetails(
                identityId != null ? UserState.SIGNED_IN : UserState.SIGNED_OUT, Collections.emptyMap());
        post(() -> callback.onResult(state));
    }

    /**
     * Accepts any non-empty token (the sign-in stand-in's id token) and turns it into a stable
     * identity id: the same token gives the same id.
     */
    public void federatedSignIn(String providerKey, String token, Callback<UserStateDetails> callback) {
        if (token == null || token.isEmpty()) {
            post(() -> callback.onError(new Exception("No token to federate for " + providerKey)));
            return;
        }
        identityId = "local:" + UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8));
        UserStateDetails state = new UserStateDetails(UserState.SIGNED_IN,
                Collections.singletonMap("provider", providerKey));
        post(() -> callback.onResult(state));
    }

    /** The signed-in identity id, or null. */
    public String getIdentityId() {
        return identityId;
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }

    public void signOut() {
        identityId = null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
