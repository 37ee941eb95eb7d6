/*
 * Signs a user in either anonymously or with a Google account through Firebase Auth, then
 * exchanges the resulting Firebase ID token for a federated identity through the AWSMobileClient
 * behind Amplify's Cognito auth plugin. The guest path runs getAnonymouslyLogin and then
 * authenticationWithAwsCloud. The Google path launches the sign-in intent, gets the result in
 * onActivityResult, passes it to GmailLogin, and continues through OnGmailLogin,
 * firebaseAuthWithGoogle and sendTokenToAws. Both paths share the progress dialog dialogP, shown
 * when a sign-in starts and dismissed by the result callbacks. On success the identity id is saved
 * through MyAmplifyApp, login and guest flags go to PrefManager, and the next screen is started.
 */
package com.velnezo.simplefilesharing.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.core.Amplify
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.GmailLogin
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.PrefManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

/**
 * Implements GmailLogin.Gmail_Login so the GmailLogin helper can report the chosen Google account
 * or a failure back to this activity.
 */
class AuthActivity : LocalizationActivity(), GmailLogin.Gmail_Login {
    lateinit var gmailLogin: GmailLogin
    /**
     * Single progress dialog shared by both sign-in paths; callbacks check isShowing before
     * dismissing, and onDestroy dismisses it as the activity goes away.
     */
    lateinit var dialogP: Dialog
    lateinit var tv_title: TextView
    private lateinit var guest_login: ConstraintLayout
    private lateinit var iv_gmail_login: ConstraintLayout

    /**
     * Firebase Auth instance that starts both the anonymous and the credential sign-in; the
     * completion handlers then read the signed-in user through Firebase.auth.currentUser.
     */
    private val auth = Firebase.auth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        dialogP = Dialog(this)
        dialogP.setContentView(R.layout.progress_dialog)
        // Not cancelable, so back presses and outside taps cannot hide it while a sign-in call is
        // pending.
        dialogP.setCancelable(false)
        dialogP.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))
        // This activity is both the context and the listener; onActivityResult forwards Google
        // results to this instance, and its outcome comes back through OnGmailLogin or
        // onGmailError.
        gmailLogin = GmailLogin(this, this)

        // The terms sheet appears on each creation of this screen and only its agree button
        // dismisses it, so it stays over the login buttons until accepted.
        bottomSheetDialog()

        tv_title = findViewById(R.id.tv_auto_backup)
        // The non-cloud flow from NewFlowActivity swaps the title to the remote string;
        // bottomSheetDialog makes the same check for its text.
        if(!NewFlowActivity.isCloud()) {
            tv_title.setText(R.string.remote)
        }

        //Guest login
        guest_login = findViewById(R.id.iv_guest_login)
        guest_login.setOnClickListener {
            getAnonymouslyLogin()
        }

        //Gmail login
        iv_gmail_login = findViewById(R.id.iv_gmail_login)
        iv_gmail_login.setOnClickListener {
            // Without a network connection the sign-in intent is not launched and only a toast is
            // shown.
            if (Constant.isNetworkAvailable(applicationContext)) {
                // The result returns to onActivityResult under GmailLogin.gmailRequestCode; the !!
                // requires GmailLogin's shared client to exist by the time of the tap.
                val signInIntent = GmailLogin.mGoogleSignInClient!!.signInIntent
                startActivityForResult(signInIntent, GmailLogin.gmailRequestCode)
            } else {
                Toast.makeText(
                    applicationContext, "Check your internet connection", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun getAnonymouslyLogin() {
        try {
            // Dismissing before showing keeps a single dialog on screen if the guest button is
            // tapped again while a sign-in is pending.
            if (dialogP.isShowing) {
                dialogP.dismiss()
            }
            dialogP.show()
            auth.signInAnonymously().addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    val guestUser = Firebase.auth.currentUser
                    // false accepts the cached ID token while it is still valid, whereas the
                    // Google path forces a refresh with true.
                    guestUser!!.getIdToken(
                        false
                    ).addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            if (dialogP.isShowing) dialogP.dismiss()
                            showLoginErrorToast()
                            return@addOnCompleteListener
                        }
                        val idToken = task.result!!.token.toString()
                        val uuid = guestUser.uid
                        // The dialog stays up here; the federated sign-in callback in
                        // authenticationWithAwsCloud is what dismisses it.
                        authenticationWithAwsCloud(
                            idToken,
                            uuid, true
                        )
                        Log.d("firebaseUUID", "" + uuid)
                    }
                } else {
                    // If sign in fails, display a message to the user.
                    Toast.makeText(
                        applicationContext,
                        "Something went wrong, please try again later.", Toast.LENGTH_LONG
                    ).show()
                    if (dialogP.isShowing) {
                        dialogP.dismiss()
                    }
                    Log.d("AuthSessionFire", "failure")
                }
            }
        } catch (e: RuntimeExecutionException) {
        } catch (e: FirebaseException) {
        }
    }

    /****Guest Login ***/
    private fun authenticationWithAwsCloud(token: String?, uuid: String?, guestLogin: Boolean) {
        // Guest-path federated sign-in: the Cognito plugin's escape hatch supplies the
        // AWSMobileClient, which exchanges the Firebase token for an identity. A null token, a
        // null client or a thrown exception is only logged.
        try {
            if (token != null) {

                val authPlugin = Amplify.Auth.getPlugin(
                    "awsCognitoAuthPlugin"
                )
                // The nullable cast lets a null escape hatch reach the else branch; an object of
                // another type throws ClassCastException, which the outer catch logs.
                val client = authPlugin.escapeHatch as AWSMobileClient?
                if (client != null) {
                    // The provider name is "securetoken.google.com/" followed by the aws_provider
                    // string resource, and the token is the Firebase ID token.
                    client.federatedSignIn(
                        "securetoken.google.com/" + this!!.getString(
                            R.string.aws_provider
                        ), token,
                        object : Callback<UserStateDetails> {
                            // UI work is wrapped in runOnUiThread so it runs on the main thread
                            // whichever thread delivers this callback; the identity id is read and
                            // saved before that.
                            override fun onResult(result: UserStateDetails?) {

                                Log.i(
                                    "amplifyIssue0",
                                    "sign in success" + result?.details + " " + client.identityId
                                )

                                val identityId = client.getIdentityId()

                                MyAmplifyApp().saveIdentityId(applicationContext, identityId)
                                runOnUiThread {
                                    if (dialogP.isShowing) dialogP.cancel()
                                    // Marks the session as logged in and as a guest;
                                    // sendTokenToAws writes false for the guest flag after a
                                    // Google login.
                                    PrefManager(applicationContext).setLogin(true)
                                    PrefManager(applicationContext).setisGuest(true)
                                    Toast.makeText(
                                        applicationContext, "Successfully Logged In.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }


                                val intent2 = Intent(
                                    this@AuthActivity,
                                    NewBackupActivity::class.java
                                )
                                // NEW_TASK plus CLEAR_TASK replaces the whole task with
                                // NewBackupActivity, so back does not return to the login screen.
                                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent2)

                            }

                            // On error the progress dialog is hidden and a message is shown so the
                            // user can retry.
                            override fun onError(e: Exception?) {
                                Log.e("amplifyIssue1", "cognito auth error", e)
                                runOnUiThread {
                                    if (dialogP.isShowing) dialogP.dismiss()
                                    showLoginErrorToast()
                                }
                            }
                        })
                } else {
                    Log.e("amplifyIssue2", "cognito auth error")
                }
            } else {
                Log.e("amplifyIssue3", "cognito auth error")
            }
        } catch (e: Exception) {
            Log.e("amplifyIssue4", "cognito auth error" + e)
        }
    }

    /**
     * Builds the terms sheet shown from onCreate. Back presses and outside taps are disabled, so
     * only the agree button dismisses it. Its body is auth_bottom, replaced by auth_bottom_remote
     * when NewFlowActivity.isCloud() is false.
     */
    fun bottomSheetDialog() {
        val view = layoutInflater.inflate(R.layout.splash_dialog, null)
        val dialog = BottomSheetDialog(this, R.style.Theme_bottomDialogBox)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val txt_priva: TextView = dialog.findViewById(R.id.txt_priva)!!
        val txt_info = dialog.findViewById<TextView>(R.id.text_info)!!
        txt_info.text = resources.getString(R.string.auth_bottom)
        if(!NewFlowActivity.isCloud()) {
            txt_info.text = resources.getString(R.string.auth_bottom_remote)
        }
        val content = SpannableString(getString(R.string.privacy_policy_heading))
        // The underline covers the whole heading, from index 0 to its length, so it reads as a
        // link.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        txt_priva.text = content
        txt_priva.setOnClickListener(View.OnClickListener {
            // The policy page opens in WebViewActivity with the "splashPolicy" extra only when
            // online; otherwise a snackbar explains why nothing opened.
            if (Constant.isNetworkAvailable(applicationContext)) {
                val web = Intent(this, WebViewActivity::class.java)
                web.putExtra("weblink", "splashPolicy")
                startActivity(web)
            } else {
                Constant.showSnackBarMsg(this, "Internet Not Available")
            }
        })
        val btn_next = dialog.findViewById<Button>(R.id.btn_agree)
        btn_next!!.setOnClickListener {
            runOnUiThread { dialog.dismiss() }
        }
        // This runs from onCreate on the main thread, where runOnUiThread executes the block at
        // once rather than posting it.
        runOnUiThread { dialog.show() }
    }

    override fun OnGmailLogin(account: GoogleSignInAccount) {
        // The Google ID token is asserted non-null and becomes the Firebase credential in
        // firebaseAuthWithGoogle.
        firebaseAuthWithGoogle(account.idToken!!)
    }

    override fun onGmailError() {
        // Signs the Google client out after GmailLogin reports a failed Google sign-in.
        gmailLogin.signOut()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode 0 is RESULT_CANCELED and is checked before the request code, so a canceled
        // result from any request only hides the dialog. Any other result for gmailRequestCode
        // shows the dialog and hands the data to GmailLogin.
        if (resultCode == 0) {
            if (dialogP.isShowing()) {
                dialogP.dismiss()
            }
        } else if (requestCode == GmailLogin.gmailRequestCode) {
            if (!dialogP.isShowing()) {
                dialogP.show()
            }
            gmailLogin.GmailonResult(data)
        }
    }

    /**
     * Signs into Firebase with a Google credential built from the ID token, with no access token.
     * On success it force-refreshes the Firebase ID token (true), stores it through
     * MyAmplifyApp.saveToken and passes it to sendTokenToAws; a failed task or a thrown exception
     * hides the dialog and shows the error toast.
     */
    private fun firebaseAuthWithGoogle(idToken: String) {
        try {
            try {
                val credential = GoogleAuthProvider.getCredential(idToken, null)
                auth.signInWithCredential(credential).addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        Log.d("TAGGoogle", "signInWithCredential:success")
                        val user = Firebase.auth.currentUser
                        user!!.getIdToken(
                            true
                        ).addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                if (dialogP.isShowing) dialogP.dismiss()
                                showLoginErrorToast()
                                return@addOnCompleteListener
                            }
                            val idToken = task.result!!.token.toString()
                            // This local named applicationContext shadows the activity property
                            // inside the lambda, which is why the next line calls
                            // getApplicationContext() explicitly.
                            val applicationContext: MyAmplifyApp = MyAmplifyApp()
                            applicationContext.saveToken(getApplicationContext(), idToken)
                            sendTokenToAws(idToken)
                        }
                    } else {
                        // If sign in fails, display a message to the user.
                        runOnUiThread {
                            dialogP.dismiss()
                        }
                        showLoginErrorToast()
                        Log.w("TAGGoogle", "signInWithCredential:failure", task.exception)
                        val credentialException: Boolean=
                            task.exception is FirebaseAuthInvalidCredentialsException
                    }
                }
            } catch (e: Exception) {
                runOnUiThread {
                    showLoginErrorToast()
                    dialogP.dismiss()
                }
            }
        } catch (e: RuntimeExecutionException) {
        }
    }

    private fun showLoginErrorToast() {
        // Shared failure message for the sign-in paths, built on the application context.
        Toast.makeText(
            applicationContext,
            "Unable to login due to some issue please try latter thanks", Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Google-path counterpart of authenticationWithAwsCloud, with the same federated sign-in. Here
     * a null token, a null client or an exception hides the dialog and shows the error toast, and
     * the whole success handler runs on the main thread.
     */
    private fun sendTokenToAws(token: String?) {
        try {
            if (token != null) {

                val authPlugin = Amplify.Auth.getPlugin(
                    "awsCognitoAuthPlugin"
                )
                val client = authPlugin.escapeHatch as AWSMobileClient?
                if (client != null) {
                    client.federatedSignIn(
                        "securetoken.google.com/" + this!!.getString(
                            R.string.aws_provider
                        ), token,
                        object : Callback<UserStateDetails> {
                            override fun onResult(result: UserStateDetails?) {
                                runOnUiThread {
                                    Log.i(
                                        "AmplifyQuickstar",
                                        "sign in success" + result?.details + " " + client.identityId
                                    )
                                    dialogP.dismiss()
                                    val identityId = client.identityId
                                    val info: String = "identity::>$identityId"
                                    println(info)
                                    val amplifyApp: MyAmplifyApp = MyAmplifyApp()
                                    amplifyApp.saveIdentityId(
                                        getApplicationContext(),
                                        identityId
                                    )
                                    // The first true check wins: NewBackupActivity when
                                    // MainSplashActivity.isFromMain(), RemoteActivity when
                                    // NewFlowActivity.isAuthActivity(), and NewBackupActivity
                                    // otherwise; each branch finishes this activity.
                                    if (MainSplashActivity.isFromMain()) {
                                        val intent = Intent(
                                            applicationContext,
                                            NewBackupActivity::class.java
                                        )
                                        startActivity(intent)
                                        finish()
                                    } else if(NewFlowActivity.isAuthActivity()) {
                                        val intent = Intent(
                                            applicationContext,
                                            RemoteActivity::class.java
                                        )
                                        startActivity(intent)
                                        finish()
                                    }
                                    else {
                                        val intent = Intent(
                                            applicationContext,
                                            NewBackupActivity::class.java
                                        )
                                        startActivity(intent)
                                        finish()
                                    }
                                    // finish only schedules the teardown, so these writes still
                                    // run; a Google login records the session as logged in but not
                                    // as a guest.
                                    PrefManager(applicationContext).setLogin(true)
                                    PrefManager(applicationContext).setisGuest(false)

                                }
                            }

                            override fun onError(e: Exception?) {
                                // On a federated sign-in error the dialog is hidden and the error
                                // logged; unlike the guest path, no toast is shown.
                                runOnUiThread {
                                    dialogP.dismiss()
                                    Log.e("AmplifyQuickstar", "sign-in error", e)
                                }
                            }
                        })
                } else {
                    showLoginErrorToast()
                    runOnUiThread {
                        dialogP.dismiss()
                    }
                }
            } else {
                runOnUiThread {
                    dialogP.dismiss()
                }
                showLoginErrorToast()

            }
        } catch (e: Exception) {
            runOnUiThread {
                dialogP.dismiss()
            }
            showLoginErrorToast()
        }
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Hides the progress dialog before the activity is destroyed, covering a sign-in still
        // pending at that point.
        runOnUiThread { dialogP.dismiss() }
        super.onDestroy()
    }
}
