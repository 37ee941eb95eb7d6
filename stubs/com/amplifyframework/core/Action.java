// Stands in for AWS Amplify v1's Action (folder-backed replacement of Amplify): a callback taking no value.
package com.amplifyframework.core;

public interface Action {
    void call();
}
