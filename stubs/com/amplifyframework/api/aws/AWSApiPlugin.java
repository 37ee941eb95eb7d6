// Stands in for AWS Amplify v1's AWSApiPlugin (folder-backed replacement of Amplify): registered, never called.
package com.amplifyframework.api.aws;

import com.amplifyframework.core.plugin.Plugin;

/**
 * Offers no API operations, unlike Amplify's plugin.
 */
public final class AWSApiPlugin implements Plugin {
    @Override
    public String getPluginKey() {
        return "awsAPIPlugin";
    }
}
