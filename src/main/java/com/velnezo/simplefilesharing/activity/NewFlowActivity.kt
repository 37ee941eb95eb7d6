/*
 * Runs the app's home screen. On creation it shows how much internal storage is used, checks for
 * an Amplify/Cognito session, and asks for an in-app review. When no session exists it runs a
 * Google or guest Firebase sign-in, and the resulting Firebase ID token is federated into Cognito.
 * Each feature card records a target key in proceed_to and calls check_permission. Once the
 * runtime permissions, and on Android 11+ all-files access, are in place, gotoMainScreen reads
 * that key and starts the matching screen, sometimes behind an interstitial. Files picked for
 * upload return through onActivityResult. Several files are zipped on a background AsyncTask into
 * a Downloads subfolder, while a single file goes straight to the upload screen.
 */
package com.velnezo.simplefilesharing.activity

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.NEARBY_WIFI_DEVICES
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.BadTokenException
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.client.AWSMobileClient
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.MainSplashActivity.Companion.setFromMain
import com.velnezo.simplefilesharing.ads.InterstitialClass_solu
import com.velnezo.simplefilesharing.databinding.PermissionDialogNewBinding
import com.velnezo.simplefilesharing.util.AdManager
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.Constant.checkWiFiStatus
import com.velnezo.simplefilesharing.util.Constant.isNetworkAvailable
import com.velnezo.simplefilesharing.util.FileUtils
import com.velnezo.simplefilesharing.util.GmailLogin
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cardViewCloud_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cardViewRemote_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cardViewTag_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.card_send_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.debug_ver
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.home_native
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.is_inapp
import com.velnezo.simplefilesharing.util.PrefManager
import com.velnezo.simplefilesharing.util.PrefManager.Companion.setFirstTimeCheck
import com.velnezo.simplefilesharing.util.ViewUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.infideap.drawerbehavior.AdvanceDrawerLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Implements GmailLogin.Gmail_Login so that the GmailLogin helper created in onCreate can report a
 * finished Google sign-in through OnGmailLogin and a failure through onGmailError.
 */
class NewFlowActivity : LocalizationActivity(), GmailLogin.Gmail_Login {
    /**
     * The progress dialog is created in verifyAuth, which onCreate calls. getGuestSessionLogin and
     * onGmailError show or dismiss it through this lateinit field, so they must not run before
     * verifyAuth has assigned it, or they throw UninitializedPropertyAccessException.
     */
    lateinit var dialogP: Dialog

    private lateinit var cardViewCloud: CardView
    private lateinit var cardViewRemote: CardView
    private lateinit var cardViewTag: CardView
    private lateinit var card_send: ImageView
    private lateinit var card_receive: ImageView

    private lateinit var iv_menu: ImageView
    /**
     * Holds the compression task currently running for a multi-file pick. setCompressProgress
     * dereferences it with !!, so zip must only be reached from a CompressFiles task that was
     * first stored here, as onActivityResult does.
     */
    private var mCompressFiles: CompressFiles? = null
    /**
     * Refreshed in onStart from PrefManager.isLoginFirst(). In gotoMainScreen, true sends the
     * cloud card straight to NewBackupActivity and false sends it to AuthActivity. The sign-out
     * handler also resets it to false.
     */
    var isGuestLogin = false
    private var drawer: AdvanceDrawerLayout? = null
    private lateinit var ll_upgrade_plan: LinearLayout

    private lateinit var pb: ProgressBar
    private lateinit var total: TextView
    private lateinit var availaible: TextView
    private lateinit var txt_used: TextView
    /**
     * These three byte counts are filled as side effects of getTotalInternalMemorySize and
     * getAvailableInternalMemorySize. onCreate then derives usedspace from them, so both getters
     * must run before the subtraction.
     */
    var totalspace: Double = 0.0
    var avalaiblespace: Double = 0.0
    var usedspace: Double = 0.0
    private lateinit var navigationView: NavigationView
    private lateinit var iv_in_app: ImageView
    private lateinit var tv_home: TextView
    private lateinit var tv_rate: TextView
    private lateinit var tv_share: TextView
    private lateinit var tv_sign_out: TextView
    private lateinit var tv_new_features: TextView

    /**
     * Set only by check_location. If a provider query throws, the flag keeps its previous value
     * rather than being reset to false.
     */
    var gps_enabled = false
    var network_enabled = false
    lateinit var gmailLogin: GmailLogin
    /**
     * Holds the paths of the files from a multi-file pick, cleared and refilled in
     * onActivityResult before the compression task starts. zip reads it on the background thread,
     * and CompressFiles.publish divides by its size.
     */
    private val mFilePathList = ArrayList<String>()
    /**
     * Chunk size in bytes, used both for the BufferedInputStream buffer and for each read/write
     * pass when copying a file into the zip.
     */
    private val BUFFER = 2048

    var adLoader: AdLoader? = null
    var adView: NativeAdView? = null
    var frameLayoutMediumNative: FrameLayout? = null
    var nativeMediumAdViewContent: NativeAdView? = null
    var nativeAdd: com.google.android.gms.ads.nativead.NativeAd? = null

    /**
     * Holds the target chosen by the last card tapped: "card_send_cloud", "card_send_remote",
     * "card_send_inter" or "card_receive_inter". gotoMainScreen compares it against each key.
     * While it is still empty, gotoMainScreen starts nothing. It is never cleared, so a later
     * permission callback acts on whichever card was tapped last.
     */
    var proceed_to = ""
    var analytics: FirebaseAnalytics? = null
    private lateinit var manager: ReviewManager

    companion object {
        @JvmField var isRemoteActivity = false
        @JvmField var isCloud: Boolean = false
        @JvmField var isAuthActivity = false
        fun isRemoteActivity() = isRemoteActivity
        fun setRemoteActivity(value: Boolean) { isRemoteActivity = value }
        fun isCloud() = isCloud
        fun setCloud(value: Boolean) { isCloud = value }
        fun isAuthActivity() = isAuthActivity
        fun setAuthActivity(value: Boolean) { isAuthActivity = value }
        var isSessionFetched = false
    }

    /**
     * Request code that onActivityResult matches against file-pick results, alongside
     * GmailLogin.gmailRequestCode for sign-in results.
     */
    var PICK_IMAGE = 1
    var realPath = ""
    /**
     * Assigned only in the single-file branch of onActivityResult, from the returned Intent's
     * data. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var uri: Uri
    /**
     * Firebase Auth instance used for the Google credential sign-in in firebaseAuthWithGoogle and
     * for sign-out from the drawer.
     */
    private var auth = Firebase.auth

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_flow)
        // Logs an analytics event named after the screen. Every fb_events_data call in this class
        // passes "called" as the item id.
        fb_events_data("home_scr_land", "called")

        frameLayoutMediumNative = findViewById(R.id.nativeMedium)
        nativeMediumAdViewContent = findViewById(R.id.nativeMediumAdViewContent)

        // Must be built before any sign-in path runs, because onActivityResult forwards the Google
        // result to it and onGmailError signs out through it.
        gmailLogin = GmailLogin(this, this)
        cardViewCloud = findViewById(R.id.card_cloud)
        cardViewRemote = findViewById(R.id.card_remote)
        cardViewTag = findViewById(R.id.card_tag)
        card_send = findViewById(R.id.send_card)
        card_receive = findViewById(R.id.receive_card)
        iv_menu = findViewById(R.id.iv_menu)
        drawer = findViewById(R.id.drawer_layout)
        pb = findViewById(R.id.pb)
        total = findViewById(R.id.txt_total)
        availaible = findViewById(R.id.tvPercentage)
        txt_used = findViewById(R.id.tv_used_space)

        //internal memory
        total.text = getTotalInternalMemorySize() + getString(R.string.total)
        availaible.text = getAvailableInternalMemorySize().toString()

        usedspace = totalspace - avalaiblespace
        txt_used.text = bytesToHumanReadableSize(usedspace)
        val progress: Double = usedspace / totalspace * 100.toDouble()
        var progressBarStorage: CircularProgressBar = findViewById(R.id.pbAllTransfers)
        progressBarStorage.progress = progress.toFloat()

        // Both calls only start asynchronous work. The session check may later show the progress
        // dialog and launch a sign-in, and the review request may show the platform review sheet
        // on its own.
        verifyAuth()
        requestReviewDialog()

        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer!!.addDrawerListener(toggle)
        toggle.syncState()

        navigationView = findViewById(R.id.nav_view)
        tv_home = findViewById(R.id.tv_home)
        tv_rate = findViewById(R.id.tv_rate)
        tv_share = findViewById(R.id.tv_share)
        ll_upgrade_plan = findViewById(R.id.ll_ug_plan)
        tv_sign_out = findViewById(R.id.tv_sign_out)
        iv_in_app = findViewById(R.id.iv_in_app)
        tv_new_features = findViewById(R.id.tv_delete_acc)
        // The start drawer keeps the content at full size with no elevation, and only the end
        // drawer gets the library's custom behavior.
        drawer!!.setViewScale(Gravity.START, 1.0f)
        drawer!!.setViewElevation(Gravity.START, 0.0f)
        drawer!!.useCustomBehavior(Gravity.END) //assign custom behavior for "Gravity.END" drawer

        iv_menu.setOnClickListener {
            fb_events_data("iv_menu_drawer", "called")
            drawer!!.openDrawer(GravityCompat.START)
        }

        // Location services are checked at launch. If both the GPS and network providers are off,
        // the first-time preference is stored as "no" and the settings prompt appears. Otherwise
        // it is stored as "yes".
        check_location()
        if (!gps_enabled && !network_enabled) {
            setFirstTimeCheck(applicationContext, "no")
            show_dialog()
        } else {
            setFirstTimeCheck(applicationContext, "yes")
        }


        // Both branches make the sign-out entry visible, so any signed-in Firebase user, anonymous
        // or not, sees it. When there is no current user, the layout's own visibility stays.
        try {
            var firebaseAuth: FirebaseAuth? = FirebaseAuth.getInstance()
            val user: FirebaseUser? = firebaseAuth!!.currentUser
            if (user != null) {
                val userType = "userType::>" + user.isAnonymous
                println(userType)
                val isAnonymous: Boolean = user.isAnonymous

                if (isAnonymous) {
                    tv_sign_out.visibility = View.VISIBLE
                } else {
                    tv_sign_out.visibility = View.VISIBLE
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        var packageManager = applicationContext.packageManager
        var packageName = applicationContext.packageName
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // If the build's versionName equals debug_ver, the upgrade icon and drawer entry stay
        // hidden whatever is_inapp() returns. Otherwise is_inapp() alone decides whether they are
        // shown.
        var versionName = packageInfo!!.versionName
        if (debug_ver == versionName) {
            iv_in_app.visibility = View.GONE
            ll_upgrade_plan.visibility = View.GONE
        } else if (is_inapp()) {
            iv_in_app.visibility = View.VISIBLE
            ll_upgrade_plan.visibility = View.VISIBLE
        } else {
            iv_in_app.visibility = View.GONE
            ll_upgrade_plan.visibility = View.GONE
        }

        iv_in_app.setOnClickListener {
            fb_events_data("in_app_btn", "called")
            setFromMain(false)
            startActivity(Intent(this, PaymentActivity::class.java))

        }
        // Only records the target here. isCloud is set later in gotoMainScreen, once permissions
        // have passed.
        cardViewCloud.setOnClickListener {
            fb_events_data("cloud_bckup_btn", "called")
            proceed_to = "card_send_cloud"
            check_permission()
        }
        cardViewRemote.setOnClickListener {
            fb_events_data("remote_trans_btn", "called")
            // Clears the shared cloud flag, so an earlier visit to the cloud flow does not leak
            // into the remote screen.
            isCloud = false
            proceed_to = "card_send_remote"
            check_permission()
        }

        card_send.setOnClickListener {
            fb_events_data("wifi_send_btn", "called")

            // Location is re-checked on every tap because the user may have turned the providers
            // off since launch. Sending only proceeds when at least one provider is on.
            check_location()

            if (!gps_enabled && !network_enabled) {
                setFirstTimeCheck(applicationContext, "no")
                show_dialog()
            } else {
                isRemoteActivity = false
                proceed_to = "card_send_inter"
                check_permission()
            }
        }

        card_receive.setOnClickListener {
            fb_events_data("wifi_recve_btn", "called")
            // Unlike sending, no location check happens here. gotoMainScreen does it for this
            // target, after permissions.
            proceed_to = "card_receive_inter"
            check_permission()
        }


        val wifiManager: WifiManager =
            getSystemService(Context.WIFI_SERVICE) as WifiManager

        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        if (wifiInfo.supplicantState == SupplicantState.COMPLETED) {
            var ssid: String = wifiInfo.ssid

        }
        cardViewTag.setOnClickListener {
            fb_events_data("tags_mgt_btn", "called")
            // When the remote flag cardViewTag_inter is set, the interstitial helper runs first,
            // and the trailing lambda it receives is what opens TagActivity. Otherwise TagActivity
            // opens directly.
            if (cardViewTag_inter) {
                InterstitialClass_solu.request_interstitial(
                    this,
                    this, "<INTERSTITIAL_AD_UNIT_ID>"
                ) {
                    val intent = Intent(this, TagActivity::class.java)
                    startActivity(intent)
                }
            } else {
                val intent = Intent(this, TagActivity::class.java)
                startActivity(intent)
            }
        }

        val info_remote: AppCompatImageView = findViewById(R.id.info_remote_icon)
        info_remote.setOnClickListener {
            val heading = getString(R.string.remote_transfer)
            val sub_heading = getString(R.string.remote_transfer_lines)
            info_dialog(heading, sub_heading)
        }
        val info_cloud: AppCompatImageView = findViewById(R.id.info_cloud_icon)
        info_cloud.setOnClickListener {
            val heading = getString(R.string.cloud)
            val sub_heading = getString(R.string.cloud_lines)
            info_dialog(heading, sub_heading)
        }
        val info_tags: AppCompatImageView = findViewById(R.id.info_tags_icon)
        info_tags.setOnClickListener {
            val heading = getString(R.string.tags_management)
            val sub_heading = getString(R.string.tags_management_lines)
            info_dialog(heading, sub_heading)
        }
        tv_home.setOnClickListener {
            drawer!!.closeDrawer(GravityCompat.START)
        }
        tv_rate.setOnClickListener {
            launchMarket()
        }
        tv_new_features.setOnClickListener {
            popUpNewFeatures()
        }
        // Shares a plain-text recommendation through the system chooser. trimIndent removes the
        // leading and trailing blank lines and the indentation common to the padded lines. Any
        // exception, such as no app able to handle the chooser, is swallowed.
        tv_share.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val shareSub = getString(R.string.app_name)
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                val shareBody =
                    "\n" +
                            "                 " + "\nHey, I highly recommend you Smart Switch (Simplest File Sharing App). Please click on this link below to download this exciting app.\n\n" + "https://play.google.com/store/apps/details?id=com.smartswitch.simple.file.share.transfer\n" +
                            "                 \n" +
                            "                 \n" +
                            "                 "

                intent.putExtra(Intent.EXTRA_TEXT, shareBody.trimIndent())
                startActivity(Intent.createChooser(intent, "choose one"))
            } catch (e: Exception) {

            }
        }
        // Closes the drawer before leaving, so the drawer is shut when the user comes back from
        // the payment screen.
        ll_upgrade_plan.setOnClickListener {
            setFromMain(false)
            drawer!!.closeDrawer(GravityCompat.START)
            startActivity(Intent(this, PaymentActivity::class.java))
        }
        // The sign-out confirmation reuses the exit dialog layout with a sign-out image and
        // message. It can be cancelled with back but not by touching outside.
        tv_sign_out.setOnClickListener {
            val dialog = Dialog(this, R.style.Theme_ExitDialogBox)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.exit_dialog)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            val iv_exit: ImageView = dialog.findViewById(R.id.iv_exit)!!
            ViewUtils.setImageSrc(
                iv_exit,
                R.drawable.ic_log_out_illustration,
                getApplicationContext()
            )

            val txt_dia: TextView = dialog.findViewById(R.id.txt_dia)!!
            val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)!!
            val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)!!


            txt_dia.text = getApplicationContext().getResources().getString(R.string.msg_sign_out)

            // Yes tears down every session the app keeps. That means the Google account, the
            // stored token and login details (saved as empty strings), the Amplify session (whose
            // result is only logged), the Firebase user and the login preference. Any exception in
            // these steps is swallowed, so the splash screen is still started and finishAffinity
            // still closes every activity of this task.
            btnYes.setOnClickListener {
                dialog.dismiss()
                try {
                    gmailLogin.signOut()
                    MyAmplifyApp().saveToken(applicationContext, "")
                    MyAmplifyApp().saveLoginDetails(applicationContext, "")
                    Amplify.Auth.signOut(
                        { Log.i("AuthQuickstart", "Signed out successfully") },
                        { error -> Log.e("AuthQuickstart", "Sign out failed", error) })
                    auth.signOut()
                    isGuestLogin = false
                    PrefManager(applicationContext).setLogin(false)
                } catch (e: java.lang.Exception) {

                }
                startActivity(Intent(this, MainSplashActivity::class.java))
                finishAffinity()

            }
            btnNo.setOnClickListener {
                dialog.dismiss() // Dismiss the dialog
            }
            // Showing a dialog while the activity is finishing would fail because its window is
            // going away, so the show is skipped then.
            if (!isFinishing) {
                dialog.show()
            }
        }

        // The native ad slot is hidden when offline, on the debug version, when home_native is
        // off, or when the user has purchased. Otherwise a native ad already preloaded in
        // AdManager.nativeAdLang is displayed. If none is ready yet, AdManager.loadAd() is called
        // and nothing is put in the slot during this onCreate.
        if (isNetworkAvailable(getApplicationContext())) {
            if (debug_ver == versionName) {
                frameLayoutMediumNative!!.visibility = View.INVISIBLE
                nativeMediumAdViewContent!!.visibility = View.INVISIBLE
            } else {
                if (home_native) {
                    if (MyAmplifyApp().isPurchased(applicationContext)) {
                        frameLayoutMediumNative!!.visibility = View.INVISIBLE
                        nativeMediumAdViewContent!!.visibility = View.INVISIBLE
                    } else {
                        if (AdManager.nativeAdLang != null) {
                            val nativeAd: NativeAd = AdManager.nativeAdLang!!
                            displayNativeAd(nativeAd)
                        } else {
                            AdManager.loadAd()
                        }
                    }
                } else {
                    frameLayoutMediumNative!!.visibility = View.INVISIBLE
                    nativeMediumAdViewContent!!.visibility = View.INVISIBLE
                }
            }
        } else {
            frameLayoutMediumNative!!.visibility = View.INVISIBLE
            nativeMediumAdViewContent!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Fetches the analytics instance on each call and logs the event with clk stored as ITEM_ID.
     */
    fun fb_events_data(event: String, clk: String) {
        analytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.ITEM_ID,
            "" + clk
        )
        analytics!!.logEvent(event, bundle)
    }

    /**
     * Builds the progress dialog first, so that dialogP is always assigned before anything can use
     * it. It then asks Amplify for the current session. Only a FAILURE for the identity id leads
     * to action, and only when isSessionFetched is false, isLoginFirst() is false and the network
     * is up. The error callback does nothing, so a failed fetch starts no sign-in.
     */
    private fun verifyAuth() {
        dialogP = Dialog(this)
        dialogP.setContentView(R.layout.progress_dialog)
        dialogP.setCancelable(false)
        val window = dialogP.window!!
        window.setBackgroundDrawable(
            getResources().getDrawable(R.drawable.transparent)
        )
        var pref = PrefManager(this@NewFlowActivity.applicationContext)
        Amplify.Auth.fetchAuthSession({
            val session = it as AWSCognitoAuthSession
            when (session.identityId.type) {
                AuthSessionResult.Type.SUCCESS -> {
                    Log.d("AUTH_HIT", "success")
                }
                AuthSessionResult.Type.FAILURE -> {
                    Log.d("AUTH_HIT", "failure")
                    if (!isSessionFetched && !pref.isLoginFirst()) {
                        if (Constant.isNetworkAvailable(applicationContext)) {
                            // runOnUiThread keeps the dialog and the start of sign-in on the main
                            // thread, whichever thread delivers the Amplify callback.
                            runOnUiThread {
                                try {
                                    if (!dialogP.isShowing) {
                                        dialogP.show()
                                    }
                                } catch (e: BadTokenException) {

                                }
                                gotoNextScreenAfterAuth()
                            }
                        } else {
                            Constant.showSnackBarMsg(this, "Internet Not Available")
                        }
                    }
                }
            }
        }, {
        })
    }

    /**
     * A stored guest preference takes the anonymous Firebase token path. Otherwise the Google
     * sign-in intent is launched. Any exception from either path is swallowed.
     */
    private fun gotoNextScreenAfterAuth() {
        try {
            if (PrefManager(applicationContext).isGuest()) {

                getGuestSessionLogin()
            } else {
                userLogin()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Builds a fresh dialog on every call, with a transparent window background so the layout's
     * own shape shows. The close icon dismisses it. Its dismiss can throw IllegalArgumentException
     * if the window is already detached, and that is caught.
     */
    fun info_dialog(heading: String, sub_heading: String) {
        runOnUiThread {
            val dialogbox = Dialog(this)
            dialogbox.setContentView(R.layout.dialog_info)
            val window = dialogbox.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogbox.setTitle(null)
            dialogbox.setCancelable(true)
            val txt_sub_heading: TextView? = dialogbox.findViewById(R.id.txt_sub_heading)
            val tv_heading: TextView? = dialogbox.findViewById(R.id.tv_heading)
            val iv_close: ImageView = dialogbox.findViewById(R.id.ivClose)
            tv_heading!!.setText(heading)
            txt_sub_heading!!.setText(sub_heading)

            iv_close.setOnClickListener {
                try {
                    if (dialogbox.isShowing) {
                        dialogbox.dismiss()
                    }
                } catch (e: IllegalArgumentException) {

                }
            }
            if (dialogbox.isShowing) {
                dialogbox.dismiss()
            }

            dialogbox.show()
        }
    }

    /**
     * Dismissing and then showing resets the progress dialog so that it is visible for the token
     * request. getIdToken(false) lets Firebase return a cached token if one is still valid. A
     * failed token task only dismisses the dialog. A successful one passes the token and the
     * user's uid on for federation.
     */
    fun getGuestSessionLogin() {
        if (dialogP.isShowing) {
            dialogP.dismiss()
        }
        dialogP.show()
        val firebaseAuth = Firebase.auth
        val firebaseUser = firebaseAuth.currentUser
        if (firebaseUser != null) {

            // User is signed in
            firebaseUser.getIdToken(false)
                .addOnCompleteListener(OnCompleteListener<GetTokenResult?> { task ->
                    if (!task.isSuccessful) {
                        if (dialogP.isShowing) {
                            dialogP.dismiss()
                        }
                        return@OnCompleteListener
                    }
                    val accessToken = task.result!!.token.toString()

                    authenticationWithAwsCloud(accessToken, firebaseUser.uid, true)
                    Log.d("firebaseUUID", firebaseUser.uid.toString())
                })
        } else {

            Toast.makeText(
                applicationContext,
                "Something went wrong, please try again later.",
                Toast.LENGTH_LONG
            ).show()

            // No user is signed in
            if (dialogP.isShowing) {
                dialogP.dismiss()
            }
            Log.d("AuthSessionFire", "failure")

        }

    }

    /**
     * Reaches the AWSMobileClient through the Cognito plugin's escape hatch. It federates the
     * Firebase token under the "securetoken.google.com/" issuer followed by the aws_provider
     * string, and AuthenticationWithAwsCloudCallback receives the outcome. A null token or a
     * missing client is only logged, and any exception is logged with its message.
     */
    private fun authenticationWithAwsCloud(
        _awsToken: String?,
        uuid: String?,
        guestLogin: Boolean
    ) {
        try {
            if (_awsToken != null) {
                val authPlugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
                val client: AWSMobileClient? = authPlugin.escapeHatch as AWSMobileClient?
                if (client != null) {
                    client.federatedSignIn(
                        "securetoken.google.com/" + getString(R.string.aws_provider),
                        _awsToken,
                        AuthenticationWithAwsCloudCallback(client, this)
                    )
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
     * Launches the Google sign-in intent only when isLoginFirst() is false and the device is
     * online. The result returns to onActivityResult under GmailLogin.gmailRequestCode. A toast
     * duration of 0 is Toast.LENGTH_SHORT.
     */
    fun userLogin(isFromDeepLink: Boolean = false) {
        var manager = PrefManager(this)
        Log.d("sami", "userLogin: " + manager.isLoginFirst())
        if (!manager.isLoginFirst()) {
            if (isNetworkAvailable(applicationContext)) {
                val signInIntent: Intent = GmailLogin.mGoogleSignInClient!!.signInIntent
                startActivityForResult(signInIntent, GmailLogin.gmailRequestCode)
            } else {
                Toast.makeText(applicationContext, "Check your internet connection", 0).show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-read on every start, so the value is current after returning from AuthActivity or any
        // other screen that changes the login preference.
        isGuestLogin = PrefManager(this).isLoginFirst()
    }

    /**
     * Each provider is queried in its own try block, so an exception from one query does not stop
     * the other from being read.
     */
    fun check_location() {
        val locationServiceSystemService =
            applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            gps_enabled = locationServiceSystemService.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }
        try {
            network_enabled =
                locationServiceSystemService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }
    }

    /**
     * The dialog cannot be dismissed with back. Open settings launches the system location
     * settings, and Cancel just closes the dialog.
     */
    private fun show_dialog() {
        AlertDialog.Builder(this)
            .setIcon(R.drawable.icon_ss)
            .setCancelable(false)
            .setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.location_services_disabled_please_enable_in_settings_in_order_to_use_this_app))
            .setPositiveButton(
                getString(R.string.open_settings),
                DialogInterface.OnClickListener { dialog, which ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                })
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * The copy icon puts the app link string on the clipboard. The share button sends the same
     * string through ACTION_SEND, with FLAG_ACTIVITY_NEW_DOCUMENT so the receiving app can open in
     * its own recents entry.
     */
    fun popUpNewFeatures() {
        val dialogdeleteacc = Dialog(this)
        dialogdeleteacc.setContentView(R.layout.dialog_new_features)
        val window = dialogdeleteacc.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogdeleteacc.setTitle(null)
        dialogdeleteacc.setCancelable(true)
        val clipBoard: ImageView = dialogdeleteacc.findViewById(R.id.clipboard_icon)
        clipBoard.setOnClickListener {
            val myClipboard = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            myClipboard.setText(getString(R.string.app_linkk1))
            Toast.makeText(applicationContext, "Link Copied.", Toast.LENGTH_SHORT).show()
        }
        val share_btn: TextView = dialogdeleteacc.findViewById(R.id.share_link_btn)
        share_btn.setOnClickListener {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"

            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_linkk1))
            startActivity(sharingIntent)
        }


        val close: ImageView = dialogdeleteacc.findViewById(R.id.ivClose)
        close.setOnClickListener {
            if (dialogdeleteacc.isShowing) {
                dialogdeleteacc.dismiss()
            }
        }
        if (dialogdeleteacc.isShowing) {
            dialogdeleteacc.dismiss()
        }
        dialogdeleteacc.show()
    }

    /**
     * Opens the store listing for this package through a market: URI. If no installed app handles
     * that scheme, a toast is shown instead of crashing.
     */
    private fun launchMarket() {
        val uri: Uri = Uri.parse("market://details?id=" + this.packageName)
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    private fun showPermissionDialog() {
        val dialog = Dialog(this, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.location_permission_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val locationBtn = dialog.findViewById<Button>(R.id.location_btn)
        val cancel = dialog.findViewById<Button>(R.id.btn_cancel)
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        locationBtn.setOnClickListener {
            dialog.dismiss()
            permissionCheck()
        }
        dialog.show()
    }

    private fun permissionCheck() {
        Permissions.check(this, ACCESS_FINE_LOCATION, null,
            object : PermissionHandler() {
                override fun onDenied(context: Context?, deniedPermissions: ArrayList<String?>?) {
                    super.onDenied(context, deniedPermissions)
                    showPermissionDialog()
                }

                override fun onGranted() {

                }

            })

    }

    /**
     * GmailLogin calls this after a successful Google sign-in. The account must carry an ID token,
     * because the !! throws if it is null.
     */
    override fun OnGmailLogin(account: GoogleSignInAccount) {
        val idToken = account.idToken
        firebaseAuthWithGoogle(idToken!!)
    }

    /**
     * Exchanges the Google ID token for a Firebase credential and signs in. It then
     * force-refreshes the Firebase ID token, saves it through MyAmplifyApp, and federates it into
     * Cognito through sendTokenToAws. Failure of either the sign-in or the token fetch shows the
     * login error toast. Passing the activity to addOnCompleteListener scopes the outer listener
     * to it, so the listener is dropped when the activity stops.
     */
    private fun firebaseAuthWithGoogle(idToken: String) {
        try {
            val credential: AuthCredential = GoogleAuthProvider.getCredential(idToken, null)
            auth.signInWithCredential(credential).addOnCompleteListener(this, OnCompleteListener {
                if (it.isSuccessful) {
                    Log.d("TAGGoogle", "signInWithCredential:success")
                    val firebaseUser =
                        Firebase.auth.currentUser!!
                    firebaseUser.getIdToken(true).addOnCompleteListener(
                        OnCompleteListener<GetTokenResult?> { task ->
                            if (!task.isSuccessful) {
                                showLoginErrorToast()
                                return@OnCompleteListener
                            }
                            val accessToken = task.result!!.token.toString()

                            MyAmplifyApp().saveToken(applicationContext, accessToken)
                            sendTokenToAws(accessToken)
                        })


                } else {
                    showLoginErrorToast()
                    // If sign in fails, display a message to the user.
                    Log.w("TAGGoogle", "signInWithCredential:failure", it.exception)
                    val authFail =
                        it.exception is FirebaseAuthInvalidCredentialsException
                }
            })
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Performs the same Cognito federation as authenticationWithAwsCloud, but hands the result to
     * SendTokenToAwsCallback. A null token shows a snackbar, while a missing client and any
     * exception end silently.
     */
    private fun sendTokenToAws(awsToken: String?, isFromDeepLink: Boolean = false) {
        try {
            if (awsToken != null) {
                val authPlugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
                val client: AWSMobileClient? = authPlugin.escapeHatch as AWSMobileClient?
                if (client != null) {
                    client.federatedSignIn(
                        "securetoken.google.com/" + getString(R.string.aws_provider),
                        awsToken,
                        SendTokenToAwsCallback(client, this)
                    )
                }
            } else {
                Constant.showSnackBarMsg(this, "Token is null")
            }
        } catch (e: Exception) {
        }
    }

    fun showLoginErrorToast() {
        Toast.makeText(
            applicationContext,
            "Unable to login due to some issue please try latter thanks",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google sign-in results go to GmailLogin whatever the result code is. File picks are
        // handled only when the code is PICK_IMAGE, the result is OK and data is present.
        if (requestCode == GmailLogin.gmailRequestCode) {
            gmailLogin.GmailonResult(data)
            Log.d("DATA", "onActivityResult: " + requestCode)
        } else if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // More than one item in clipData means a multi-file pick. A single item arriving
            // through clipData falls to the else branch, which reads data.data instead.
            if (data.clipData != null && data.clipData!!.itemCount > 1) {
                mFilePathList.clear()
                for (i in 0 until (data.clipData!!.itemCount)) {
                    // Each picked URI is resolved to a file path and its size is logged. A
                    // NumberFormatException ends the loop, but the paths collected before it are
                    // kept and still zipped.
                    try {
                        val uri = data.clipData!!.getItemAt(i).uri
                        val path = FileUtils.getFiles(this, uri).toString()
                        val fileSize = File(path).length()
                        val fileSizeReadable = bytesIntoHumanReadable(fileSize)
                        Log.e("fileSizeReadable", fileSizeReadable!!)
                        Log.e("uri", uri.path.toString())
                        mFilePathList.add(path)
                    } catch (e: NumberFormatException) {
                        break
                    }
                }
                // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside other
                // AsyncTasks instead of waiting in the serial default executor.
                mCompressFiles = CompressFiles()
                mCompressFiles!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

            } else {
                // Querying the content resolver is how the single-file branch checks the pick. A
                // null cursor, an empty result or a missing size column throws, and any exception
                // shows "Invalid file." and ends the method. The logged size is in decimal
                // thousands, for example 2,500,000 bytes prints 2500.
                try {
                    uri = data.data!!
                    Log.e("check_uri", uri.toString())
                    val returnCursor: Cursor =
                        contentResolver.query(uri, null, null, null, null)!!

                    /*
                     * Get the column indexes of the data in the Cursor,
                     * * move to the first row in the Cursor, get the data,
                     * * and display it.
                     * */
                    val sizeIndex: Int = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                    returnCursor.moveToFirst()
                    val userType = "size::>" + returnCursor.getInt(sizeIndex).div(1000)
                    println(userType)
                } catch (e: Exception) {
                    Constant.showSnackBarMsg(this, "Invalid file.")
                    return
                }
                val utils = AllFileUtils(this)

                // uri is lateinit; the access is guarded in case it was never assigned.
                try {
                    realPath = FileUtils.getFiles(this, uri).toString()
                } catch (e: UninitializedPropertyAccessException) {
                }

                // Without a network, only a snackbar appears and nothing is uploaded or zipped.
                if (isNetworkAvailable(this)) {
                    try {
                        // The substring keeps the dot, so "/sdcard/a.pdf" gives ".pdf". A path
                        // with no dot makes lastIndexOf return -1, substring throws
                        // StringIndexOutOfBoundsException, and the catch below ends the method
                        // with nothing started.
                        val extension = realPath.substring(realPath.lastIndexOf("."))
                        println("asass::>" + extension)

                        if (extension == "zip") {
                            mCompressFiles = CompressFiles()
                            mCompressFiles!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        } else {
                            // Hands the resolved path to the upload screen as a single file,
                            // instead of zipping it.
                            val intent = Intent(this, UploadFileUsingUtilityActivity::class.java)
                            intent.putExtra("singleFile", realPath)
                            intent.putExtra("isSingleFile", true)
                            startActivity(intent)
                        }
                    } catch (oobe: StringIndexOutOfBoundsException) {
                    }
                } else {
                    Constant.showSnackBarMsg(this, "Internet Not Available")
                }
            }

        }
    }


    /**
     * Uses binary units with integer division, so values truncate. For example, 1,536 gives "1 KB"
     * and 5,000,000 gives "4 MB", since 5,000,000 / 1,048,576 is about 4.77. A negative count
     * falls to the last branch, for example "-5 Bytes".
     */
    fun bytesIntoHumanReadable(bytes: Long): String? {
        val KB: Long = 1024
        val MB = KB * 1024
        val GB = MB * 1024
        val TB = GB * 1024
        return if (bytes in 0 until KB) {
            "$bytes B"
        } else if (bytes in KB until MB) {
            "${bytes / KB} KB"
        } else if (bytes in MB until GB) {
            "${bytes / MB} MB"
        } else if (bytes in GB until TB) {
            "${bytes / GB} GB"
        } else if (bytes >= TB) {
            "${bytes / TB} TB"
        } else {
            "${bytes} Bytes"
        }
    }

    /**
     * Android 13+ needs the media, camera and nearby Wi-Fi permissions, and older versions need
     * storage read/write and camera. When all are already granted, they are still passed to
     * Permissions.check, whose onGranted proceeds to the all-files access check. When any is
     * missing, the consent bottom sheet is shown instead of a direct request.
     */
    fun check_permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    READ_MEDIA_AUDIO
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    CAMERA
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    NEARBY_WIFI_DEVICES
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                Permissions.check(this,
                    arrayOf(
                        READ_MEDIA_IMAGES,
                        READ_MEDIA_AUDIO,
                        READ_MEDIA_VIDEO,
                        NEARBY_WIFI_DEVICES,
                        CAMERA,
                    ),
                    null,
                    null, object : PermissionHandler() {
                        override fun onGranted() {
                            // On Android 11+ runtime permissions are not enough. Without all-files
                            // access the bottom sheet is shown again, and only with it does
                            // gotoMainScreen run. Below Android 11 the runtime grant alone leads
                            // to gotoMainScreen.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (Environment.isExternalStorageManager()) {
                                    //Manage External storage is allowed
                                    gotoMainScreen()

                                } else {
                                    bottomSheetDialog()
                                }
                            } else {
                                gotoMainScreen()
                                //Lower Android
                            }
                        }
                    })
            } else {
                bottomSheetDialog()
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                Permissions.check(this,
                    arrayOf(
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE,
                        CAMERA,
                    ),
                    null,
                    null, object : PermissionHandler() {
                        override fun onGranted() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (Environment.isExternalStorageManager()) {
                                    //Manage External storage is allowed
                                    gotoMainScreen()

                                } else {
                                    bottomSheetDialog()
                                }
                            } else {
                                gotoMainScreen()
                                //Lower Android
                            }
                        }
                    })

            } else {
                bottomSheetDialog()
            }
        }
    }

    /**
     * Shows the consent sheet before any permission request. Its privacy link opens
     * WebViewActivity with the "splashPolicy" key when online. Agree dismisses the sheet and
     * requests the permission set for this Android version, using a handler class that receives
     * this activity.
     */
    fun bottomSheetDialog() {
        val view: View = layoutInflater.inflate(R.layout.splash_dialog, null)
        val dialog = BottomSheetDialog(this, R.style.Theme_bottomDialogBox)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        var txtPriva: TextView = dialog.findViewById(R.id.txt_priva)!!
        val textInfo: TextView = dialog.findViewById(R.id.text_info)!!
        textInfo.text = resources.getString(R.string.splash_bottom)

        val content =
            SpannableString(getString(R.string.privacy_policy_heading))
        content.setSpan(
            UnderlineSpan(), 0,
            content.length, 0
        )
        txtPriva!!.text = content

        txtPriva.setOnClickListener {
            if (isNetworkAvailable(applicationContext)) {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("weblink", "splashPolicy")
                startActivity(intent)
            } else {
                Constant.showSnackBarMsg(this, "Internet Not Available")
            }
        }


        // The permission arrays here match the ones check_permission tests, so a full grant
        // through either handler leaves check_permission's all-granted branch open on the next
        // tap.
        val btnAgree: Button = dialog.findViewById(R.id.btn_agree)!!
        btnAgree.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                runOnUiThread {
                    val permissions = arrayOf(
                        READ_MEDIA_IMAGES,
                        READ_MEDIA_AUDIO,
                        READ_MEDIA_VIDEO,
                        NEARBY_WIFI_DEVICES,
                        CAMERA,
                    )
                    dialog.dismiss()
                    Permissions.check(this,
                        permissions,
                        null/*rationale*/, null/*options*/,
                        BottomSheetFirstPermissionHandler(this)
                    )
                }
            } else {
                runOnUiThread {
                    val permissions = arrayOf(
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE,
                        CAMERA,
                    )
                    dialog.dismiss()
                    Permissions.check(this,
                        permissions,
                        null/*rationale*/, null/*options*/,
                        BottomSheetSecondPermissionHandler(this)
                    )
                }
            }
        }
        // runOnUiThread runs the show at once when already on the main thread and posts it
        // otherwise. This covers calls from permission callbacks as well as button clicks.
        runOnUiThread {

            dialog.show()
        }
    }

    /**
     * Compares proceed_to against each of the four keys in turn. At most one matches, and any
     * other value starts nothing.
     */
    fun gotoMainScreen() {
        // The send target clears the ConnectionActivity receiver flag before opening file
        // selection, with or without the interstitial first.
        if (proceed_to == "card_send_inter") {
            if (card_send_inter) {
                InterstitialClass_solu.request_interstitial(
                    this,
                    this, "<INTERSTITIAL_AD_UNIT_ID>"
                ) {
                    val intent = Intent(this, NewSelectFileActivity::class.java)
                    ConnectionActivity.setReceiver(false)

                    startActivity(intent)
                }
            } else {
                val intent = Intent(this, NewSelectFileActivity::class.java)
                ConnectionActivity.setReceiver(false)

                startActivity(intent)
            }

        }
        // The remote target sets isRemoteActivity before starting RemoteActivity, so the launched
        // screen sees the flag already true.
        if (proceed_to == "card_send_remote") {
            if (cardViewRemote_inter) {
                InterstitialClass_solu.request_interstitial(
                    this,
                    this,
                    "<INTERSTITIAL_AD_UNIT_ID>"
                ) {
                    try {
                        val intent = Intent(this, RemoteActivity::class.java)
                        isRemoteActivity = true
                        startActivity(intent)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    val intent = Intent(this, RemoteActivity::class.java)
                    isRemoteActivity = true
                    startActivity(intent)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The cloud target sets isCloud. When isGuestLogin is true it opens NewBackupActivity
        // directly, optionally behind an interstitial. When false it goes to AuthActivity with
        // isAuthActivity cleared.
        if (proceed_to == "card_send_cloud") {
            if (isGuestLogin) {
                isCloud = true
                if (cardViewCloud_inter) {
                    InterstitialClass_solu.request_interstitial(
                        this,
                        this,
                        "<INTERSTITIAL_AD_UNIT_ID>"
                    ) {
                        try {
                            val intent = Intent(this, NewBackupActivity::class.java)
                            isRemoteActivity = true
                            startActivity(intent)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    try {
                        val intent = Intent(this, NewBackupActivity::class.java)
                        isRemoteActivity = true
                        startActivity(intent)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                val intent = Intent(this, AuthActivity::class.java)
                isRemoteActivity = true
                isAuthActivity = false
                isCloud = true
                startActivity(intent)
            }
        }
        // The receive target first requires location services. It then needs Wi-Fi enabled and
        // fine location granted. Only then does it tag this activity's own intent with the
        // RECEIVER action, set the receiver flag, and open ConnectionActivity with the
        // RECEIVE_FILE action. Otherwise requirePermission shows a dialog listing what is still
        // missing.
        if (proceed_to == "card_receive_inter") {
            check_location()

            if (!gps_enabled && !network_enabled) {
                setFirstTimeCheck(applicationContext, "no")
                show_dialog()
            } else {
                setFirstTimeCheck(applicationContext, "yes")
                var isWifiEnable: Boolean =
                    checkWiFiStatus(getApplicationContext())
                var isLocationEnable = (ContextCompat.checkSelfPermission(
                    this,
                    ACCESS_FINE_LOCATION
                )
                        == PackageManager.PERMISSION_GRANTED)
                if (isWifiEnable && isLocationEnable) {
                    getIntent().setAction("com.velnezo.simplefilesharing.RECEIVER");
                    ConnectionActivity.setReceiver(true)
                    var intents = Intent(this, ConnectionActivity::class.java)
                    intents.setAction("com.velnezo.simplefilesharing.RECEIVE_FILE");
                    startActivity(intents)
                } else {
                    requirePermission(isWifiEnable, isLocationEnable);
                }
            }
        }
    }

    /**
     * Builds a path under the public Downloads folder, in a subfolder named after the app name
     * with its spaces removed. For example, "My App" gives .../Download/MyApp/zipped_file.zip. It
     * returns null only when the folder neither exists nor can be created.
     */
    fun getOutputZipFile(fileName: String): File? {
        val outputZipFileDir =
            File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ).toString() + File.separator + getString(R.string.app_name).replace(" ", "")
            )
        var outputFile: File? = null

        if (outputZipFileDir.exists() || outputZipFileDir.mkdirs()) {
            val outZipFilePath = outputZipFileDir.path + File.separator + fileName
            outputFile = File(outZipFilePath)
        }
        return outputFile
    }

    /**
     * Runs on the CompressFiles background thread. Each file is written as an entry named after
     * its last path segment, so two picked files with the same name make putNextEntry throw a
     * ZipException. The outer catch logs that exception and skips the upload. After the archive
     * closes, the upload screen starts when online, and otherwise a snackbar is posted to the main
     * thread.
     */
    fun zip(zipFilePath: String?, extension: String) {
        try {
            var origin: BufferedInputStream? = null
            val cos = ZipOutputStream(
                BufferedOutputStream(
                    FileOutputStream(zipFilePath)
                )
            )
            val data = ByteArray(BUFFER)
            var count: Int
            for ((counter, i) in mFilePathList.withIndex()) {

                // Reports progress before each file is written, counting from 1. With 3 files the
                // published percentages are 33, 66 and 100.
                setCompressProgress(counter + 1)

                val fi = FileInputStream(mFilePathList[counter])
                origin = BufferedInputStream(fi, BUFFER)

                val filename = mFilePathList[counter].substring(
                    mFilePathList[counter].lastIndexOf("/") + 1
                )

                val entry = ZipEntry(filename)
                cos.putNextEntry(entry)
                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    cos.write(data, 0, count)
                }
                origin.close()
            }
            cos.close()
            if (Constant.isNetworkAvailable(this)) {
                val intent = Intent(this, UploadFileUsingUtilityActivity::class.java)
                intent.putExtra("zipFileName", zipFilePath)
                intent.putExtra("fileExtension", extension)
                intent.putExtra("isSingleFile", false)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                runOnUiThread {
                    Constant.showSnackBarMsg(this, "Internet Not Available")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Bridges zip to the task, because publishProgress is protected in AsyncTask and can only be
     * called from inside the task class.
     */
    fun setCompressProgress(filesCompressionCompleted: Int) {
        mCompressFiles!!.publish(filesCompressionCompleted)
    }

    // Nested Class Use to compress files
    inner class CompressFiles : AsyncTask<Void?, Int?, Boolean>() {
        override fun onPreExecute() {

            runOnUiThread {
            }
        }

        fun publish(filesCompressionCompleted: Int) {
            // Integer percent of files done. The divisor is never zero here, because
            // doInBackground only calls zip when the list is non-empty.
            publishProgress(filesCompressionCompleted * 100 / mFilePathList.size)
        }

        override fun onPostExecute(success: Boolean?) {
            Log.d("COMPRESS_TASK", "COMPLETED")

        }

        /**
         * The output name is fixed, so each run overwrites the previous archive. Its extension,
         * "zip", is what gets passed to the upload screen. If the folder could not be created, or
         * no paths were collected, nothing is zipped, yet the task still returns true.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            val outputZipFile: File? = getOutputZipFile("zipped_file.zip")
            var extension: String? = null

            if (outputZipFile != null) {
                extension = outputZipFile.extension
            }
            Log.e("extension", extension.toString())
            if (outputZipFile != null) {
                val outputZipFilePath = outputZipFile.absolutePath
                if (mFilePathList.size > 0) {
                    zip(outputZipFilePath, extension!!)
                }
            }
            return true
        }

        override fun onProgressUpdate(vararg values: Int?) {
        }
    }

    /**
     * A failed Google sign-in clears the Google session and closes the progress dialog that
     * verifyAuth may have shown.
     */
    override fun onGmailError() {
        gmailLogin.signOut()
        if (dialogP.isShowing) {
            dialogP.dismiss()
        }
    }

    /**
     * Back never finishes this activity. It closes the drawer and asks for confirmation, and Yes
     * only moves the whole task to the background, so the activity stays alive.
     */
    override fun onBackPressed() {
        try {
            drawer!!.closeDrawer(GravityCompat.START)
            val exitdialog = Dialog(this, R.style.Theme_ExitDialogBox)
            exitdialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            exitdialog.setContentView(R.layout.exit_dialog)
            exitdialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            exitdialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

            exitdialog.setCancelable(true)
            exitdialog.setCanceledOnTouchOutside(false)
            val iv_exit: ImageView = exitdialog.findViewById(R.id.iv_exit)!!
            ViewUtils.setImageSrc(
                iv_exit,
                R.drawable.ic_exit_illustration,
                getApplicationContext()
            )

            val txt_dia: TextView = exitdialog.findViewById(R.id.txt_dia)!!
            val btnYes: carbon.widget.TextView = exitdialog.findViewById(R.id.btnYes)!!
            val btnNo: carbon.widget.TextView = exitdialog.findViewById(R.id.btnNo)!!



            txt_dia.text = getApplicationContext().getResources().getString(R.string.msg_exit)

            btnYes.setOnClickListener {
                exitdialog.dismiss()
                this.moveTaskToBack(true)
            }
            btnNo.setOnClickListener {
                exitdialog.dismiss() // Dismiss the dialog
            }
            exitdialog.show()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun location_check() {
        val locationServiceSystemService =
            applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gps_enabled = false
        var network_enabled = false
        try {
            gps_enabled = locationServiceSystemService.isProviderEnabled(LocationManager.GPS_PROVIDER)
            network_enabled =
                locationServiceSystemService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {

        }

        if (!gps_enabled && !network_enabled) {
            val dialog = Dialog(this, R.style.Theme_ExitDialogBox)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.location_permission_layout)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            val locationBtn = dialog.findViewById<Button>(R.id.location_btn)
            val cancel = dialog.findViewById<Button>(R.id.btn_cancel)
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            locationBtn.setOnClickListener {
                dialog.dismiss()
                val gpsOptionsIntent: Intent =
                    Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                gpsOptionsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(gpsOptionsIntent)
            }
            dialog.show()
        } else {
            val intent = Intent(this, LocalShare_MainScreen::class.java)
            isRemoteActivity = false
            startActivity(intent)
        }
    }

    override fun onPause() {
        hideGPSDialog()

        super.onPause()
    }

    private fun hideGPSDialog() {
    }

    /**
     * Inflates a new native ad view, fills it as a medium ad, and replaces whatever the ad frame
     * held before.
     */
    private fun displayNativeAd(nativeAd: NativeAd) {
        val adView = layoutInflater.inflate(
            R.layout.native_ad,
            null
        ) as NativeAdView

        populateUnifiedNativeAdView1(nativeAd, adView, true)
        frameLayoutMediumNative?.let { frameLayout ->
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }
    }

    private fun loadNativeAdd(set_val: Boolean) {

        nativeAdd = null

        // Creates an ad loader, using your AdMob unit ID.
        adLoader = AdLoader.Builder(this, "<NATIVE_AD_UNIT_ID>")
            .forNativeAd { nativeAd ->
                nativeAdd = nativeAd
                if (set_val) {
                    adView = layoutInflater.inflate(
                        R.layout.native_ad,
                        null
                    ) as NativeAdView
                }
                if (nativeAdd != null) {
                    if (set_val) {
                        frameLayoutMediumNative!!.removeAllViews()
                        nativeMediumAdViewContent!!.visibility = View.VISIBLE
                        frameLayoutMediumNative!!.addView(adView)
                    }
                    populateUnifiedNativeAdView1(nativeAd, adView!!, set_val)

                }


            }
            .build()

        adLoader!!.loadAds(AdRequest.Builder().build(), 1)
    }

    /**
     * Registers each asset view with the NativeAdView and fills the headline and body. In the
     * medium layout the call-to-action view is made visible without setting its text. In the other
     * layout that text comes from the ad, and the view is hidden when the ad has none.
     */
    private fun populateUnifiedNativeAdView1(
        nativeAd: NativeAd, adView: NativeAdView, isMediumNativeAd: Boolean
    ) {

        // Set the media view.
        val mediaView: MediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.mediaView = mediaView

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        val advertiserText: TextView = adView.findViewById(R.id.ad_advertiser)
        val bodyText: TextView = adView.findViewById(R.id.ad_body)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // The headline and media content are guaranteed to be in every UnifiedNativeAd.
        (adView.headlineView as TextView).text = nativeAd.headline

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            bodyText.visibility =
                View.INVISIBLE
        } else {
            bodyText.visibility =
                View.VISIBLE
            bodyText.text = nativeAd.body
        }
        if (isMediumNativeAd) {

            adView.callToActionView!!.visibility = View.VISIBLE
        } else {

            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }
        }

        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView!!.visibility = View.GONE
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility =
                View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar)
                .rating = nativeAd.starRating?.toFloat()!!
            adView.starRatingView!!.visibility = View.INVISIBLE
        }

        if (nativeAd.advertiser == null) {
            advertiserText.visibility = View.GONE
        } else {
            advertiserText.text = nativeAd.advertiser
            advertiserText.visibility = View.GONE

        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        val vc = nativeAd.mediaContent!!.videoController
    }

    /**
     * Shows only the rows still missing: the Wi-Fi row is hidden if Wi-Fi is on, and the location
     * row is hidden if fine location is granted. The Wi-Fi button closes the dialog and opens the
     * system Wi-Fi picker. The location button requests fine location through
     * RequirePermissionHandler. The dialog cannot be cancelled with back, only through its
     * buttons.
     */
    private fun requirePermission(isWifiEnable: Boolean, isLocationEnable: Boolean) {
        val binding: PermissionDialogNewBinding =
            PermissionDialogNewBinding.bind(layoutInflater.inflate(R.layout.permission_dialog_new, null))

        var dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window!!.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val color = ColorDrawable(Color.TRANSPARENT)
        // The transparent background is inset by 60 pixels on every side, which leaves margins
        // around the full-width dialog.
        var insetDrawable = InsetDrawable(color, 60)
        dialog.window?.setBackgroundDrawable(insetDrawable)
        // Skips showing the dialog if the activity is already destroyed, since a dead window
        // cannot host it.
        if (!dialog.isShowing && !this.isDestroyed) {
            dialog.show()
        }


        if (isWifiEnable) {
            binding.wifi.visibility = View.GONE
        }
        if (isLocationEnable) {
            binding.location.visibility = View.GONE
        }
        binding.btnWifiPermission.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            startActivity(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
        }
        binding.btnLocationPermission.setOnClickListener {
            val permission =
                arrayOf(ACCESS_FINE_LOCATION)

            Permissions.check(this,
                permission,
                null/*rationale*/, null/*options*/,
                RequirePermissionHandler(
                    binding,
                    this
                )
            )
        }
        binding.btnNo.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // Yes re-checks the live state instead of trusting the arguments. Wi-Fi still off attaches
        // the shake animation to the Wi-Fi button. Location still denied attaches it to the
        // location button. Only when both are satisfied does it start the receiver exactly as
        // gotoMainScreen does.
        binding.btnYes.setOnClickListener {
            if (!checkWiFiStatus(applicationContext)) {
                val myAnim: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.shake_animation)
                binding.btnWifiPermission.setAnimation(myAnim)
            } else if (ContextCompat.checkSelfPermission(
                    this,
                    ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                val myAnim: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.shake_animation)
                binding.btnLocationPermission.setAnimation(myAnim)
            } else {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                getIntent().setAction("com.velnezo.simplefilesharing.RECEIVER");
                ConnectionActivity.setReceiver(true)
                var intents = Intent(this, ConnectionActivity::class.java)
                intents.setAction("com.velnezo.simplefilesharing.RECEIVE_FILE");
                startActivity(intents)
            }
        }
    }

    /**
     * Available bytes are block size times available blocks on the data partition. For example,
     * 4,096-byte blocks times 3,906,250 blocks is 16,000,000,000 bytes, shown as "14.9 GB".
     */
    fun getAvailableInternalMemorySize(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize: Long = stat.blockSizeLong
        avalaiblespace = (blockSize * stat.availableBlocksLong).toDouble()
        return bytesToHumanReadableSize(avalaiblespace)
    }

    /**
     * Total bytes are block size times the block count of the same data partition. The method also
     * stores the raw value in totalspace for the used-space calculation.
     */
    fun getTotalInternalMemorySize(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize: Long = stat.blockSizeLong
        totalspace = (blockSize * stat.blockCountLong).toDouble()
        return bytesToHumanReadableSize(totalspace)
    }

    /**
     * Uses binary thresholds, with one decimal place for GB and MB and none for kB. Below 1,024
     * the raw Double is printed, for example "512.0 bytes". String.format uses the default locale,
     * so the decimal separator can be a comma.
     */
    fun bytesToHumanReadableSize(bytes: Double): String {
        return when {
            bytes >= 1 shl 30 -> String.format("%.1f GB", bytes / (1 shl 30))
            bytes >= 1 shl 20 -> String.format("%.1f MB", bytes / (1 shl 20))
            bytes >= 1 shl 10 -> String.format("%.0f kB", bytes / (1 shl 10))
            else -> "$bytes bytes"
        }
    }

    /**
     * Asks for review info on every onCreate and launches the flow only when that request
     * succeeds. A failed request is ignored.
     */
    private fun requestReviewDialog() {
        manager = ReviewManagerFactory.create(this)
        var request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                //We got the ReviewInfo object
                val reviewInfo: ReviewInfo = task.result
                launchReview(reviewInfo)
            }
        }
    }

    private fun launchReview(reviewInfo: ReviewInfo) {
        val flow: Task<Void> = manager.launchReviewFlow(this, reviewInfo)
        flow.addOnCompleteListener { task ->
            /*
            The flow has finished. The API does not indicate whether the user
            reviewed or not or even whether the review dialog was shown. Thus,
            no matter the result, we continue the app flow
            * */
        }
    }

}
