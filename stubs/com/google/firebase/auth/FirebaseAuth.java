// Stand-in for Firebase Auth's FirebaseAuth: anonymous and Google sign-in succeed locally; the session is kept in the app's preferences until signOut.
package com.google.firebase.auth;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    static final String PROVIDER_ANONYMOUS = "anonymous";

    private static final String PREFS = "firebase_auth_standin";
    private static final String KEY_UID = "uid";
    private static final String KEY_PROVIDER = "provider";

    private final SharedPreferences prefs;

    private FirebaseAuth(FirebaseApp app) {
        prefs = app.getApplicationContext().getSharedPreferences(PREFS, 0);
    }

    public static FirebaseAuth getInstance() {
        // Gives a new object over the same preferences on each call, where Firebase gives one
        // shared instance per app.
        return new FirebaseAuth(FirebaseApp.getInstance());
    }

    public FirebaseUser getCurrentUser() {
        String uid = prefs.getString(KEY_UID, null);
        return uid == null ? null : new FirebaseUser(uid, prefs.getString(KEY_PROVIDER, PROVIDER_ANONYMOUS));
    }

    /** Keeps a signed-in anonymous user; otherwise makes a new one. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = getCurrentUser();
        if (user == null || !user.isAnonymous()) {
            user = save(UUID.randomUUID().toString().replace("-", ""), PROVIDER_ANONYMOUS);
        }
        return Tasks.forResult(new AuthResult(user));
    }

    /** The uid follows from the credential's ID token, so the same Google account is the same user. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_CREDENTIAL", "The supplied auth credential has no ID token."));
        }
        // The token is not checked here, while Firebase verifies it with Google before signing in.
        String uid = UUID.nameUUIDFromBytes((credential.provider + ":" + credential.idToken)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return Tasks.forResult(new AuthResult(save(uid, credential.provider)));
    }

    public void signOut() {
        prefs.edit().clear().commit();
    }

    private FirebaseUser save(String uid, String provider) {
        prefs.edit().putString(KEY_UID, uid).putString(KEY_PROVIDER, provider).commit();
        return new FirebaseUser(uid, provider);
    }
}
