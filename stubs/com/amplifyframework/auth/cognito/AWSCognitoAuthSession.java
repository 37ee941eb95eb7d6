// Stands in for AWS Amplify v1's AWSCognitoAuthSession (folder-backed replacement of Amplify): the identity id result.
package com.amplifyframework.auth.cognito;

import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.result.AuthSessionResult;

/**
 * Holds only the identity id, not Amplify's credentials or tokens.
 */
public final class AWSCognitoAuthSession extends AuthSession {
    private final AuthSessionResult<String> identityId;

    public AWSCognitoAuthSession(AuthSessionResult<String> identityId) {
        this.identityId = identityId;
    }

    public AuthSessionResult<String> getIdentityId() {
        return identityId;
    }
}
