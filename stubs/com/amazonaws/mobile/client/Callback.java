// Stands in for the AWS mobile SDK's AWSMobileClient Callback (folder-backed replacement of the SDK): result or error.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
