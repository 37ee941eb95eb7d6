// Stands in for AWS Amplify v1's Amplify facade (folder-backed replacement): the Auth and Storage categories.
package com.amplifyframework.core;

import android.content.Context;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.AuthCategory;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.core.plugin.Plugin;
import com.amplifyframework.storage.StorageCategory;

public final class Amplify {
    /**
     * Usable before configure here, whereas Amplify's categories fail until it has run.
     */
    public static final AuthCategory Auth = new AuthCategory();
    public static final StorageCategory Storage = new StorageCategory();

    private Amplify() {
    }

    /**
     * Auth plugins are registered with the Auth category (getPlugin finds them by key). The API and
     * storage plugins need nothing here: storage always goes to the folder bucket.
     */
    public static void addPlugin(Plugin plugin) throws AmplifyException {
        // Other plugins are dropped silently; Amplify registers each with its own category.
        if (plugin instanceof AuthPlugin) {
            Auth.addPlugin((AuthPlugin<?>) plugin);
        }
    }

    /** Nothing to read: there is no amplifyconfiguration here, the bucket folder is a system property. */
    public static void configure(Context context) throws AmplifyException {
    }
}
