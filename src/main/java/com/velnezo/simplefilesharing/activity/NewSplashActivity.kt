/*
 * Runs the splash screen, which starts an app-open ad load, copies Firebase Remote Config values
 * into MyAmplifyApp's companion fields and runs the User Messaging Platform consent flow, all from
 * onCreate. The fetch and the consent request run side by side and neither waits for the other.
 * Every way the consent flow ends starts fetching_ad_open: the form is not available, it no longer
 * needs showing, or an error occurs. That method runs a countdown and then goes to
 * SelectLocaleActivity, either straight away or through MyAmplifyApp.available when app_open is
 * set and nothing has been purchased. IS_SPLASH_AD is true from the start of the countdown until
 * goto_main_splash clears it.
 */
package com.velnezo.simplefilesharing.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.util.AdManager
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.IS_SPLASH_AD
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.app_open
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.bck_rec_file_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.btn_get_strt_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cardViewCloud_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cardViewImages_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cardViewRemote_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cardViewSend_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cardViewTag_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cardViewVideos_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.card_send_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.cus_bckup_file_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.debug_ver
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.dialog_btnyes_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.down_file_qr_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.down_file_util_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.enter_code_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.file_recieve_scr_native
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.home_native
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.in_app_counter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.inapp_classic_txt
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.inapp_premium_new_txt
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.inapp_premium_txt
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.inapp_pro_txt
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.ll_backup_inter
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.local_share_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.locale_native
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.main_screen_native
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.new_bckup_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.new_file_pik_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.qr_scan_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.rec_file_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.recover_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.remo_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.share_upload_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.splash_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.tags_banner
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.upld_file_util_banner
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class NewSplashActivity : LocalizationActivity() {
    /**
     * Whole seconds left in the countdown, rounded up by onTick: 4300 ms left gives 4300 / 1000 +
     * 1 = 5. The app-open branch resets it to 0.
     */
    private var secds: Long = 0
    private lateinit var consentInformation: ConsentInformation

    /**
     * Holds the last form passed in by loadConsentForm.
     */
    private var consentForm: ConsentForm? = null
   /**
    * Countdown length in seconds; fetching_ad_open multiplies it by 1000, so 5 gives a 5000 ms
    * timer.
    */
   private val handler_time:Long = 5
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_splash)



        // The ad load and the remote fetch are started before consent and are not awaited. Flags
        // read in onFinish are whatever the fetch listener has written by then, or earlier values
        // if it has not run yet.
        AdManager.initialize_lang(this, "YOUR_APP_OPEN_AD_UNIT_ID")
        AdManager.loadAd()
        get_remote_values(this)
        get_consent()

    }

    fun get_remote_values(context: Context) {
        // The try only covers the synchronous setup; the completion listener runs later, outside
        // it.
        try {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build()
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        val updated = task.result
                        // A key that is absent from both the remote and the default values reads
                        // as false from getBoolean and as an empty string from getString.
                        MyAmplifyApp._inapp = mFirebaseRemoteConfig.getBoolean("is_inapp")
                        debug_ver = mFirebaseRemoteConfig.getString("debug_ver")
                        main_screen_native = mFirebaseRemoteConfig.getBoolean("main_screen_native")
                        in_app_counter = mFirebaseRemoteConfig.getString("in_app_counter")
                        inapp_classic_txt = mFirebaseRemoteConfig.getString("inapp_classic_txt")
                        inapp_premium_txt = mFirebaseRemoteConfig.getString("inapp_premium_txt")
                        inapp_pro_txt = mFirebaseRemoteConfig.getString("inapp_pro_txt")
                        inapp_premium_new_txt = mFirebaseRemoteConfig.getString("inapp_premium_new_txt")


                        app_open = mFirebaseRemoteConfig.getBoolean("app_open")
                        btn_get_strt_inter =
                            mFirebaseRemoteConfig.getBoolean("btn_get_strt_inter")
                        ll_backup_inter = mFirebaseRemoteConfig.getBoolean("ll_backup_inter")
                        cardViewImages_inter =
                            mFirebaseRemoteConfig.getBoolean("cardViewImages_inter")
                        cardViewVideos_inter =
                            mFirebaseRemoteConfig.getBoolean("cardViewVideos_inter")
                        cardViewCloud_inter = mFirebaseRemoteConfig.getBoolean("cardViewCloud_inter")
                        cardViewRemote_inter =
                            mFirebaseRemoteConfig.getBoolean("cardViewRemote_inter")
                        card_send_inter = mFirebaseRemoteConfig.getBoolean("card_send_inter")
                        cardViewTag_inter = mFirebaseRemoteConfig.getBoolean("cardViewTag_inter")
                        cardViewSend_inter = mFirebaseRemoteConfig.getBoolean("cardViewSend_inter")
                        dialog_btnyes_inter =
                            mFirebaseRemoteConfig.getBoolean("dialog_btnyes_inter")
                        file_recieve_scr_native =
                            mFirebaseRemoteConfig.getBoolean("file_recieve_scr_native")
                        locale_native = mFirebaseRemoteConfig.getBoolean("locale_native")
                        home_native = mFirebaseRemoteConfig.getBoolean("home_native")


                        bck_rec_file_banner =
                            mFirebaseRemoteConfig.getBoolean("bck_rec_file_banner")
                        cus_bckup_file_banner =
                            mFirebaseRemoteConfig.getBoolean("cus_bckup_file_banner")
                        down_file_qr_banner =
                            mFirebaseRemoteConfig.getBoolean("down_file_qr_banner")
                        down_file_util_banner =
                            mFirebaseRemoteConfig.getBoolean("down_file_util_banner")
                        enter_code_banner = mFirebaseRemoteConfig.getBoolean("enter_code_banner")
                        local_share_banner = mFirebaseRemoteConfig.getBoolean("local_share_banner")
                        new_bckup_banner = mFirebaseRemoteConfig.getBoolean("new_bckup_banner")
                        new_file_pik_banner =
                            mFirebaseRemoteConfig.getBoolean("new_file_pik_banner")
                        qr_scan_banner = mFirebaseRemoteConfig.getBoolean("qr_scan_banner")
                        rec_file_banner = mFirebaseRemoteConfig.getBoolean("rec_file_banner")
                        recover_banner = mFirebaseRemoteConfig.getBoolean("recover_banner")
                        remo_banner = mFirebaseRemoteConfig.getBoolean("remo_banner")



                        share_upload_banner =
                            mFirebaseRemoteConfig.getBoolean("share_upload_banner")
                        splash_banner = mFirebaseRemoteConfig.getBoolean("splash_banner")
                        tags_banner = mFirebaseRemoteConfig.getBoolean("tags_banner")
                        upld_file_util_banner =
                            mFirebaseRemoteConfig.getBoolean("upld_file_util_banner")




                        // Reads this app's own versionName so it can be compared with the remote
                        // debug_ver string.
                        val pm = applicationContext.packageManager
                        val packageName = applicationContext.packageName
                        var packageInfo: PackageInfo? = null
                        try {
                            packageInfo = pm.getPackageInfo(packageName, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        val version = packageInfo!!.versionName
                        // in-app purchases are switched off for the configured debug version
                        if (debug_ver == version) {
                           MyAmplifyApp._inapp = false
                        }
                    }
                }
        } catch (ex: NullPointerException) {
        }
    }

    /**
     * Takes the delay in seconds, marks the splash ad as active and routes onward when the timer
     * ends.
     */
    fun fetching_ad_open(timer: Long) {

        IS_SPLASH_AD = true

        // Ticks once per second, so a 5-second timer updates secds on each tick until onFinish
        // runs.
        object : CountDownTimer(timer * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secds = millisUntilFinished / 1000 + 1
            }

            override fun onFinish() {
                // The branches are checked in order, so a purchase skips the app-open path even
                // when app_open is true.
                when {
                      MyAmplifyApp().isPurchased(applicationContext) -> {
                            goto_main_splash()
                        }
                        app_open == true -> {
                            secds = 0
                            // Only a MyAmplifyApp application can run the app-open path; any other
                            // application type goes straight on.
                            val myApp = application
                            if (myApp is MyAmplifyApp) {
                                (myApp as MyAmplifyApp).available(this@NewSplashActivity, object : MyAmplifyApp.on_close_open_app {
                                    // Navigation waits for this callback, so the next screen opens
                                    // only when available reports completion.
                                    override fun complete() {

                                        goto_main_splash()
                                    }
                                })
                            } else {

                                goto_main_splash()

                            }
                        }

                        else -> {

                            goto_main_splash()

                        }
                    }
            }
        }.start()
    }

    /**
     * Both the success case with no form and the error case start the countdown, so the move to
     * the next screen does not depend on how consent turns out.
     */
    fun get_consent() {
        val params = ConsentRequestParameters
            .Builder()
            .setAdMobAppId("YOUR_ADMOB_APP_ID")
            .setTagForUnderAgeOfConsent(false)
            .build()

        // This assignment must happen before loadForm runs, because loadForm reads the lateinit
        // consentInformation.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {

                if (consentInformation.isConsentFormAvailable) {
                    loadForm()
                } else {
                    fetching_ad_open(handler_time)
                }
            },
            { formError ->
                fetching_ad_open(handler_time)
            })
    }

    /**
     * Loads the form and checks the status. When consent is still REQUIRED, the form is shown and
     * its dismiss callback calls loadForm again. This repeats until the status is anything else,
     * and then the countdown starts.
     */
    fun loadForm() {


        UserMessagingPlatform.loadConsentForm(
            this,
            { form ->
                consentForm = form
                // Any status other than REQUIRED (for example OBTAINED or NOT_REQUIRED) starts
                // the countdown.
                if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.REQUIRED) {
                    // The two checks are opposites, so each form load either starts the countdown
                    // or shows the form, never both.
                    fetching_ad_open(handler_time)
                }
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    form.show(
                        this
                    ) { loadForm() }
                }
            }
        ) { formError -> fetching_ad_open(handler_time) }
    }


    /**
     * Clears the splash flag and opens SelectLocaleActivity. This activity is not finished here,
     * so it stays in the back stack.
     */
    fun goto_main_splash() {
        IS_SPLASH_AD = false
        startActivity(Intent(this@NewSplashActivity, SelectLocaleActivity::class.java))
    }



}
