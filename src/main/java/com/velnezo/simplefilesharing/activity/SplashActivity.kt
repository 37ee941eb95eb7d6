package com.velnezo.simplefilesharing.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.GmailLogin
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.PrefManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

/**
 * Implements GmailLogin.Gmail_Login so that the GmailLogin helper created in onCreate can report
 * the Google sign-in outcome back through OnGmailLogin and onGmailError.
 */
class SplashActivity : LocalizationActivity(),GmailLogin.Gmail_Login {
    private lateinit var iv_next: ImageView
    private lateinit var mAdView: AdView
    private lateinit var adContainerView: FrameLayout

    var counter: Int = 0
    var newVersion: String? = null
    var newSize: String? = null
    var manager: PackageManager? = null
    var info: PackageInfo? = null
    var sharedPreferences: SharedPreferences? = null
    /**
     * Captured once in onCreate from the "startisFirstRunS" flag and never refreshed. Within this
     * activity instance it keeps its first-launch value even after bottomSheetDialog writes the
     * flag false. goToDashboard reads it to decide whether the payment screen may appear.
     */
    var isDestinationPaymentScreen: Boolean = false
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * that carry any other code are ignored there.
     */
    private val REQUEST: Int = 11
    /**
     * Holds the installed versionName read in onCreate; it stays empty when the package lookup
     * fails.
     */
    var version = ""
    /**
     * Progress dialog created in onCreate and shown or hidden by the sign-in and session
     * callbacks. It is lateinit, so it must be assigned before any of those callbacks or
     * onActivityResult run.
     */
    lateinit var dialog: Dialog
    lateinit var gmailLogin: GmailLogin
    /**
     * FirebaseAuth instance used by firebaseAuthWithGoogle. logoutFirebaseUser and
     * userLoginDirectForCodeAccept call FirebaseAuth.getInstance(), which returns the same default
     * instance.
     */
    private var auth: FirebaseAuth = Firebase.auth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or the platform throws. Together
        // with FLAG_FULLSCREEN it hides both the title bar and the status bar for the splash
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)

        // One-time step guarded by "isLoginFixFirstRun". The first launch that finds the flag
        // unset marks it true and signs out any cached Firebase user, so later launches skip the
        // sign-out. apply writes the flag asynchronously.
        with(getSharedPreferences("STARTPREFERENCE", Context.MODE_PRIVATE)) {
            if (!getBoolean("isLoginFixFirstRun", false)) {
                getSharedPreferences("STARTPREFERENCE", Context.MODE_PRIVATE).edit()
                    .putBoolean("isLoginFixFirstRun", true).apply()
                logoutFirebaseUser()
            }
        }

        // The progress dialog cannot be dismissed with back, so only hideDialog or the explicit
        // dismiss calls close it. The transparent drawable leaves only the layout's own content
        // visible.
        dialog = Dialog(this)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))

        iv_next = findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_next)

        // Passing this twice gives GmailLogin the activity both as its context and as the
        // Gmail_Login listener that receives its results.
        gmailLogin = GmailLogin(this, this)

        val dashAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.shake_animation
        )
        iv_next.startAnimation(dashAnimation)

        // Fills version from the package's versionName. A NameNotFoundException is only printed,
        // which leaves version empty. The local manager and info shadow the fields of the same
        // name.
        val manager: PackageManager = packageManager
        try {
            val info: PackageInfo = manager.getPackageInfo(
                packageName, 0
            )
            version = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        adContainerView = findViewById(R.id.addView)

        // The flag defaults to true, so a fresh install or cleared data marks this launch as a
        // payment-screen candidate. Once bottomSheetDialog or goToDashboard writes false, later
        // launches leave isDestinationPaymentScreen false.
        if (getSharedPreferences("STARTPREFERENCE", Context.MODE_PRIVATE).getBoolean(
                "startisFirstRunS",
                true
            )
        ) {
            isDestinationPaymentScreen = true
        }


        // The arrow opens the consent and permission flow only when a network is available.
        // Offline it shows a snackbar and nothing else changes.
        iv_next.setOnClickListener(View.OnClickListener {
            if (Constant.isNetworkAvailable(applicationContext)) {
                bottomSheetDialog()
            } else {
                Constant.showSnackBarMsg(this, "Internet Not Available")
            }
        })

        // check current logged in User
        if (isDeepLinkSrc()) {
            // The progress dialog goes up before the asynchronous session fetch and stays until a
            // branch hides it. A SUCCESS identity id routes the link at once, and
            // deepLinkMethodCall hides the dialog. FAILURE starts the Firebase-to-Cognito sign-in
            // in userLoginDirectForCodeAccept. Any other type does nothing here.
            try {
                showDialog()
                Amplify.Auth.fetchAuthSession(
                    { result ->
                        when ((result as AWSCognitoAuthSession).identityId.type) {
                            AuthSessionResult.Type.SUCCESS -> {
                                // open the deep link target
                                deepLinkMethodCall()
                            }
                            AuthSessionResult.Type.FAILURE -> {
                                userLoginDirectForCodeAccept()
                            }
                            else -> {
                            }
                        }
                    },
                    {
                        // error
                        hideDialog()
                        // Error callback of fetchAuthSession: it hides the progress dialog and
                        // shows the login failure toast, and no routing happens.
                        Toast.makeText(
                            this,
                            getString(R.string.unable_to_login),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Sets the banner container's state. Offline it becomes INVISIBLE, which keeps its layout
        // space. For a purchased user it becomes GONE, which removes that space. Otherwise
        // MyAmplifyApp.splash_banner decides whether initializeAds runs.
        var hasInternetConnection: Boolean = Constant.isNetworkAvailable(applicationContext)
        if (!hasInternetConnection) {
            adContainerView.visibility = View.INVISIBLE
        } else if (MyAmplifyApp().isPurchased(applicationContext)) {
            Log.d("adDisplayStatus", "ad not shown")
            adContainerView.visibility = View.GONE
        } else {
            if (MyAmplifyApp.splash_banner) {
                adContainerView.visibility = View.VISIBLE
                Log.d("adDisplayStatus", "ad shown")
                initializeAds()
            } else {
                adContainerView.visibility = View.GONE
            }
        }
    }

    /**
     * Signs out the current Firebase user if there is one. Any exception is printed and startup
     * continues.
     */
    private fun logoutFirebaseUser() {
        try {
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                FirebaseAuth.getInstance().signOut()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the AdView in code and attaches it to the container. The ad unit is set here, and
     * banner then sets the size and loads, since an AdView needs both a unit id and a size before
     * loadAd.
     */
    fun initializeAds() {
        adContainerView.visibility = View.VISIBLE
        mAdView = AdView(this)
        mAdView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adContainerView.addView(mAdView)
        banner()

    }

    /**
     * Requests a banner sized by adSize. The "collapsible" extra set to "top" travels in the AdMob
     * adapter bundle and asks for a collapsible banner anchored at the top. If the load fails, the
     * container becomes INVISIBLE. Any exception during setup is caught and ignored, which leaves
     * the container as it was.
     */
    fun banner() {
        try {
            val adSize = adSize
            mAdView.adSize = adSize
            val extras = Bundle()
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            mAdView.loadAd(adRequest)
            mAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {}
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adContainerView.visibility = View.INVISIBLE
                }

                override fun onAdOpened() {}
                override fun onAdClicked() {}
                override fun onAdClosed() {}
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which truncates to 392 dp. That width goes to the SDK, which
     * returns an anchored banner size for the current orientation and picks the height.
     */
    val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Runs when the arrow is clicked. On the first run it writes "startisFirstRunS" false with
     * commit, which blocks until the value is stored, and only then builds the sheet. The consent
     * sheet therefore shows at most once, even if the app is killed while it is open. The sheet
     * cannot be cancelled, so only the Agree button moves on. Later runs skip the sheet and go
     * straight to the same permission check.
     */
    fun bottomSheetDialog() {
        if (getSharedPreferences("STARTPREFERENCE", Context.MODE_PRIVATE).getBoolean(
                "startisFirstRunS",
                true
            )
        ) {
            getSharedPreferences("STARTPREFERENCE", Context.MODE_PRIVATE).edit().putBoolean(
                "startisFirstRunS",
                false
            ).commit()

            val view = layoutInflater.inflate(R.layout.splash_dialog, null)
            val dialog = BottomSheetDialog(this, R.style.Theme_bottomDialogBox)

            dialog.setContentView(view)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            val txt_policy = dialog.findViewById<TextView>(R.id.txt_priva)
            val text_info = dialog.findViewById<TextView>(R.id.text_info)
            text_info!!.text = resources.getString(R.string.splash_bottom)

            // Underlines the whole heading, from index 0 to its length, so it reads as a link.
            val content = SpannableString(getString(R.string.privacy_policy_heading))
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            txt_policy!!.text = content

            // Opens WebViewActivity with "weblink" set to "splashPolicy" to show the policy page.
            // Offline it only shows a snackbar, and the sheet stays up.
            txt_policy.setOnClickListener(View.OnClickListener {
                if (Constant.isNetworkAvailable(applicationContext)) {
                    val txt_privacy = Intent(this, WebViewActivity::class.java)
                    txt_privacy.putExtra("weblink", "splashPolicy")
                    startActivity(txt_privacy)
                } else {
                    Constant.showSnackBarMsg(this, "Internet Not Available")
                }
            })


            val btn_agree = dialog.findViewById<Button>(R.id.btn_agree)
            btn_agree!!.setOnClickListener(View.OnClickListener {
                // Click listeners already run on the main thread, where runOnUiThread executes its
                // block at once. Agree dismisses the sheet and picks the permission set by API
                // level. API 33 and above asks for the granular media permissions and
                // NEARBY_WIFI_DEVICES, and older levels ask for the legacy external storage pair.
                // Both sets list CAMERA first and include MANAGE_EXTERNAL_STORAGE.
                runOnUiThread(Runnable {
                    dialog!!.dismiss()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val IF_PERMISSIONS = arrayOf<String>(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.NEARBY_WIFI_DEVICES,
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                            )

                            // If any permission is missing, the request goes out and the flow
                            // continues in onRequestPermissionsResult. If all are held, the login
                            // state picks the next screen.
                            if (!hasPermissions(this, *IF_PERMISSIONS)) {
                                Log.d("TAG", "@@@ IN IF hasPermissions")
                                ActivityCompat.requestPermissions(
                                    this, IF_PERMISSIONS,
                                    REQUEST
                                )
                            } else {
                                // With isLoginFirst true, gotoNextScreenAfterAuth runs userLogin,
                                // which goes to goToDashboard for that state. Otherwise
                                // goToDashboard is called directly.
                                if (PrefManager(applicationContext).isLoginFirst) {
                                    gotoNextScreenAfterAuth()
                                } else {
                                    goToDashboard()
                                }
                            }
                        } else {
                            val IF_PERMISSIONS = arrayOf<String>(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                            )

                            if (!hasPermissions(this, *IF_PERMISSIONS)) {
                                Log.d("TAG", "@@@ IN IF hasPermissions")
                                ActivityCompat.requestPermissions(
                                    this, IF_PERMISSIONS,
                                    REQUEST
                                )
                            } else {
                                if (PrefManager(applicationContext).isLoginFirst) {
                                    gotoNextScreenAfterAuth()
                                } else {
                                    goToDashboard()
                                }
                            }
                        }
                    } else {
                        // Below API 23, permissions are granted at install time, so no request is
                        // made.
                        if (PrefManager(applicationContext).isLoginFirst) {
                            gotoNextScreenAfterAuth()
                        } else {
                            goToDashboard()
                        }
                    }
                })
            })

            runOnUiThread(Runnable {
                dialog!!.show()
            })
        } else {
            // On later runs this is the same permission check as the Agree button, without the
            // consent sheet. The API 33 list is in a different order but holds the same
            // permissions, with CAMERA still first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val IF_PERMISSIONS = arrayOf<String>(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.NEARBY_WIFI_DEVICES,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )
                    if (!hasPermissions(this, *IF_PERMISSIONS)) {
                        Log.d("TAG", "@@@ IN IF hasPermissions")
                        ActivityCompat.requestPermissions(
                            this,
                            IF_PERMISSIONS,
                            REQUEST
                        )
                    } else {
                        Log.d("TAG", "@@@ IN ELSE hasPermissions")
                        if (PrefManager(applicationContext).isLoginFirst) {
                            gotoNextScreenAfterAuth()
                        } else {
                            goToDashboard()
                        }
                    }
                } else {
                    val IF_PERMISSIONS = arrayOf<String>(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )
                    if (!hasPermissions(this, *IF_PERMISSIONS)) {
                        Log.d("TAG", "@@@ IN IF hasPermissions")
                        ActivityCompat.requestPermissions(
                            this,
                            IF_PERMISSIONS,
                            REQUEST
                        )
                    } else {
                        Log.d("TAG", "@@@ IN ELSE hasPermissions")
                        if (PrefManager(applicationContext).isLoginFirst) {
                            gotoNextScreenAfterAuth()
                        } else {
                            goToDashboard()
                        }
                    }
                }
            } else {
                if (PrefManager(applicationContext).isLoginFirst) {
                    gotoNextScreenAfterAuth()
                } else {
                    goToDashboard()
                }
            }
        }
    }

    /**
     * Runs userLogin and discards any exception it throws, so a failed sign-in start leaves the
     * user on the splash screen.
     */
    private fun gotoNextScreenAfterAuth() {
        try {
            userLogin()
        } catch (e: Exception) {
        }
    }

    /**
     * Called by GmailLogin after a successful Google sign-in. The account's ID token is asserted
     * non-null and exchanged for a Firebase credential.
     */
    override fun OnGmailLogin(account: GoogleSignInAccount) {
        var idToken = account.idToken
        firebaseAuthWithGoogle(idToken!!)
    }

    /**
     * Called by GmailLogin when Google sign-in fails; it signs the Google client out.
     */
    override fun onGmailError() {
        gmailLogin.signOut()
    }

    /**
     * Handles only results for GmailLogin.gmailRequestCode. It shows the progress dialog if it is
     * not already visible, then hands the data to GmailLogin, which answers through OnGmailLogin
     * or onGmailError.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GmailLogin.gmailRequestCode) {
            if (!dialog.isShowing) {
                dialog.show()
            }
            gmailLogin.GmailonResult(data)
        }
    }

    /**
     * Picks the next screen and clears the task. When isDestinationPaymentScreen is set, it writes
     * "startisFirstRunS" false, rereads versionName and compares it to MyAmplifyApp.debug_ver. A
     * match opens NewFlowActivity; otherwise PaymentActivity opens unless MyAmplifyApp.is_inapp()
     * is true. For example, a first launch whose versionName differs from debug_ver, with
     * is_inapp() false, lands on the payment screen. Without the flag, NewFlowActivity opens
     * directly.
     */
    private fun goToDashboard() {
        var intent = if (isDestinationPaymentScreen) {
            getSharedPreferences("STARTPREFERENCE", Context.MODE_PRIVATE).edit().putBoolean(
                "startisFirstRunS",
                false
            ).commit()
            val manager: PackageManager = applicationContext.packageManager
            val packageName: String = applicationContext.packageName
            var info: PackageInfo? = null
            try {
                info = manager.getPackageInfo(
                    packageName,
                    0
                );
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace();
            }
            val version: String = info!!.versionName;

            if (MyAmplifyApp.debug_ver == version)
            {
                Intent(this, NewFlowActivity::class.java)
            } else {
                if (!MyAmplifyApp.is_inapp()) {
                    PaymentActivity.getIntent(this, "ONBOARDING_INTENT")
                } else {
                    Intent(this, NewFlowActivity::class.java)
                }
            }
        } else {
            Intent(this, NewFlowActivity::class.java)
        }
        // finishAffinity finishes this activity together with any activities below it in the same
        // task, so back does not return to the splash screen.
        this!!.startActivity(intent)
        finishAffinity()
    }
    /**
     * Returns false at the first permission that is not granted, and true when all are granted.
     * Below API 23, with a null context or with an empty list, the loop is skipped and the result
     * is true.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Handles only the REQUEST code. Success is judged by grantResults[0] alone, which is CAMERA
     * in every permission array built here. An empty result array, as after a cancelled request,
     * counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "@@@ PERMISSIONS grant")
                try {
                    // From API 30, all-files access is a special permission that the runtime
                    // dialog cannot grant, so Environment.isExternalStorageManager is checked
                    // separately. When that access is missing, an explanation dialog appears
                    // instead of continuing to userLogin.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {

                            val dialog_bottom =
                                Dialog(this, com.velnezo.simplefilesharing.R.style.Theme_ExitDialogBox)
                            dialog_bottom.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog_bottom.setContentView(com.velnezo.simplefilesharing.R.layout.permission_dialog)
                            dialog_bottom.window?.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
                            )
                            dialog_bottom.window?.attributes?.windowAnimations =
                                com.velnezo.simplefilesharing.R.style.DialogAnimation
                            dialog_bottom.setCancelable(true)
                            dialog_bottom.setCanceledOnTouchOutside(false)

                            val iv_exit =
                                dialog_bottom.findViewById<View>(com.velnezo.simplefilesharing.R.id.iv_exit) as ImageView
                            // Glide loads the illustration drawable into the dialog's image view,
                            // tied to the application context rather than the activity.
                            Glide.with(applicationContext)
                                .load(
                                    com.velnezo.simplefilesharing.R.drawable.ic_allow_illustration
                                )
                                .into(iv_exit)

                            val txt_dia =
                                dialog_bottom.findViewById<View>(com.velnezo.simplefilesharing.R.id.txt_dia) as TextView

                            val btnYes =
                                dialog_bottom.findViewById<View>(com.velnezo.simplefilesharing.R.id.btnYes) as carbon.widget.TextView
                            val btnNo =
                                dialog_bottom.findViewById<View>(com.velnezo.simplefilesharing.R.id.btnNo) as carbon.widget.TextView
                            txt_dia.setText(
                                getApplicationContext().getResources()
                                    .getString(com.velnezo.simplefilesharing.R.string.msg_permission)
                            )
                            // Yes closes the dialog and opens the system all-files-access settings
                            // screen for the package in the URI. On a device without that screen,
                            // ActivityNotFoundException is thrown and only printed. Neither Yes
                            // nor No calls userLogin, so the user stays on the splash screen.
                            btnYes.setOnClickListener(View.OnClickListener {
                                runOnUiThread(Runnable {
                                    dialog_bottom.dismiss()
                                })
                                try {
                                    val uri =
                                        Uri.parse("package:com.smartswitch.simple.file.share.transfer")
                                    startActivity(
                                        Intent(
                                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                            uri
                                        )
                                    )
                                } catch (ex: ActivityNotFoundException) {
                                    ex.printStackTrace()
                                }
                            })
                            btnNo.setOnClickListener(View.OnClickListener {
                                runOnUiThread(Runnable {
                                    dialog_bottom.dismiss()
                                })
                            })

                            runOnUiThread(Runnable {
                                dialog_bottom.show()
                            })
                        } else {
                            // All-files access is already held, or the device is below API 30, so
                            // the flow continues to userLogin.
                            userLogin()
                        }
                    } else {
                        userLogin()
                    }
                } catch (e: Exception) {
                    // Any exception while building the dialog or starting sign-in is printed, and
                    // the progress dialog is dismissed.
                    e.printStackTrace()
                    runOnUiThread(Runnable { dialog.dismiss() })
                }

            } else {
                // On denial, the app details settings page opens so the user can grant permissions
                // by hand. It is started from the application context, which is not an activity,
                // so FLAG_ACTIVITY_NEW_TASK is required.
                Log.d("TAG", "@@@ PERMISSIONS Denied")
                val i = Intent()
                i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", applicationContext.packageName, null)
                i.data = uri
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(i)
            }
        }
    }

    // check deep link intent have data or not if have data then open dialog
    private fun isDeepLinkSrc(): Boolean {
        return intent.data != null
    }

    /**
     * Routes the link once a Cognito identity is available. It is called from the session fetch in
     * onCreate, from userLoginDirectForCodeAccept and from sendTokenToAws. The progress dialog is
     * hidden first, and null intent data does nothing.
     */
    fun deepLinkMethodCall() {
        hideDialog()
        val appLinkData: Uri? = intent.data
        if (appLinkData != null) {
            val intention: String = appLinkData.toString()
            // The link must contain "?key=value". The part after the first "?" is split on "=".
            // For "x?code=123&a=b" the value passed on is "123&a". With no "?" in the link, the
            // query is taken as empty, and a "code" key without a value passes an empty code.
            // A first key other than "code" opens the QR scanner instead.
            val codeValue = intention.split("?").toTypedArray()
            var lastPart = codeValue.getOrElse(1) { "" }
            // split always returns at least one element, so innerCodeValue[0] exists even when the
            // query part is empty.
            val innerCodeValue = lastPart.split("=").toTypedArray()

            if (innerCodeValue[0] == "code") {
                val enterCodeActivityIntent =
                    Intent(this@SplashActivity, EnterCodeActivity::class.java)
                enterCodeActivityIntent.putExtra("code", innerCodeValue.getOrElse(1) { "" })
                startActivity(enterCodeActivityIntent)
            } else {
                val qrScannerActivityIntent =
                    Intent(this@SplashActivity, QRScannerActivity::class.java)
                startActivity(qrScannerActivityIntent)
            }
        }
    }

    /**
     * Posts to the main thread, because callers include auth callbacks that may run on other
     * threads. It returns early once the activity is finishing or destroyed, so no dialog window
     * is touched on an activity that is going away. The dialog is shown only if it is not already
     * showing.
     */
    fun showDialog() {
        runOnUiThread {
            if (this@SplashActivity.isDestroyed || this@SplashActivity.isFinishing) return@runOnUiThread
            if (dialog != null) {
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Counterpart of showDialog: it dismisses the dialog only when it is showing, with the same
     * thread and lifecycle guards.
     */
    fun hideDialog() {
        runOnUiThread {
            if (this@SplashActivity.isDestroyed || this@SplashActivity.isFinishing) return@runOnUiThread
            if (dialog != null) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Deep-link path for when no Cognito identity exists. With a Firebase user, the ID token is
     * force-refreshed and federated into Cognito through the AWSMobileClient escape hatch of
     * "awsCognitoAuthPlugin". The provider name is "securetoken.google.com/" plus the aws_provider
     * string. Success hides the dialog and routes the link on the UI thread, while a failed
     * refresh hides it and shows a toast. Without a Firebase user, userLogin(true) starts Google
     * sign-in or, when the user is already marked as logged in, opens the dashboard.
     */
    fun userLoginDirectForCodeAccept() {
        var user = FirebaseAuth.getInstance().currentUser;
        if (user != null) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(true)
                ?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val idToken = task.result?.token
                        var mobileClient: AWSMobileClient? =
                            (Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AuthPlugin<*>).getEscapeHatch() as AWSMobileClient?
                        mobileClient?.federatedSignIn(
                            "securetoken.google.com/" + getString(R.string.aws_provider),
                            idToken,
                            object : Callback<UserStateDetails> {
                                override fun onResult(result: UserStateDetails?) {
                                    ThreadUtils.runOnUiThread {
                                        hideDialog()
                                        deepLinkMethodCall()
                                    }
                                }

                                override fun onError(e: java.lang.Exception?) {
                                    hideDialog()
                                    Log.e("AmplifyQuickstar", "sign-in error", e)
                                }
                            }
                        )
                    } else {
                        hideDialog()
                        Toast.makeText(
                            this,
                            getString(R.string.unable_to_login),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
        } else {
            userLogin(true)
        }
    }

    /**
     * On success, the fresh ID token is saved and passed to sendTokenToAws, which goes on to the
     * deep link target when a link opened this screen. If the sign-in or the token refresh fails,
     * the progress dialog is dismissed and a toast is shown.
     */
    private fun firebaseAuthWithGoogle(idToken: String) {

        try {
            val credential: AuthCredential = GoogleAuthProvider.getCredential(idToken, null)
            // Passing the activity scopes the listener to it, so Play services removes the
            // listener when the activity stops.
            auth.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        Log.d("TAGGoogle", "signInWithCredential:success")
                        val user = Firebase.auth.currentUser!!
                        // getIdToken(true) forces a refresh from Firebase rather than returning
                        // the cached token.
                        user.getIdToken(true).addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val token = task.result!!.token.toString()
                                MyAmplifyApp().saveToken(applicationContext, token)
                                sendTokenToAws(token, isDeepLinkSrc())
                                Log.d("TAGGoogle", "token received")
                            } else {
                                hideDialog()
                                showLoginErrorToast()
                            }
                        }
                    } else {
                        // If sign in fails, display a message to the user.
                        runOnUiThread {
                            dialog.dismiss()
                        }
                        showLoginErrorToast()
                        Log.w("TAGGoogle", "signInWithCredential:failure", task.exception)
                        val e = task.exception
                        if (e is FirebaseAuthInvalidCredentialsException) {
                        }
                    }
                }
        } catch (exception: Exception) {
            runOnUiThread {
                showLoginErrorToast()
                dialog.dismiss()
            }
        }
    }

    /**
     * Failure message shared by the Firebase sign-in steps, built on the application context.
     */
    private fun showLoginErrorToast() {
        Toast.makeText(
            applicationContext,
            "Unable to login due to some issue please try latter thanks",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Starts sign-in, keyed on PrefManager.isLoginFirst. When it is false and the device is
     * online, Google sign-in starts through the client held by GmailLogin, and the result arrives
     * in onActivityResult under gmailRequestCode. Offline, only a toast is shown. When it is true,
     * sign-in is skipped and goToDashboard runs.
     */
    fun userLogin(isFromDeepLink: Boolean = false) {
        val sharedPreferences = PrefManager(this)
        val isLogIn = sharedPreferences.isLoginFirst
        Log.d("jdoe", "userLogin: $isLogIn")
        if (!isLogIn) {
            if (Constant.isNetworkAvailable(applicationContext)) {
                val signInIntent: Intent = GmailLogin.mGoogleSignInClient!!.signInIntent
                startActivityForResult(
                    signInIntent,
                    GmailLogin.gmailRequestCode
                )
            } else {
                Toast.makeText(
                    applicationContext, "Check your internet connection",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            goToDashboard()
        }
    }

    /**
     * Final sign-in step: it federates the Firebase ID token into Cognito with the same provider
     * name as userLoginDirectForCodeAccept. On success, on the UI thread, the dialog is hidden and
     * the Cognito identity id is saved through MyAmplifyApp. The user then goes to the deep link
     * target or to goToDashboard, depending on isFromDeepLink. Errors, a null token or a thrown
     * exception all hide the dialog, and a null token also shows a snackbar.
     */
    private fun sendTokenToAws(token: String?, isFromDeepLink: Boolean = false) {
        try {
            if (token != null) {
                val mobileClient: AWSMobileClient? =
                    (Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AuthPlugin<*>).getEscapeHatch() as AWSMobileClient?

                mobileClient?.federatedSignIn(
                    "securetoken.google.com/" + getString(R.string.aws_provider),
                    token,
                    object : Callback<UserStateDetails> {
                        override fun onResult(userStateDetails: UserStateDetails?) {

                            ThreadUtils.runOnUiThread {
                                hideDialog()
                                Log.i(
                                    "AmplifyQuickstar",
                                    "sign in success" + userStateDetails?.details + " " + mobileClient?.identityId
                                )
                                val identityId = mobileClient?.identityId
                                println("""identity::>$identityId""")
                                MyAmplifyApp().saveIdentityId(applicationContext, identityId)
                                if (isFromDeepLink) {
                                    deepLinkMethodCall()
                                } else {
                                    goToDashboard()
                                }
                            }
                        }

                        override fun onError(e: java.lang.Exception?) {
                            hideDialog()
                            Log.e("AmplifyQuickstar", "sign-in error", e)
                        }
                    })
            } else {
                hideDialog()
                Constant.showSnackBarMsg(this, "Token is null")
            }
        } catch (x: Exception) {
            hideDialog()
        }
    }

    override fun onDestroy() {
        hideDialog()
        super.onDestroy()
    }

    private fun callNextActivity() {
    }
}
