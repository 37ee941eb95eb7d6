// Stands in for AWS Amplify v1's AuthCategory (folder-backed replacement): sessions come from the local AWSMobileClient.
package com.amplifyframework.auth;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession;
import com.amplifyframework.auth.result.AuthSessionResult;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthCategory {
    private final Map<String, AuthPlugin<?>> plugins = new ConcurrentHashMap<>();

    public void addPlugin(AuthPlugin<?> plugin) {
        plugins.put(plugin.getPluginKey(), plugin);
    }

    /** Throws, as Amplify does, when no plugin of that key was added. */
    public AuthPlugin<?> getPlugin(String pluginKey) {
        AuthPlugin<?> plugin = plugins.get(pluginKey);
        if (plugin == null) {
            throw new IllegalStateException("No auth plugin added with key " + pluginKey);
        }
        return plugin;
    }

    /** The session's identity id is SUCCESS with the signed-in identity, else FAILURE. On the main thread. */
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        // Reads AWSMobileClient directly, bypassing any added plugin, and never calls onError,
        // whereas Amplify asks its configured auth plugin.
        String identityId = AWSMobileClient.getInstance().getIdentityId();
        AuthSession session = new AWSCognitoAuthSession(identityId != null
                ? AuthSessionResult.success(identityId)
                : AuthSessionResult.<String>failure());
        new Handler(Looper.getMainLooper()).post(() -> onSuccess.accept(session));
    }

    /** Forgets the identity; onSuccess runs on the main thread. */
    public void signOut(Action onSuccess, Consumer<AuthException> onError) {
        // onError is never called here.
        AWSMobileClient.getInstance().signOut();
        new Handler(Looper.getMainLooper()).post(onSuccess::call);
    }
}
