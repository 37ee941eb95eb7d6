// Stands in for AWS Amplify v1's Consumer (folder-backed replacement of Amplify): a callback taking one value.
package com.amplifyframework.core;

public interface Consumer<T> {
    void accept(T value);
}
