// Stands in for AWS Amplify v1's AuthPlugin (folder-backed replacement of Amplify): an auth plugin with its escape hatch.
package com.amplifyframework.auth;

import com.amplifyframework.core.plugin.Plugin;

public abstract class AuthPlugin<E> implements Plugin {
    public abstract E getEscapeHatch();
}
