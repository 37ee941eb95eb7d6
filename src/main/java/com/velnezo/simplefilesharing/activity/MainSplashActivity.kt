/*
 * Runs the splash screen. onCreate restores subscription state from Google Play Billing, decides
 * whether to show a native ad, starts a flexible in-app update check and signs Firebase out once
 * per install, then reveals the Get Started button after half a second. The button goes through
 * gotoMainScreen, which may count launches toward PaymentActivity and may show an interstitial
 * before the next screen opens. A separate chain signs in with Google, turns the Google ID token
 * into a Firebase credential, refreshes and saves the Firebase ID token, and federates it into an
 * AWS Cognito identity through Amplify. Shared state lives in fields set in onCreate, in the
 * STARTPREFERENCE preferences and in static values on MyAmplifyApp and AdManager.
 */
package com.velnezo.simplefilesharing.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.core.Amplify
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.ads.InterstitialClass_solu
import com.velnezo.simplefilesharing.util.AdManager
import com.velnezo.simplefilesharing.util.Constant.isNetworkAvailable
import com.velnezo.simplefilesharing.util.Constant.showSnackBarMsg
import com.velnezo.simplefilesharing.util.GmailLogin
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.PrefManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Receives GmailLogin's callbacks through the Gmail_Login interface: OnGmailLogin starts the
 * Firebase and AWS sign-in chain, and onGmailError signs GmailLogin out. Its lateinit view and
 * dialog fields are assigned in onCreate, so methods that touch them must not run before onCreate
 * has reached those assignments.
 */
class MainSplashActivity : LocalizationActivity(), GmailLogin.Gmail_Login {

    /**
     * Request code matched in onRequestPermissionsResult. Results for any other code are passed to
     * super and otherwise ignored.
     */
    private val REQUEST = 11
    private lateinit var btn_get_started: Button
    /**
     * Non-cancelable progress dialog built in onCreate and dismissed in onDestroy. Because it is
     * lateinit, onDestroy throws if onCreate stopped before the dialog was assigned.
     */
    lateinit var dialogP: Dialog
    /**
     * Set in onCreate from the package versionName. The version text on screen comes from a
     * separate local lookup in onCreate, not from this field.
     */
    var version: String = ""
    private var prefManager: PrefManager? = null
    private lateinit var tv_version: TextView
    private lateinit var tv_privacy: TextView
    lateinit var progressbar: ProgressBar
    /**
     * Ad container that set_ad hides together with frameLayoutMediumNative. loadNativeAdd makes it
     * visible again when a fresh ad arrives.
     */
    var nativeMediumAdViewContent: NativeAdView? = null
    lateinit var gmailLogin: GmailLogin
    /**
     * Firebase auth instance that firebaseAuthWithGoogle uses to sign in with the Google
     * credential.
     */
    private var auth: FirebaseAuth = Firebase.auth
    private var mInterstitialAd: InterstitialAd? = null
    var adLoader: AdLoader? = null
    var adView: NativeAdView? = null
    private var adRequest: AdRequest? = null
    /**
     * Reset to null at the start of each loadNativeAdd call and set when that request delivers an
     * ad.
     */
    var nativeAdd: NativeAd? = null
    /**
     * Created in checkForAppUpdate and registered only when a flexible update is available.
     * Unregistered after a download completes, when starting the flow fails, and in onDestroy.
     */
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    var frameLayoutMediumNative: FrameLayout? = null
    /**
     * Assigned in restorePurchases. Its purchases-updated listener does nothing, so this client is
     * used only to query existing subscriptions.
     */
    private var billingClient: BillingClient? = null

    // Shows the start controls once setup is done, or only the progress bar while it runs.
    private fun handleViewsVisibilityOnStartup(flag: Boolean = false) {
        if (flag) {
            progressbar.visibility = View.GONE
            btn_get_started.visibility = View.VISIBLE
            tv_privacy.visibility = View.VISIBLE
            tv_version.visibility = View.VISIBLE
            // The slide-up animation plays on each reveal, so the button animates in again
            // whenever the sign-in chain calls this with true.
            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_up)
            btn_get_started.startAnimation(animation)
        } else {
            progressbar.visibility = View.VISIBLE
            btn_get_started.visibility = View.GONE
            tv_privacy.visibility = View.GONE
            tv_version.visibility = View.GONE
        }
    }

    /**
     * Decides whether the medium native ad area is shown. It is hidden when the device is offline,
     * when the installed versionName equals MyAmplifyApp.debug_ver, when main_screen_native is
     * false, or when the user is recorded as purchased. Otherwise a cached AdManager.nativeAdLang
     * is displayed, or, if there is none, a load is requested. Both ad view fields must already be
     * looked up, because each hide path dereferences them with !!.
     */
    fun set_ad() {
        val packageManager = this.applicationContext.packageManager
        val packageName = this.applicationContext.packageName
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // If getPackageInfo threw, packageInfo stays null and this !! throws a
        // NullPointerException rather than continuing without a version.
        val version = packageInfo!!.versionName

        if (isNetworkAvailable(applicationContext)) {
            // equals compares the debug marker with the installed versionName, so a build whose
            // versionName matches that marker never shows ads here.
            if (MyAmplifyApp.debug_ver.equals(version)) {
                frameLayoutMediumNative!!.visibility = View.GONE
                nativeMediumAdViewContent!!.visibility = View.GONE
            } else if (MyAmplifyApp.main_screen_native) {
                if (MyAmplifyApp().isPurchased(applicationContext)) {
                    frameLayoutMediumNative!!.visibility = View.GONE
                    nativeMediumAdViewContent!!.visibility = View.GONE
                } else {
                    if (AdManager.nativeAdLang != null) {
                        displayNativeAd(AdManager.nativeAdLang!!)
                    } else {
                        // Only a load is requested here; this method does not display the ad
                        // afterwards, even once AdManager.nativeAdLang gets filled.
                        AdManager.loadAd()
                    }
                }
            } else {
                frameLayoutMediumNative!!.visibility = View.GONE
                nativeMediumAdViewContent!!.visibility = View.GONE
            }
        } else {
            frameLayoutMediumNative!!.visibility = View.GONE
            nativeMediumAdViewContent!!.visibility = View.GONE
        }
    }

    /**
     * Inflates a fresh native_ad layout on every call and binds it as a medium ad, which keeps the
     * call-to-action visible. It then replaces whatever the frame held. If the frame was never
     * found, the bound view is simply not attached.
     */
    private fun displayNativeAd(nativeAds: NativeAd) {
        val adView = layoutInflater.inflate(R.layout.native_ad, null) as NativeAdView
        populateUnifiedNativeAdView1(
            nativeAds,
            adView,
            isMediumNativeAd = true
        )
        val frameLayout = frameLayoutMediumNative
        if (frameLayout != null) {
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }
    }


    /**
     * finishAffinity closes this activity and every activity below it in the same task, so Back
     * exits instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    /**
     * The order matters. The two ad views are looked up before set_ad dereferences them.
     * restorePurchases only opens a billing connection asynchronously, so the purchase check
     * inside set_ad cannot see this launch's query result. The start controls are hidden at the
     * end and revealed 500 ms later by the posted runnable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_splash)

        restorePurchases()
        frameLayoutMediumNative = findViewById(R.id.nativeMedium)
        nativeMediumAdViewContent =
            findViewById<NativeAdView>(R.id.nativeMediumAdViewContent)

        set_ad()
        checkForAppUpdate()

        val sharedPreferences = getSharedPreferences("STARTPREFERENCE", MODE_PRIVATE)
        // The key defaults to false, so on the first launch that lacks it the flag is written as
        // true and Firebase is signed out. Later launches skip the sign-out.
        val isFirstRun = sharedPreferences.getBoolean("isLoginFixFirstRun", false)
        val context: Context = this@MainSplashActivity
        if (!isFirstRun) {
            sharedPreferences.edit().putBoolean("isLoginFixFirstRun", true).apply()
            logoutFirebaseUser()
        }

        val pManager = packageManager
        try {
            val pInfo = pManager.getPackageInfo(packageName, 0)
            version = pInfo.versionName
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }
        // Passing this as the listener routes GmailLogin's results back to OnGmailLogin and
        // onGmailError.
        gmailLogin = GmailLogin(this@MainSplashActivity, this)
        dialogP = Dialog(this@MainSplashActivity)
        dialogP.setContentView(R.layout.progress_dialog)
        dialogP.setCancelable(false)
        // The !! assumes the dialog has a window; the transparent background is applied to that
        // window so only the progress_dialog content is visible.
        val window: Window = dialogP.getWindow()!!
        window.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))

        btn_get_started = findViewById<Button>(R.id.btn_get_started)
        tv_version = findViewById(R.id.tv_version)
        tv_privacy = findViewById(R.id.tv_privacy)
        progressbar = findViewById(R.id.progressbar)
        val animation: Animation = AnimationUtils.loadAnimation(
            this@MainSplashActivity,
            R.anim.slide_up
        )
        // This animation starts while the button is still visible. handleViewsVisibilityOnStartup
        // then hides the button immediately and replays the animation when it reveals it.
        btn_get_started.startAnimation(animation)

        val packageManager = this.applicationContext.packageManager
        val packageName = this.applicationContext.packageName
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // This local shadows the version field, and the shown text is built from it. As in set_ad,
        // a failed lookup makes the !! throw.
        val version = packageInfo!!.versionName

        tv_version.text = "Version $version"

        // Opens WebViewActivity with weblink set to splashPolicy. Unlike the bottom-sheet link, it
        // makes no connectivity check first.
        tv_privacy.setOnClickListener {
            val intent = Intent(this@MainSplashActivity, WebViewActivity::class.java)
            intent.putExtra("weblink", "splashPolicy")
            startActivity(intent)
        }
        prefManager = PrefManager(context)
        btn_get_started.setOnClickListener {
            // commit writes synchronously, so startisFirstRunS is stored as false before
            // navigation begins.
            getSharedPreferences("STARTPREFERENCE", MODE_PRIVATE)
                .edit()
                .putBoolean("startisFirstRunS", false)
                .commit()
            gotoMainScreen()
        }

        handleViewsVisibilityOnStartup()
        // After 500 ms the progress bar is swapped for the start controls, whatever state the
        // sign-in chain has reached.
        Handler(Looper.getMainLooper()).postDelayed({
            handleViewsVisibilityOnStartup(true)
        }, 500)

    }

    /**
     * Shows a non-cancelable privacy bottom sheet after storing startisFirstRunS as false. Its
     * Agree button dismisses the sheet and requests a permission set chosen by API level. On a
     * grant it either continues to gotoMainScreen or, on API 30 and later without all-files
     * access, opens the all-files access settings.
     */
    fun bottomSheetDialog(){
        getSharedPreferences("STARTPREFERENCE", MODE_PRIVATE)
            .edit()
            .putBoolean("startisFirstRunS", false)
            .commit()
        val view = layoutInflater.inflate(R.layout.splash_dialog, null)
        val bottomSheetDialog = BottomSheetDialog(this, R.style.Theme_bottomDialogBox)

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        val txt_priva = bottomSheetDialog.findViewById<TextView>(R.id.txt_priva)
        val text_info = bottomSheetDialog.findViewById<TextView>(R.id.text_info)
        text_info!!.text = resources.getString(R.string.splash_bottom)
        val content = SpannableString(getString(R.string.privacy_policy_heading))
        // The underline span covers the whole heading, from index 0 to its length.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        txt_priva!!.text = content
        txt_priva.setOnClickListener {
            val intent: Intent
            // The policy page opens only when a network is available; otherwise a snackbar
            // explains why nothing happened.
            val isConnected = isNetworkAvailable(applicationContext)
            if (isConnected) {
                intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("weblink", "splashPolicy")
                startActivity(intent)
            } else {
                showSnackBarMsg(this, "Internet Not Available")
            }
        }
        val btn_Done = bottomSheetDialog.findViewById<Button>(R.id.btn_agree)
        btn_Done!!.setOnClickListener {
            // API 33 and later use the granular media permissions plus nearby Wi-Fi devices and
            // camera. Older releases use the legacy storage pair plus camera.
            if (Build.VERSION.SDK_INT >= 33) {
                runOnUiThread {
                    val PERMISSIONS = arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.NEARBY_WIFI_DEVICES,
                        Manifest.permission.CAMERA
                    )
                    bottomSheetDialog.dismiss()
                    // Rationale and options are null and only onGranted is overridden here, so
                    // this code takes no action when a permission is denied.
                    Permissions.check(
                        this /*context*/,
                        PERMISSIONS,
                        null /*rationale*/,
                        null /*options*/,
                        object : PermissionHandler() {
                            override fun onGranted() {
                                // Within the API 33 branch this check always holds, so the
                                // all-files access test always runs there.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    if (Environment.isExternalStorageManager()) {
                                        // Both outcomes of isLoginFirst lead to gotoMainScreen, so
                                        // the flag does not change the destination.
                                        if (PrefManager(applicationContext).isLoginFirst()) {
                                            gotoMainScreen()
                                        } else {
                                            gotoMainScreen()
                                        }
                                    } else {
                                        // The first attempt opens the all-files access screen for
                                        // the package in the URI. If any exception is thrown, the
                                        // general all-files access list opens instead.
                                        try {
                                            val uri =
                                                Uri.parse("package:com.smartswitch.simple.file.share.transfer")
                                            val intent = Intent(
                                                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                                uri
                                            )
                                            startActivity(intent)
                                        } catch (ex: java.lang.Exception) {
                                            val intent = Intent()
                                            intent.action =
                                                Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                                            startActivity(intent)
                                        }
                                    }
                                } else {
                                    if (PrefManager(applicationContext).isLoginFirst()) {
                                        gotoMainScreen()
                                    } else {
                                        gotoMainScreen()
                                    }
                                }
                            }
                        }
                    )
                }
            } else {
                runOnUiThread {
                    val PERMISSIONS_12 = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    bottomSheetDialog.dismiss()
                    Permissions.check(
                        this /*context*/,
                        PERMISSIONS_12,
                        null /*rationale*/,
                        null /*options*/,
                        object : PermissionHandler() {
                            override fun onGranted() {
                                // In the older-permission branch, API 30 to 32 still need
                                // all-files access before continuing, while API 29 and below go
                                // straight to gotoMainScreen.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    if (Environment.isExternalStorageManager()) {
                                        if (PrefManager(applicationContext).isLoginFirst()) {
                                            gotoMainScreen()
                                        } else {
                                            gotoMainScreen()
                                        }
                                    } else {
                                        try {
                                            val uri =
                                                Uri.parse("package:com.smartswitch.simple.file.share.transfer")
                                            val intent = Intent(
                                                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                                uri
                                            )
                                            startActivity(intent)
                                        } catch (ex: java.lang.Exception) {
                                            val intent = Intent()
                                            intent.action =
                                                Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                                            startActivity(intent)
                                        }
                                    }
                                } else {
                                    if (PrefManager(applicationContext).isLoginFirst()) {
                                        gotoMainScreen()
                                    } else {
                                        gotoMainScreen()
                                    }
                                }
                            }
                        }
                    )
                }

            }
        }

        // The sheet is shown through runOnUiThread, so this method can be called from a background
        // thread.
        runOnUiThread {
            bottomSheetDialog.show()
        }
    }

    /**
     * Routes to the next screen. When MyAmplifyApp.is_inapp() is true and the stored counter is
     * below in_app_counter, the counter is raised by one and PaymentActivity opens. For example,
     * with a counter of 1 and a limit of 3, it becomes 2 and the payment screen shows; once it
     * reaches 3, NewFlowActivity opens instead. In every case btn_get_strt_inter decides whether
     * the start is wrapped in an interstitial request. This activity is not finished here.
     */
    fun gotoMainScreen() {
        if (MyAmplifyApp.is_inapp()) {
            // Both values go through toInt(), so a stored counter or limit that is not numeric
            // throws a NumberFormatException.
            if (PrefManager.getInApp(applicationContext).toInt() < MyAmplifyApp.in_app_counter.toInt()) {
                val inapp_temp = PrefManager.getInApp(applicationContext).toInt() + 1
                PrefManager.setInApp(this@MainSplashActivity, inapp_temp.toString())
                if (MyAmplifyApp.btn_get_strt_inter) {
                    // The navigation is passed as a callback, so the next screen opens only when
                    // request_interstitial invokes it.
                    InterstitialClass_solu.request_interstitial(
                        this@MainSplashActivity,
                        this@MainSplashActivity,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID"
                    ) {
                        val i = Intent(
                            this@MainSplashActivity,
                            PaymentActivity::class.java
                        )
                        startActivity(i)
                    }
                } else {
                    val i = Intent(
                        this@MainSplashActivity,
                        PaymentActivity::class.java
                    )
                    startActivity(i)
                }


            } else {
                if (MyAmplifyApp.btn_get_strt_inter) {
                    InterstitialClass_solu.request_interstitial(
                        this@MainSplashActivity,
                        this@MainSplashActivity,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID"
                    ) {
                        val i = Intent(
                            this@MainSplashActivity,
                            NewFlowActivity::class.java
                        )
                        startActivity(i)
                    }
                } else {
                    val i = Intent(
                        this@MainSplashActivity,
                        NewFlowActivity::class.java
                    )
                    startActivity(i)
                }
            }
        } else {
            if (MyAmplifyApp.btn_get_strt_inter) {
                InterstitialClass_solu.request_interstitial(
                    this@MainSplashActivity,
                    this@MainSplashActivity,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
                ) {
                    val i = Intent(this@MainSplashActivity, NewFlowActivity::class.java)
                    startActivity(i)
                }
            } else {
                val i = Intent(this@MainSplashActivity, NewFlowActivity::class.java)
                startActivity(i)
            }
        }
    }

    /**
     * Unregisters the update listener first so install events stop reaching this activity, then
     * dismisses the progress dialog so its window is not left attached.
     */
    override fun onDestroy() {
        unregisterInstallStateUpdListener()
        dialogP.dismiss()
        super.onDestroy()
    }

    /**
     * Converts a Date.toString()-style string such as "Mon Jan 05 10:30:00 GMT+00:00 2015" into
     * "05 Jan, 2015 10:30 AM". It returns null when parsing fails. The input is read with English
     * names, as Date.toString() writes them; the output uses the default locale and time zone.
     */
    fun parseDateToddMMyyyy(time: String): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd MMM, yyyy hh:mm a"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date? = null
        var str: String? = null
        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }


    /**
     * Signs out only when a Firebase user exists. Any exception is printed and the splash
     * continues.
     */
    private fun logoutFirebaseUser() {
        try {
            if (FirebaseAuth.getInstance().currentUser != null) {
                FirebaseAuth.getInstance().signOut()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts Google sign-in only when isLoginFirst is false and a network is available. The result
     * returns through onActivityResult with GmailLogin.gmailRequestCode.
     * GmailLogin.mGoogleSignInClient must be set by then, or the !! throws.
     */
    fun userLogin(isFromDeepLink: Boolean = false) {
        val prefManager = PrefManager(this)
        Log.d("SplashDebug", "userLogin: ${prefManager.isLoginFirst()}")
        if (!prefManager.isLoginFirst()) {
            if (isNetworkAvailable(applicationContext)) {
                // With no network, only a short toast is shown and no sign-in starts.
                val signInIntent: Intent = GmailLogin.mGoogleSignInClient!!.signInIntent
                startActivityForResult(
                    signInIntent,
                    GmailLogin.gmailRequestCode
                )
            } else {
                Toast.makeText(
                    applicationContext,
                    "Check your internet connection",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * The !! requires the Google account to carry an ID token, which Firebase needs to build its
     * credential.
     */
    override fun OnGmailLogin(account: GoogleSignInAccount) {
        val token = account.idToken!!
        firebaseAuthWithGoogle(token)
    }

    /**
     * A Google sign-in error clears GmailLogin's session so the next attempt starts fresh.
     */
    override fun onGmailError() {
        gmailLogin.signOut()
    }


    private fun showLoginErrorToast() {
        Toast.makeText(
            applicationContext,
            "Unable to login due to some issue please try latter thanks",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Turns the Google ID token into a Firebase credential and signs in. On success it
     * force-refreshes the Firebase ID token with getIdToken(true), saves it through MyAmplifyApp
     * and passes it to sendTokenToAws without the deep-link flag, so AWS success reveals the start
     * controls. A failure at either step shows the login error toast. Exceptions thrown while the
     * chain is being set up are swallowed by the outer catch.
     */
    private fun firebaseAuthWithGoogle(idToken: String) {
        try {
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            auth.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        Log.d("TAGGoogle", "signInWithCredential:success")
                        // currentUser is read right after a successful sign-in, which is when the
                        // !! expects it to be set.
                        val user = Firebase.auth.currentUser!!
                        user.getIdToken(true)
                            .addOnCompleteListener { task ->
                                if (!task.isSuccessful) {
                                    showLoginErrorToast()
                                    Log.w("TAGGoogle", "getIdToken:failure", task.exception)
                                    return@addOnCompleteListener
                                }
                                val idToken = task.result!!.token
                                MyAmplifyApp().saveToken(applicationContext, idToken.toString())
                                sendTokenToAws(idToken.toString())
                                Log.d("TAGGoogle", "getIdToken: token received")
                            }
                    } else {
                        showLoginErrorToast()
                        Log.w("TAGGoogle", "signInWithCredential:failure", task.exception)
                        if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        }
                    }
                }
        } catch (e: Exception) {
            // Do nothing
        }
    }

    /**
     * Federates the Firebase token into AWS Cognito. It takes the AWSMobileClient exposed by
     * Amplify's awsCognitoAuthPlugin and calls federatedSignIn with a provider name built from
     * R.string.aws_provider. On success the identity id is saved, then either deepLinkMethodCall
     * runs or the start controls are revealed. A null token shows a snackbar. Any exception in
     * this setup is caught and ignored.
     */
    private fun sendTokenToAws(token: String?, isFromDeepLink: Boolean = false) {
        try {

            if (token != null) {
                val awsCognitoPlugin = (Amplify.Auth.getPlugin(
                    "awsCognitoAuthPlugin"
                ) as AuthPlugin<*>)
                // The escape hatch is cast to a nullable AWSMobileClient. When it is null, nothing
                // happens and no error is shown.
                val awsCognitoAuthService: AWSMobileClient? = awsCognitoPlugin.escapeHatch as AWSMobileClient?
                if (awsCognitoAuthService != null) {
                    awsCognitoAuthService.federatedSignIn(
                        "securetoken.google.com/${getString(R.string.aws_provider)}",
                        token,
                        object : Callback<UserStateDetails?> {
                            override fun onResult(userStateDetails: UserStateDetails?) {
                                // The callback may arrive off the main thread, so saving the
                                // identity and changing views are posted to the UI thread.
                                ThreadUtils.runOnUiThread(
                                    Runnable {
                                        Log.i(
                                            "AmplifyQuickstar",
                                            "sign in success" + userStateDetails?.details + " " + awsCognitoAuthService.identityId
                                        )

                                        val identityId = awsCognitoAuthService.identityId
                                        println("identity::>$identityId")
                                        MyAmplifyApp().saveIdentityId(applicationContext, identityId)
                                        if (isFromDeepLink) {
                                            deepLinkMethodCall()
                                        } else {
                                            handleViewsVisibilityOnStartup(true)
                                        }
                                    }
                                )
                            }

                            // Sign-in errors are only logged. The start controls still appear from
                            // the delayed reveal posted in onCreate.
                            override fun onError(e: java.lang.Exception) {
                                Log.e("AmplifyQuickstar", "sign-in error", e)
                            }
                        }
                    )
                }

            } else {
                showSnackBarMsg(this@MainSplashActivity, "Token is null")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only Google sign-in results are forwarded, to GmailLogin.GmailonResult. The update flow's
     * request code, 1033, gets no handling beyond super.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GmailLogin.gmailRequestCode) {
            gmailLogin.GmailonResult(data)
            Log.d("DATA", "onActivityResult: $requestCode")
        }
    }

    /**
     * Reads the launch intent's URI and routes on its first query key. For example, a URI ending
     * in ?code=1234 splits into code and 1234, so EnterCodeActivity opens with extra code=1234;
     * any other key opens QRScannerActivity. With ?code=1&x=2 the value taken is 1&x, because only
     * the first '=' split is used. A URI without '?' or '=' throws ArrayIndexOutOfBoundsException
     * at these index reads.
     */
    fun deepLinkMethodCall() {

        val intent = getIntent()
        val data: Uri? = intent.data
        if (data != null) {
            val str = data.toString()
            val myArr = str.split("?").toTypedArray()
            val secoundparm = myArr[1]
            val separated1 = secoundparm.split("=").toTypedArray()
            val part1 = separated1[0]
            val part2 = separated1[1]

            if (part1 == "code") {
                val i = Intent(this@MainSplashActivity, EnterCodeActivity::class.java)
                i.putExtra("code", part2)
                startActivity(i)
            } else {
                val i = Intent(this@MainSplashActivity, QRScannerActivity::class.java)
                startActivity(i)
            }

        }
    }


    /**
     * Handles results for REQUEST only, judging them by the first entry of grantResults. On a
     * grant, API 30 and later without all-files access get an explanatory dialog; otherwise
     * gotoMainScreen runs. On a denial, the app's system details settings page opens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    Log.d(
                        "TAG",
                        "@@@ PERMISSIONS grant"
                    )
                    try {
                        // The API level is checked before Environment.isExternalStorageManager(),
                        // because that method exists only from API 30.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                            val dialog_permission =
                                Dialog(this@MainSplashActivity, R.style.Theme_ExitDialogBox)
                            dialog_permission.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog_permission.setContentView(R.layout.permission_dialog)
                            dialog_permission.window?.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT
                            )

                            dialog_permission.window?.attributes?.windowAnimations =
                                R.style.DialogAnimation
                            dialog_permission.setCancelable(true)
                            dialog_permission.setCanceledOnTouchOutside(false)
                            // These casts assume permission_dialog contains views with these ids
                            // and types. A mismatch throws and is caught by the outer catch, so no
                            // dialog is shown.
                            val iv_exit = dialog_permission.findViewById(R.id.iv_exit) as ImageView

                            Glide.with(applicationContext)
                                .load(R.drawable.ic_allow_illustration).into(iv_exit)

                            val txt_da = dialog_permission.findViewById(R.id.txt_dia) as TextView
                            val btn_Y = dialog_permission.findViewById(R.id.btnYes) as carbon.widget.TextView
                            val btn_no = dialog_permission.findViewById(R.id.btnNo) as carbon.widget.TextView
                            txt_da.text =
                                applicationContext.resources.getString(R.string.msg_permission)
                            btn_Y.setOnClickListener {
                                runOnUiThread {
                                    dialog_permission.dismiss()
                                }
                                try {
                                    // This catch covers only ActivityNotFoundException. Unlike
                                    // bottomSheetDialog, it has no fallback to the general
                                    // all-files access screen.
                                    val uri = Uri.parse("package:com.smartswitch.simple.file.share.transfer")
                                    startActivity(
                                       Intent(
                                           Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                           uri
                                       )
                                    )
                                } catch (ex: ActivityNotFoundException) {
                                    ex.printStackTrace()
                                }
                            }
                            btn_no.setOnClickListener {
                                runOnUiThread {
                                    dialog_permission.dismiss()
                                }
                            }
                            runOnUiThread {
                                dialog_permission.show()
                            }
                        } else {
                            try {
                                // Both outcomes of isFirstTimeLaunch lead to gotoMainScreen, and
                                // prefManager must already be set by onCreate for the !!.
                                if (!prefManager!!.isFirstTimeLaunch()) {
                                    gotoMainScreen()
                                } else {
                                    gotoMainScreen()
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            Log.d("TAG", "onInterstitialClosed: move to next screen")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied")
                    val uri = Uri.fromParts(
                        "package",
                        getApplicationContext().packageName,
                        null
                    )
                    val intent: Intent = Intent()
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(uri)
                    // FLAG_ACTIVITY_NEW_TASK is required because the settings screen is started
                    // from the application context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    getApplicationContext().startActivity(intent)
                }
            }
        }
    }

    /**
     * Opens a billing connection and, once setup reports OK, queries owned subscriptions. A
     * non-empty result stores purchase status true and an empty one stores false. A non-OK setup
     * or query leaves the stored status unchanged, and a disconnection is ignored without
     * retrying.
     */
    fun restorePurchases() {
        // Pending purchases are enabled on the builder before build is called.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, list -> }
            .build()
        // A non-null local copy is captured so the setup callback can query without another !! on
        // the field.
        val finalBillingClient = billingClient!!
        billingClient!!.startConnection(object : BillingClientStateListener {

            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Build the query params
                    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    // Query active purchases for the specified product type
                    finalBillingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, productList ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Any returned subscription record counts as purchased; its purchase
                            // state is not inspected.
                            if (productList.size > 0) {
                                // User has active purchases
                                MyAmplifyApp().purchaseStatus(
                                    applicationContext,
                                    true
                                )
                            } else {
                                // User has not made any active purchases
                                MyAmplifyApp().purchaseStatus(
                                    applicationContext,
                                    false
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Requests one native ad. When set_val is true, each delivered ad gets a freshly inflated view
     * that replaces the frame's contents and makes the container visible. When it is false, the ad
     * is bound to the existing adView, which must already be non-null for the !!.
     */
    private fun loadNativeAdd(set_val: Boolean) {
        nativeAdd = null
        val builder = AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID")
            .forNativeAd { ad: NativeAd ->
                nativeAdd = ad
                if (set_val) {
                    adView = layoutInflater.inflate(R.layout.native_ad, null) as NativeAdView

                }
                if (nativeAdd != null) {
                    if (set_val) {
                        frameLayoutMediumNative!!.removeAllViews()
                        nativeMediumAdViewContent!!.visibility = View.VISIBLE
                        frameLayoutMediumNative!!.addView(adView)
                    }
                    populateUnifiedNativeAdView1(
                        ad,
                        adView!!,
                        set_val
                    )
                }
            }
        adLoader = builder.build()
        adLoader!!.loadAds(AdRequest.Builder().build(), 1)
    }

    /**
     * Registers the layout's asset views on the NativeAdView and fills them from the ad. A missing
     * body becomes INVISIBLE so the layout keeps its space. Medium ads keep the call-to-action
     * visible without setting its text from the ad. The icon, star rating and advertiser values
     * are assigned when present but hidden in both branches.
     */
    private fun populateUnifiedNativeAdView1(
        nativeAd: NativeAd,
        adView: NativeAdView,
        isMediumNativeAd: Boolean
    ) {

        adView.mediaView = adView.findViewById(R.id.ad_media) as MediaView

        adView.headlineView = adView.findViewById(R.id.ad_headline) as TextView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action) as TextView
        adView.iconView = adView.findViewById(R.id.ad_app_icon) as ImageView
        adView.starRatingView = adView.findViewById(R.id.ad_stars) as RatingBar

        val advertiser = adView.findViewById(R.id.ad_advertiser) as TextView
        val mNativeAd = adView.findViewById(R.id.ad_body) as TextView
        adView.advertiserView = advertiser


        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            mNativeAd.visibility = View.INVISIBLE
        } else {
            mNativeAd.visibility = View.VISIBLE
            mNativeAd.text = nativeAd.body
        }

        // For medium ads the call-to-action text is left as the layout defines it, even when the
        // ad supplies one.
        if (isMediumNativeAd) {
            (adView.callToActionView as? TextView)?.visibility = View.VISIBLE
        } else {
            if (nativeAd.callToAction == null) {
                (adView.callToActionView as? TextView)?.visibility = View.INVISIBLE
            } else {
                (adView.callToActionView as? TextView)?.visibility = View.VISIBLE
                (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
            }
        }

        if (nativeAd.icon == null) {
            (adView.iconView as ImageView).visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            (adView.iconView as ImageView).visibility = View.GONE
        }

        if (nativeAd.starRating == null) {
            (adView.starRatingView as? RatingBar)?.visibility = View.INVISIBLE

        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            (adView.starRatingView as? RatingBar)?.visibility = View.INVISIBLE
        }
        if (nativeAd.advertiser == null) {
            (adView.advertiserView as? TextView)?.visibility = View.GONE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            (adView.advertiserView as? TextView)?.visibility = View.GONE
        }



        // setNativeAd comes after every asset view is registered, so the SDK knows which views
        // belong to the ad when it attaches it.
        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad.
        val vc = nativeAd.mediaContent!!.videoController
    }

    /**
     * Creates the update manager and a listener that shows the restart snackbar once a download
     * finishes. When Play reports an available update that allows the flexible type, it registers
     * the listener and starts the flow. No update, or no flexible type allowed, means nothing
     * further happens.
     */
    private fun checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        installStateUpdatedListener = InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdateAndUnregister()
            }
        }
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE
                )
            ) {
                appUpdateManager!!.registerListener(installStateUpdatedListener!!)
                startAppUpdateFlexible(appUpdateInfo)
            }
        }
    }

    /**
     * Starts the flexible update flow with request code 1033. If the intent cannot be sent, the
     * listener is unregistered so it does not stay registered for an update that never started.
     */
    private fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo?) {
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo!!,
                AppUpdateType.FLEXIBLE,
                this,
                1033
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            unregisterInstallStateUpdListener()
        }
    }

    /**
     * Shows an indefinite snackbar whose Restart action calls completeUpdate to install the
     * downloaded update, then unregisters the listener since no more install events are needed.
     */
    private fun popupSnackbarForCompleteUpdateAndUnregister() {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            "Update Downloaded",
            Snackbar.LENGTH_INDEFINITE)

        snackbar.setAction("Restart") { appUpdateManager!!.completeUpdate() }
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.purple_200))
        snackbar.show()
        unregisterInstallStateUpdListener()
    }

    /**
     * Called from onResume so a download that finished while the activity was in the background
     * still brings up the restart snackbar. Before checkForAppUpdate assigns the manager, the safe
     * calls skip it.
     */
    private fun checkNewAppVersionState() {
        appUpdateManager
            ?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdateAndUnregister()
                }
            }
    }

    /**
     * Both must be non-null; the listener stays null when checkForAppUpdate has not run.
     */
    private fun unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null) appUpdateManager!!.unregisterListener(
            installStateUpdatedListener!!)
    }

    override fun onResume() {
        super.onResume()
        checkNewAppVersionState()
    }

    /**
     * Assigned in checkForAppUpdate from onCreate; until then the manager stays null, which the
     * safe calls in checkNewAppVersionState and the null check in
     * unregisterInstallStateUpdListener allow for.
     */
    private var appUpdateManager: AppUpdateManager? = null

    companion object {
        @JvmField var isFromMain: Boolean = false
        fun isFromMain() = isFromMain
        fun setFromMain(value: Boolean) { isFromMain = value }
    }
}
