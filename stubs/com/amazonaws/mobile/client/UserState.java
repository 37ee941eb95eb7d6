// Stands in for the AWS mobile SDK's UserState (folder-backed replacement of the SDK): signed in with an identity or not.
package com.amazonaws.mobile.client;

/**
 * Two states only; the SDK's enum also has GUEST, UNKNOWN and signed-out states for invalid
 * tokens.
 */
public enum UserState {
    SIGNED_IN,
    SIGNED_OUT
}
