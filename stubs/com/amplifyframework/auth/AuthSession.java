// Stands in for AWS Amplify v1's AuthSession (folder-backed replacement of Amplify): what fetchAuthSession hands back.
package com.amplifyframework.auth;

/**
 * Lacks Amplify's isSignedIn.
 */
public abstract class AuthSession {
}
