// Stands in for AWS Amplify v1's Plugin (folder-backed replacement of Amplify): what Amplify.addPlugin registers.
package com.amplifyframework.core.plugin;

public interface Plugin {
    String getPluginKey();
}
