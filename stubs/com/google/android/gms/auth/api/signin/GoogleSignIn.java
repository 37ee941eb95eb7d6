// Stand-in for Google Sign-In's GoogleSignIn: no account picker here; the run answers the sign-in intent with a result carrying EXTRA_ID_TOKEN.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /**
     * String extra of the result intent that answers the sign-in intent: the picked account's ID
     * token. Without it (or with no result data, e.g. a cancelled pick) the sign-in fails.
     */
    public static final String EXTRA_ID_TOKEN = "google_sign_in_id_token";

    /** Google's SIGN_IN_CANCELLED status code. */
    private static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /**
     * The account is kept only in memory for this process, so this is null after a restart; Google
     * Sign-In keeps the last account across restarts.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        lastAccount = new GoogleSignInAccount(idToken);
        return Tasks.forResult(lastAccount);
    }
}
