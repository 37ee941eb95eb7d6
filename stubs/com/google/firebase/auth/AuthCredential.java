// Stand-in for Firebase Auth's AuthCredential: a provider's credential (here the Google ID token) to sign in with.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }
}
