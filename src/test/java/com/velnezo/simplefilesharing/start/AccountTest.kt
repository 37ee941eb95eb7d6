/*
 * Robolectric tests that drive the sign-in, link, policy and push paths and then check the state
 * each leaves in AWSMobileClient, FirebaseAuth, PrefManager and shared preferences. Screens are
 * started with AppHost.launch, and AppHost.pass is called with a short duration after each action
 * before any result is read. started() drains the shadow's queue of started intents, so each read
 * returns only what was launched since the previous one. Google sign-in is answered by handing an
 * OK result with an ID token back to the screen that asked for it.
 */
package com.velnezo.simplefilesharing.start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.velnezo.simplefilesharing.AppHost
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.AuthActivity
import com.velnezo.simplefilesharing.activity.EnterCodeActivity
import com.velnezo.simplefilesharing.activity.MainSplashActivity
import com.velnezo.simplefilesharing.activity.NewBackupActivity
import com.velnezo.simplefilesharing.activity.NewFlowActivity
import com.velnezo.simplefilesharing.activity.PaymentActivity
import com.velnezo.simplefilesharing.activity.QRScannerActivity
import com.velnezo.simplefilesharing.activity.SplashActivity
import com.velnezo.simplefilesharing.util.FirebaseMessageService
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.PrefManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Sign-in and sign-out, share links, policy pages and push messages. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The Robolectric application, used as the Context for intents, preferences and system
     * services.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Signs out of AWSMobileClient after every test, so an identity left by one test cannot make
     * the next test's identityId checks pass or fail.
     */
    @After
    fun signOut() = AWSMobileClient.getInstance().signOut()

    /**
     * nextStartedActivity removes one intent per call and returns null when the queue is empty,
     * which ends the sequence, so a call drains everything started so far in order.
     */
    private fun started(screen: Activity) = generateSequence { shadowOf(screen).nextStartedActivity }.toList()

    /** Answers the Google sign-in intent [screen] started, as the account picker would. */
    private fun pickGoogleAccount(screen: Activity) {
        // Takes the newest intent with the sign-in action; last throws NoSuchElementException and
        // fails the test if the screen never started one.
        val signIn = started(screen).last { it.action == GoogleSignInClient.ACTION_SIGN_IN }
        // receiveResult routes the OK result and its ID-token extra to the screen's result
        // handler, the same way a finished picker would.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-id-token"))
        AppHost.pass(Duration.ofMillis(100))
    }

    @Test
    fun guestSignInOpensBackup() {
        val auth = AppHost.launch(Intent(app, AuthActivity::class.java))
        auth.findViewById<View>(R.id.iv_guest_login).performClick()
        AppHost.pass(Duration.ofMillis(100))

        // The last intent started, not the first, is checked, because the screen may start others,
        // such as the sign-in request, before it opens the backup screen.
        assertEquals(NewBackupActivity::class.java.name, started(auth).last().component!!.className)
        val identityId = AWSMobileClient.getInstance().identityId
        assertNotNull(identityId)
        // MyAmplifyApp must report the same identity id that AWSMobileClient now holds.
        assertEquals(identityId, MyAmplifyApp().getIdentityId(app))
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertTrue(PrefManager(app).isLoginFirst())
        assertTrue(PrefManager(app).isGuest())
    }

    @Test
    fun googleSignInThenSignOutFromTheDrawer() {
        val auth = AppHost.launch(Intent(app, AuthActivity::class.java))
        auth.findViewById<View>(R.id.iv_gmail_login).performClick()
        pickGoogleAccount(auth)
        assertEquals(NewBackupActivity::class.java.name, started(auth).last().component!!.className)
        assertFalse(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertEquals(AWSMobileClient.getInstance().identityId, MyAmplifyApp().getIdentityId(app))
        assertTrue(PrefManager(app).isLoginFirst())
        assertFalse(PrefManager(app).isGuest())

        val home = AppHost.launch(Intent(app, NewFlowActivity::class.java))
        home.findViewById<View>(R.id.tv_sign_out).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        AppHost.pass(Duration.ofMillis(100))
        assertEquals(MainSplashActivity::class.java.name, started(home).last().component!!.className)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(AWSMobileClient.getInstance().identityId)
        assertFalse(PrefManager(app).isLoginFirst())
        // The token must be an empty string rather than missing: with a default of null, a removed
        // key would fail this check.
        assertEquals("", app.getSharedPreferences("TokenDetails", 0).getString("token", null))
    }

    private fun openLink(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Resolves the link against the manifest's intent filters; the !! fails the test if no
        // activity accepts it.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // setClassName turns the implicit VIEW intent into an explicit one for the resolved
        // activity, so AppHost.launch builds that screen with the link as its data.
        return AppHost.launch(intent.setClassName(target.packageName, target.name)).also { AppHost.pass(Duration.ofMillis(100)) }
    }

    @Test
    fun shareLinkSignsInThenOpensItsScreen() {
        val splash = openLink("https://files.example/app.html?code=1234567890123")
        assertTrue(splash is SplashActivity)
        pickGoogleAccount(splash)
        // After sign-in the splash forwards the link's code query value, all 13 digits unchanged,
        // as the "code" extra.
        val code = started(splash).last()
        assertEquals(EnterCodeActivity::class.java.name, code.component!!.className)
        assertEquals("1234567890123", code.getStringExtra("code"))

        // signed in already: another key opens the scanner
        val scan = openLink("https://files.example/app.html?qr=1")
        assertEquals(QRScannerActivity::class.java.name, started(scan).last().component!!.className)
    }

    /**
     * Assumes the screen's content root is a WebView; any other root throws ClassCastException
     * here.
     */
    private fun page(screen: Activity) =
        shadowOf(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl

    @Test
    fun policyLinksShowTheirPages() {
        val splash = AppHost.launch(Intent(app, MainSplashActivity::class.java))
        AppHost.pass(Duration.ofMillis(600))
        splash.findViewById<View>(R.id.tv_privacy).performClick()
        // AppHost.next returns the screen the tap opened; the !! fails the test if none was
        // opened.
        val privacy = AppHost.next(splash)!!
        assertEquals("file:///android_asset/privacy_policy.html", page(privacy))

        val plans = AppHost.launch(Intent(app, PaymentActivity::class.java))
        plans.findViewById<View>(R.id.tv_services).performClick()
        val terms = AppHost.next(plans)!!
        assertEquals("file:///android_asset/terms_of_service.html", page(terms))
    }

    @Test
    fun pushMessageIsShownAsNotification() {
        val service = Robolectric.setupService(FirebaseMessageService::class.java)
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Files ready", "3 files were shared with you")))
        val manager = app.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel("MyFirebaseChannel"))
        // Notification id 101 must have been posted; getNotification returns null otherwise and
        // the next line fails.
        val shown = shadowOf(manager).getNotification(101)
        assertEquals("Files ready", shown.extras.getString(Notification.EXTRA_TITLE))
        // The text extra is read as a CharSequence and converted, so a styled body still compares
        // equal to the plain string.
        assertEquals("3 files were shared with you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("MyFirebaseChannel", shown.channelId)
    }
}
