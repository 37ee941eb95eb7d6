// Stands in for AWS Amplify v1's AWSCognitoAuthPlugin (folder-backed replacement): its escape hatch is the local AWSMobileClient.
package com.amplifyframework.auth.cognito;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amplifyframework.auth.AuthPlugin;

public final class AWSCognitoAuthPlugin extends AuthPlugin<AWSMobileClient> {
    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    @Override
    public AWSMobileClient getEscapeHatch() {
        return AWSMobileClient.getInstance();
    }
}
