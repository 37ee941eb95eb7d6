/*
 * Starts the app's services and manages app-open ads. onCreate registers the class for activity
 * and process lifecycle callbacks, creates the FetchOpenAd helper, configures Amplify with API,
 * Cognito auth and S3 storage plugins, then subscribes to Firebase messaging and refreshes the
 * subscription state from Play Billing. restorePurchases writes a purchased flag into the
 * "isPurchasedOrNot" preferences, and every ad load and show path reads that flag first. Activity
 * start events keep track of the visible activity, and the process ON_START event shows a cached
 * ad on it. The remaining helpers store session, identity, plan and size strings in
 * SharedPreferences.
 */
package com.velnezo.simplefilesharing.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.akexorcist.localizationactivity.ui.LocalizationApplication
import com.amplifyframework.AmplifyException
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.velnezo.simplefilesharing.model.SendingFilesListModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Date
import java.util.Locale

/**
 * Acts as the localization base application, as activity lifecycle callbacks and as a process
 * lifecycle observer, all registered on itself in onCreate.
 */
class MyAmplifyApp : LocalizationApplication(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Assigned in onCreate before any activity can start, so the lifecycle callbacks below can
     * read it without a null check.
     */
    private lateinit var fetchOpenAd: FetchOpenAd
    /**
     * Last activity that started while no ad was on screen; the foreground handler shows the
     * app-open ad on it.
     */
    private var currentActivity: Activity? = null
    /**
     * Set by restorePurchases and kept so the connection stays referenced after the method
     * returns.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set in onCreate; getContext throws a NullPointerException if called before that.
     */
    var sApplication: Application? = null
    /**
     * File and key used only by subscribeValueFromPref and saveSubscribeValueToPref, separate from
     * the purchased flag that isPurchased reads.
     */
    val PREF_FILE = "mFile"
    val SUBSCRIBE_KEY = "subscribe"


    /**
     * Supplies English as the default locale to the localization base class.
     */
    override fun getDefaultLanguage(context: Context): Locale {
        return Locale.ENGLISH
    }

    fun getApplication(): Application? {
        return sApplication
    }

    fun getContext(): Context {
        return getApplication()!!.applicationContext
    }

    /**
     * Process-wide mutable state shared by screens; none of it is persisted, so each process start
     * begins from these initial values.
     */
    companion object {

        var IS_FROM_SCANNER = false

        var home_native = false
        var main_screen_native = false
        var file_recieve_scr_native = false
        var locale_native = false
        var card_send_inter = false
        var cardViewRemote_inter = false
        var cardViewCloud_inter = false
        var cardViewSend_inter = false
        var btn_get_strt_inter = false
        var bck_rec_file_banner = false
        var recover_banner = false
        var new_bckup_banner = false
        var tags_banner = false
        var remo_banner = false
        var cus_bckup_file_banner = false
        var new_file_pik_banner = false

        /**
         * Assigned in onCreate and rebuilt before each app-open ad load.
         */
        lateinit var open_ad_request: AdRequest

        var fileNames: ArrayList<String> = ArrayList()

        var mArrayUri = ArrayList<Uri>()

        var filesLength = ArrayList<Long>()

        var sendingItemsList: ArrayList<SendingFilesListModel> = ArrayList()

        var DEVICENAME = ""

        /**
         * Read through is_inapp().
         */
        var _inapp = true
        fun is_inapp() = _inapp

        var in_app_counter = "0"

        var inapp_classic_txt = "10 GB"

        var inapp_premium_txt = "20 GB"

        var inapp_pro_txt = "25 GB"

        var inapp_premium_new_txt = "50 GB"

        /**
         * Chooses the branch in adm_open_app_add_fetch; both branches load the same ad and differ
         * only in the log tag they write.
         */
        var IS_SPLASH_AD = true

        /**
         * Gates every app-open ad path: when false, nothing is loaded and nothing is shown.
         */
        var app_open = true

        var debug_ver = ""

        var ll_backup_inter = true

        var dialog_btnyes_inter = true

        var cardViewImages_inter = true

        var cardViewVideos_inter = true

        var cardViewTag_inter = true

        var share_upload_banner = true

        var splash_banner = true

        var down_file_qr_banner = true

        var enter_code_banner = true

        var qr_scan_banner = true

        var upld_file_util_banner = true

        var down_file_util_banner = true

        var rec_file_banner = true

        var local_share_banner = true

        /**
         * Holds the Application instance once onCreate has run.
         */
        var context: Context? = null
    }

    /**
     * Runs when the whole process comes to the foreground; if no activity has been recorded yet,
     * nothing is shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // app moved to foreground
        if (currentActivity != null) {
            fetchOpenAd.available(currentActivity!!)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Leaves currentActivity unchanged while an ad is showing, so the ad's own full-screen
     * activity is never recorded as the target.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!fetchOpenAd.set_ad_show) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Entry point for screens that need to know when the ad flow ends; when the user has purchased
     * or app_open is false, oncloseopenapp is not invoked at all.
     */
    fun available(activity: Activity, oncloseopenapp: on_close_open_app) {
        if (MyAmplifyApp().isPurchased(applicationContext)){
            Log.d("adDisplayStatus","ad not shown")
        }else {
            if (app_open) {
                fetchOpenAd.available(activity, oncloseopenapp)
            }
        }
    }

    /**
     * complete is called once the ad is dismissed, fails to show, or no fresh ad was ready.
     */
    interface on_close_open_app {
        fun complete()
    }

    /**
     * Subscribes the device to the "all" topic, and only after that succeeds fetches and logs the
     * registration token; a failed subscription is not reported.
     */
    private fun initFirebaseNotification() {
        FirebaseMessaging.getInstance().subscribeToTopic("all")
            .addOnCompleteListener { task: Task<Void?> ->
                if (task.isSuccessful) {
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                println("Fetching FCM registration token failed")
                                return@addOnCompleteListener
                            }
                            val token: String = task.result
                            Log.d("abc", token.toString())
                        }
                    Log.e("APP", "TASK: " + "SUCCESSFUL")
                }
            }
    }

    /**
     * Caches one app-open ad. ad1 holds the loaded ad, get_loading blocks a second load while one
     * is in flight, fetching_time records when the ad arrived, and set_ad_show stays true from
     * show until dismissal or failure.
     */
    inner class FetchOpenAd {
        var set_ad_show: Boolean
        private var ad1: AppOpenAd? = null
        private var get_loading: Boolean
        private var fetching_time: Long = 0

        init {
            fetching_time = 0
            set_ad_show = false
            get_loading = false
        }

        /**
         * Starts a load only when the user has not purchased, no load is in flight and no fresh ad
         * is cached; both callbacks clear get_loading so a later call can retry.
         */
        fun adm_open_app_add_fetch(context: Context) {
            if (MyAmplifyApp().isPurchased(applicationContext)){
                Log.d("adDisplayStatus","ad not shown")
            }else {
                if (!get_loading && !isAdAvailable()) {
                    get_loading = true
                    open_ad_request= AdRequest.Builder().build()
                    if (MyAmplifyApp.IS_SPLASH_AD) {
                        if (MyAmplifyApp.app_open) {
                            Log.d("IS_SPLASH_AD", "1")
                            AppOpenAd.load(
                                context, "ca-app-pub-0000000000000000/", open_ad_request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                                object : AppOpenAd.AppOpenAdLoadCallback() {
                                    override fun onAdLoaded(appOpenAd: AppOpenAd) {
                                        ad1 = appOpenAd
                                        get_loading = false
                                        fetching_time = Date().time
                                    }

                                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                        get_loading = false
                                    }
                                })
                        }
                    } else {
                        Log.d("IS_SPLASH_AD", "2")
                        if (MyAmplifyApp.app_open) {
                            AppOpenAd.load(
                                context, "ca-app-pub-0000000000000000/", open_ad_request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                                object : AppOpenAd.AppOpenAdLoadCallback() {
                                    override fun onAdLoaded(appOpenAd: AppOpenAd) {
                                        ad1 = appOpenAd
                                        get_loading = false
                                        fetching_time = Date().time
                                    }

                                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                        get_loading = false
                                    }
                                })
                        }
                    }
                }
            }
        }

        /**
         * True while less than number_hours have passed since fetching_time. For 4 hours the limit
         * is 14,400,000 ms: an ad loaded 3 hours ago (10,800,000 ms) passes, one loaded 5 hours
         * ago fails. With fetching_time still 0 the elapsed time is the whole epoch time, so the
         * check fails.
         */
        private fun set_timer(number_hours: Long): Boolean {
            val fetching_date_time = Date().time - fetching_time
            val numMilliSecond = number_hours * 3600000
            return fetching_date_time < numMilliSecond
        }

        /**
         * A cached ad counts only if it was loaded within the last 4 hours.
         */
        private fun isAdAvailable(): Boolean {
            return ad1 != null && set_timer(4)
        }

        /**
         * Same flow with a callback that does nothing, used by the foreground handler.
         */
        fun available(activity: Activity) {
            if (MyAmplifyApp().isPurchased(applicationContext)){
                Log.d("adDisplayStatus","ad not shown")
            }else {
                if (MyAmplifyApp.app_open) {
                    available(activity, object : on_close_open_app {
                        override fun complete() {
                        }
                    })
                }
            }
        }

        /**
         * Returns at once if an ad is already on screen. Without a fresh ad, it tells the caller
         * to continue immediately and starts a load for next time. Otherwise it installs callbacks
         * that drop the used ad, clear the showing flag, notify the caller and prefetch the next
         * ad.
         */
        fun available(activity: Activity, oncloseopenapp: on_close_open_app) {
            if (MyAmplifyApp().isPurchased(applicationContext)){
                Log.d("adDisplayStatus","ad not shown")
            }else {
                if (MyAmplifyApp.app_open) {
                    if (set_ad_show) {
                        return
                    }
                    if (!isAdAvailable()) {
                        oncloseopenapp.complete()
                        adm_open_app_add_fetch(activity)
                        return
                    }
                    ad1!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            ad1 = null
                            set_ad_show = false
                            oncloseopenapp.complete()
                            adm_open_app_add_fetch(activity)
                        }

                        // A failed show is handled like a dismissal, so the caller is never left
                        // waiting.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            ad1 = null
                            set_ad_show = false
                            oncloseopenapp.complete()
                            adm_open_app_add_fetch(activity)
                        }

                        override fun onAdShowedFullScreenContent() {}
                    }
                    // Set before show so that re-entry and onActivityStarted for the ad activity
                    // see the ad as showing.
                    set_ad_show = true
                    ad1!!.show(activity)
                }
            }
        }
    }
    /**
     * Lifecycle registration and FetchOpenAd creation happen here, before any activity starts, so
     * the callbacks above find fetchOpenAd assigned.
     */
    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)


        // Any RuntimeException in this block is dropped without logging, and the later setup steps
        // still run.
        try {
            this.registerActivityLifecycleCallbacks(this)
            MobileAds.initialize(this) {}
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            fetchOpenAd = FetchOpenAd()
            sApplication = this
            // Overwritten on the next line with the Application itself.
            context = getContext()
            context = this
            open_ad_request = AdRequest.Builder().build()

        }catch (d:RuntimeException)
        {

        }



        // All plugins must be added before Amplify.configure; if configuration fails, the error is
        // logged and startup continues without Amplify.
        try {
            Amplify.addPlugin(AWSApiPlugin());
            Amplify.addPlugin(AWSCognitoAuthPlugin());
            Amplify.addPlugin(AWSS3StoragePlugin());
            Amplify.configure(this);
            Log.i("MyAmplifyApp", "Initialized Amplify")
        }catch (d:AmplifyException)

        {
            Log.e("MyAmplifyApp", "Could not initialize Amplify", d)

        }


        // Firebase is initialized before the topic subscription uses it.
        FirebaseApp.initializeApp(this)
        initFirebaseNotification()
        // Refreshes the purchased flag asynchronously; until the query returns, ad checks see the
        // previously stored value, which is false on first install.
        restorePurchases()


        MobileAds.initialize(this) {}
        sApplication = this
        context = getContext()



    }

    /**
     * Uses apply, so the write to "LoginDetails" finishes in the background.
     */
    fun saveLoginDetails(ct: Context, cognitoSession: String?) {

        var sharedPreferences: SharedPreferences = ct.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE)

        var editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putString("cognitoSession", cognitoSession)
        editor.apply()

    }


    /**
     * Stores the token in its own "TokenDetails" file with an asynchronous apply.
     */
    fun saveToken(ct: Context, token: String?) {

        var sharedPreferences: SharedPreferences = ct.getSharedPreferences("TokenDetails", Context.MODE_PRIVATE)

        var editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putString("token", token)
        editor.apply()

    }

    /**
     * "IdentityDetails" also holds totalSize and plan, written by the methods below.
     */
    fun saveIdentityId(ct: Context, identityId: String?) {

        var sharedPreferences: SharedPreferences = ct.getSharedPreferences("IdentityDetails", Context.MODE_PRIVATE)

        var editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putString("identityId", identityId)
        editor.apply()

    }

    /**
     * Returns the stored id, or the empty default if no id was saved.
     */
    fun getIdentityId(ctidentityId: Context): String?
    {
        val retrievedDetails: SharedPreferences = ctidentityId.getSharedPreferences("IdentityDetails", Context.MODE_PRIVATE)

        return retrievedDetails.getString("identityId", "")

    }

    /**
     * A null totalSize throws at the !! before anything is written; commit writes synchronously,
     * unlike the apply calls above.
     */
    fun saveCloudTotalSize(ct: Context, totalSize: String?) {

        var sharedPreferences: SharedPreferences = ct.getSharedPreferences("IdentityDetails", Context.MODE_PRIVATE)
        var editor = sharedPreferences.edit()
        editor.putString("totalSize", totalSize!!)
        editor.commit()

    }

    /**
     * Reads the value written by saveCloudTotalSize, falling back to the empty default.
     */
    fun getCloudTotalSize(ctTotalSize: Context): String? {

        val retrievedDetails: SharedPreferences = ctTotalSize.getSharedPreferences("IdentityDetails", Context.MODE_PRIVATE)

        return retrievedDetails.getString("totalSize", "")

    }


    /**
     * A null plan throws at the !!; the plan is written synchronously to "IdentityDetails".
     */
    fun saveSubscribeStringValueToPref(ct: Context, plan: String?) {

        var sharedPreferences: SharedPreferences = ct.getSharedPreferences("IdentityDetails", Context.MODE_PRIVATE)
        var editor = sharedPreferences.edit()
        editor.putString("plan", plan!!)
        editor.commit()

    }

    /**
     * Reads the value written by saveSubscribeStringValueToPref, falling back to the empty
     * default.
     */
    fun getSubscribeStringValueFromPref(ctPlan: Context): String? {

        val retrievedDetails: SharedPreferences = ctPlan.getSharedPreferences("IdentityDetails", Context.MODE_PRIVATE)

        return retrievedDetails.getString("plan", "")

    }

    /**
     * A null state throws at the !!; otherwise the flag is written synchronously for isPurchased
     * to read.
     */
    fun purchaseStatus(ct: Context, state: Boolean?)
    {
        var sharedPreferences: SharedPreferences = ct.getSharedPreferences("isPurchasedOrNot", Context.MODE_PRIVATE)
        var editor = sharedPreferences.edit()
        editor.putBoolean("status", state!!)
        editor.commit()
    }

    /**
     * Defaults to false until restorePurchases has stored a result.
     */
    fun isPurchased(ct: Context):Boolean
    {
        val retrievedDetails: SharedPreferences = ct.getSharedPreferences("isPurchasedOrNot", Context.MODE_PRIVATE)

        return retrievedDetails.getBoolean("status", false)

    }


    /**
     * Connects a new BillingClient whose purchase-update listener ignores events, then queries
     * active subscriptions.
     */
    fun restorePurchases() {

        val client = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener{billingResult, list ->

            }
            .build()

        billingClient = client


        // A disconnect is ignored and the connection is not retried, so the stored flag keeps its
        // last value.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {

            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {

                if ( billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {

                    val p = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                    // One or more returned subscriptions store true and an empty list stores
                    // false; a non-OK query result leaves the stored flag unchanged.
                    client.queryPurchasesAsync(p) { p0, p1 ->
                        if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                            if (p1.size > 0) {
                                MyAmplifyApp().purchaseStatus(applicationContext, true)
                            } else {
                                MyAmplifyApp().purchaseStatus(applicationContext, false)
                            }
                        }
                    }


                    // The BillingClient is ready. You can query purchases here.
                }
            }
        })

    }


    /**
     * Reads the "subscribe" flag from "mFile", defaulting to false; it is independent of the
     * "isPurchasedOrNot" flag.
     */
    private val subscribeValueFromPref: Boolean
        get() = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getBoolean(SUBSCRIBE_KEY, false)

    /**
     * Writes the flag synchronously with commit.
     */
    private fun saveSubscribeValueToPref(value: Boolean) {
        getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit().putBoolean(SUBSCRIBE_KEY, value)
            .commit()
    }
}
