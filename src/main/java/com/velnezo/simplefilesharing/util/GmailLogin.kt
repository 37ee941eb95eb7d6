/*
 * Wraps Google Sign-In. Constructing an instance builds options that request an ID token and the
 * email, stores a sign-in client in the companion object, and reads any last signed-in account.
 * The Intent returned by a sign-in flow is passed to GmailonResult, which resolves the account and
 * reports the outcome to the Gmail_Login callback. signOut and revokeAccess bind their listeners
 * to the context, so that context must be an Activity.
 */
package com.velnezo.simplefilesharing.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.velnezo.simplefilesharing.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GmailLogin(
    private val context: Context,
    gmail_login: Gmail_Login?
) {



    private var gso: GoogleSignInOptions? = null
    private var account: GoogleSignInAccount? = null
    private var gmail_login: Gmail_Login?=gmail_login

        companion object {
        var gmailRequestCode:Int=10009
        var mGoogleSignInClient:GoogleSignInClient?=null
        }
    init {
        loginGmail()
    }

    fun loginGmail(){
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // The client lives in the companion, so the most recently constructed instance's client is
        // shared by all.
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso!!)
         account = GoogleSignIn.getLastSignedInAccount(context)
    }
    fun signOut() {
        mGoogleSignInClient!!.signOut()
            .addOnCompleteListener(context as Activity) {
                revokeAccess()
            }
    }
    fun GmailonResult(data: Intent?){
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        handleSignInResult(task)
    }
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {

            // getResult throws ApiException when sign-in failed or was cancelled, which routes to
            // onGmailError.
            account = completedTask.getResult(ApiException::class.java)

            // The callback must be non-null on both the success path and the error path.
            gmail_login!!.OnGmailLogin(account!!)
        } catch (e: ApiException) {

            Log.w("Google Error ", "signInResult:failed code=" + e.statusCode)

            gmail_login!!.onGmailError()
        }
    }


    /**
     * Revoking access removes the app's granted access, going further than ending the local
     * session.
     */
    private fun revokeAccess() {
        mGoogleSignInClient!!.revokeAccess()
            .addOnCompleteListener(context as Activity) {
              }
    }

    interface Gmail_Login{
        fun OnGmailLogin(account: GoogleSignInAccount)
        fun onGmailError()
    }
}
