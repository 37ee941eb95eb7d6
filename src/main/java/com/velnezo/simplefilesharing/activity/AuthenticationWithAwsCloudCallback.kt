/*
 * Saves the signed-in identity for NewFlowActivity when an AWSMobileClient sign-in callback
 * returns. On success it stores the client's identity id through MyAmplifyApp and closes the
 * activity's progress dialog. On failure it closes the dialog and shows a toast. Both paths touch
 * the dialog only inside runOnUiThread, so the callback may arrive on any thread.
 */
package com.velnezo.simplefilesharing.activity

import android.util.Log
import android.widget.Toast
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.velnezo.simplefilesharing.util.MyAmplifyApp

class AuthenticationWithAwsCloudCallback(private val awsMobileClient: AWSMobileClient, private val activity: NewFlowActivity):Callback<UserStateDetails> {
    override fun onResult(result: UserStateDetails?) {
        Log.i("amplifyIssue0", "sign in success" + result?.details + " " + awsMobileClient.getIdentityId())
        // The id is read from the client again here, not taken from the logged value, so the
        // stored id is whatever the client reports at this point.
        val identity = awsMobileClient.getIdentityId()
        MyAmplifyApp().saveIdentityId(activity.applicationContext,identity)
        activity.runOnUiThread {
            // The isShowing check skips cancel when the dialog is already closed.
            if (activity.dialogP.isShowing) {
                activity.dialogP.cancel()
            }
        }

    }

    /**
     * Logs the failure, closes the progress dialog and tells the user.
     */
    override fun onError(e: Exception?) {
        Log.e("amplifyIssue1", "cognito auth error", e)
        activity.runOnUiThread {
            if (activity.dialogP.isShowing) {
                activity.dialogP.cancel()
            }
            Toast.makeText(activity, "Sign in failed", Toast.LENGTH_LONG).show()
        }
    }
}
