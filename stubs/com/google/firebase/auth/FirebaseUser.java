// Stand-in for Firebase Auth's FirebaseUser: a local user whose ID token is an unsigned JWT naming it (sub = uid).
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {
    private static final String TOKEN_ISSUER = "https://securetoken.google.com/local";

    private final String uid;
    private final String provider;

    FirebaseUser(String uid, String provider) {
        this.uid = uid;
        this.provider = provider;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return FirebaseAuth.PROVIDER_ANONYMOUS.equals(provider);
    }

    /**
     * The ID token: "base64url(header).base64url(payload)." with alg "none"; the payload holds
     * iss, sub and user_id (both the uid) and firebase.sign_in_provider. It is the same for the
     * same user, refreshed or not.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            // The token has no exp or iat and no signature, unlike a Firebase ID token, which is
            // signed and expires.
            JSONObject payload = new JSONObject()
                    .put("iss", TOKEN_ISSUER)
                    .put("sub", uid)
                    .put("user_id", uid)
                    .put("firebase", new JSONObject().put("sign_in_provider", provider));
            return Tasks.forResult(new GetTokenResult(encode(header) + "." + encode(payload) + "."));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
