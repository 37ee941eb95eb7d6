/*
 * Finishes an AWSMobileClient sign-in for NewFlowActivity. On success it moves to the UI thread,
 * logs and saves the identity id via MyAmplifyApp, dismisses the progress dialog and sets the
 * shared static NewFlowActivity.isSessionFetched flag. On error it dismisses the dialog and asks
 * the activity to show its login error toast.
 */
package com.velnezo.simplefilesharing.activity

import android.util.Log
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.velnezo.simplefilesharing.util.MyAmplifyApp

class SendTokenToAwsCallback (private val mobileClient: AWSMobileClient, private val activity:NewFlowActivity): Callback<UserStateDetails>{
    override fun onResult(result: UserStateDetails?) {
        // The whole success path runs through ThreadUtils.runOnUiThread, so reading and saving the
        // identity id happen on the UI thread as well.
        ThreadUtils.runOnUiThread {
            mobileClient.let {
                Log.i("AmplifyQuickstar", "sign in success" + result?.details + " " + mobileClient.getIdentityId())
                val identity = mobileClient.getIdentityId()
                println("identity::>$identity")
                MyAmplifyApp().saveIdentityId(activity.applicationContext,identity)
                // This block is already on the UI thread, so Activity.runOnUiThread runs it at
                // once rather than posting it.
                activity.runOnUiThread {
                    if (activity.dialogP.isShowing) {
                        activity.dialogP.dismiss()
                        // The flag is set only when the dialog was still showing, so a success
                        // that arrives after the dialog was closed leaves it unchanged.
                        NewFlowActivity.isSessionFetched = true
                    }
                }
            }
        }
    }

    /**
     * Closes the progress dialog and tells the user the sign-in failed; sessionFetched stays
     * unchanged.
     */
    override fun onError(e: Exception?) {
        Log.e("AmplifyQuickstar", "sign-in error", e)
        activity.runOnUiThread {
            if (activity.dialogP.isShowing) {
                activity.dialogP.dismiss()
            }
            activity.showLoginErrorToast()
        }
    }
}
