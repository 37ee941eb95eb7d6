/*
 * Robolectric tests that launch the dashboard on a faked device and check its storage gauge,
 * cards, drawer entries and dialogs. Each test starts from the setup in device(): 100 storage
 * blocks with 25 free, media, camera and storage permissions granted, location on and Wi-Fi off.
 * Tests then change location, Wi-Fi or permissions and tap views through tap(), which drains
 * earlier intents so it returns only what the tap launched. The static flags on NewFlowActivity
 * are reset after every test so a value one test leaves set cannot reach the next.
 */
package com.velnezo.simplefilesharing.start

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
import android.Manifest.permission.NEARBY_WIFI_DEVICES
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.velnezo.simplefilesharing.AppHost
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.AuthActivity
import com.velnezo.simplefilesharing.activity.ConnectionActivity
import com.velnezo.simplefilesharing.activity.NewBackupActivity
import com.velnezo.simplefilesharing.activity.NewFlowActivity
import com.velnezo.simplefilesharing.activity.NewSelectFileActivity
import com.velnezo.simplefilesharing.activity.PaymentActivity
import com.velnezo.simplefilesharing.activity.RemoteActivity
import com.velnezo.simplefilesharing.activity.TagActivity
import com.velnezo.simplefilesharing.util.PrefManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** The dashboard: storage gauge, cards, drawer and dialogs. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * The Robolectric application, used for intents, permissions, preferences and system services.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // Registers an external storage directory so the dashboard's external-storage lookups find
        // one.
        ShadowEnvironment.addExternalDir("sdcard")
        // 100 blocks with 25 free and 25 available on the data directory yields the 75% used value
        // the gauge test expects.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 25, 25)
        // ACCESS_FINE_LOCATION is left out on purpose; the receive check grants it only after
        // seeing the dialog that asks for it.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_AUDIO, READ_MEDIA_VIDEO, NEARBY_WIFI_DEVICES, CAMERA, MANAGE_EXTERNAL_STORAGE)
        location(true)
        wifi(false)
    }

    @After
    fun flags() {
        // NewFlowActivity keeps these flags in static fields, which outlive a single activity
        // instance, so they are cleared after each test.
        NewFlowActivity.isCloud = false
        NewFlowActivity.isRemoteActivity = false
        NewFlowActivity.isAuthActivity = false
    }

    private fun location(on: Boolean) {
        // Turns the master location switch and both the GPS and network providers on or off
        // together, so the dashboard sees the same answer whichever of them it checks.
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setLocationEnabled(on)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    private fun wifi(on: Boolean) {
        val state = if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        // Replaces the Wi-Fi NetworkInfo with one that is available and either connected or
        // disconnected.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state))
    }

    /**
     * A new dashboard, with AppHost.pass allowed for 100 ms before it is returned.
     */
    private fun dashboard(): Activity = AppHost.launch(Intent(app, NewFlowActivity::class.java)).also { AppHost.pass(Duration.ofMillis(100)) }

    /** The screens (or other intents) the activity asked for since last asked, oldest first. */
    private fun started(screen: Activity) = generateSequence { shadowOf(screen).nextStartedActivity }.toList()

    /**
     * Drains earlier intents first so last() is what this click started; if the click starts
     * nothing, last() throws and the test fails.
     */
    private fun tap(screen: Activity, id: Int): Intent {
        started(screen)
        screen.findViewById<View>(id).performClick()
        AppHost.pass(Duration.ofMillis(100))
        return started(screen).last()
    }

    @Test
    fun gaugeAndCardsLeadToTheirScreens() {
        val home = dashboard()
        // 75 used blocks out of 100 gives 75% progress; the 300 kB label matches 75 blocks of 4096
        // bytes, which is 307,200 bytes divided by 1024.
        assertEquals(75f, home.findViewById<CircularProgressBar>(R.id.pbAllTransfers).progress, 0.01f)
        assertEquals("300 kB", home.findViewById<TextView>(R.id.tv_used_space).text.toString())

        assertEquals(RemoteActivity::class.java.name, tap(home, R.id.card_remote).component!!.className)
        assertEquals(TagActivity::class.java.name, tap(home, R.id.card_tag).component!!.className)
        // Not signed in yet, so the cloud card opens the sign-in screen.
        assertEquals(AuthActivity::class.java.name, tap(home, R.id.card_cloud).component!!.className)

        PrefManager(app).setLogin(true)
        // A fresh dashboard is launched after the login flag is set, rather than reusing home.
        val signedIn = dashboard()
        assertEquals(NewBackupActivity::class.java.name, tap(signedIn, R.id.card_cloud).component!!.className)
    }

    @Test
    fun sendAndReceiveCheckTheirRequirements() {
        location(false)
        val home = dashboard()
        // With location off at launch, the dashboard shows a warning alert straight away.
        val warning = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(warning.isShowing)
        started(home)
        home.findViewById<View>(R.id.send_card).performClick()
        // Tapping send while location is still off shows a new alert and starts no screen.
        assertNotSame(warning, ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(started(home).isEmpty())

        location(true)
        // Same activity, location back on: the send card now opens file selection.
        assertEquals(NewSelectFileActivity::class.java.name, tap(home, R.id.send_card).component!!.className)

        home.findViewById<View>(R.id.receive_card).performClick()
        val needs = ShadowDialog.getLatestDialog()
        assertTrue(needs.isShowing)
        // With Wi-Fi off and fine location not granted, the receive dialog shows both the Wi-Fi
        // and the location rows, and nothing is started.
        assertEquals(View.VISIBLE, needs.findViewById<View>(R.id.wifi).visibility)
        assertEquals(View.VISIBLE, needs.findViewById<View>(R.id.location).visibility)
        assertTrue(started(home).isEmpty())

        wifi(true)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val receive = tap(home, R.id.receive_card)
        assertEquals(ConnectionActivity::class.java.name, receive.component!!.className)
        // Receiving opens ConnectionActivity with this action string.
        assertEquals("com.velnezo.simplefilesharing.RECEIVE_FILE", receive.action)
    }

    @Test
    fun backingOutOfGoogleSignInLeavesTheDashboardUsable() {
        val home = dashboard()
        // Launching the dashboard alone starts a Google sign-in request and shows a progress
        // dialog.
        val signIn = started(home).last { it.action == GoogleSignInClient.ACTION_SIGN_IN }
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        // A cancelled result with no data must still close the progress dialog.
        shadowOf(home).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        assertFalse(progress.isShowing)
    }

    @Test
    fun drawerAndDialogs() {
        val home = dashboard()
        home.findViewById<View>(R.id.info_remote_icon).performClick()
        AppHost.pass(Duration.ofMillis(100))
        // The info icon's dialog carries the remote-transfer heading.
        assertEquals(home.getString(R.string.remote_transfer),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_heading).text.toString())

        val rate = tap(home, R.id.tv_rate)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // Rating opens a market URI built from the app's own package name.
        assertEquals("market://details?id=" + app.packageName, rate.dataString)
        val share = tap(home, R.id.tv_share)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // getParcelableExtra with only a key is deprecated on newer API levels, though it still
        // returns the wrapped intent.
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        home.findViewById<View>(R.id.tv_delete_acc).performClick()
        // The delete-account dialog's share button sends the app_linkk1 string as the shared text.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_link_btn).performClick()
        assertEquals(home.getString(R.string.app_linkk1), started(home).last().getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(PaymentActivity::class.java.name, tap(home, R.id.ll_ug_plan).component!!.className)
        assertEquals(PaymentActivity::class.java.name, tap(home, R.id.iv_in_app).component!!.className)

        // Back shows the exit confirmation instead of closing at once.
        home.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertEquals(home.getString(R.string.msg_exit), exit.findViewById<TextView>(R.id.txt_dia).text.toString())
        exit.findViewById<View>(R.id.btnYes).performClick()
        // Confirming closes the dialog.
        assertFalse(exit.isShowing)
    }
}
