/*
 * Robolectric tests of the path from the launcher icon to the dashboard: the splash hands over to
 * the language picker after a delay, the picker stores and applies the chosen language, and Get
 * started on MainSplashActivity leads to the paywall or the dashboard. MyAmplifyApp keeps
 * in_app_counter and btn_get_strt_inter in static fields, and choosing a language changes the
 * JVM-wide default Locale, so all three outlive a test. restore puts them back after each test so
 * that test order does not matter.
 */
package com.velnezo.simplefilesharing.start

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.AppHost
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.MainSplashActivity
import com.velnezo.simplefilesharing.activity.NewFlowActivity
import com.velnezo.simplefilesharing.activity.NewSplashActivity
import com.velnezo.simplefilesharing.activity.PaymentActivity
import com.velnezo.simplefilesharing.activity.SelectLocaleActivity
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** The app's start: splash, language picker, "Get started". */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read when the test instance is built, before any test body can change the default.
     */
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(locale)
        MyAmplifyApp.in_app_counter = "0"
        MyAmplifyApp.btn_get_strt_inter = false
    }

    @Test
    fun splashWaitsFiveSecondsThenOpensLanguagePicker() {
        // Starting from the package's launch intent checks that the manifest makes
        // NewSplashActivity the launcher.
        val splash = AppHost.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(splash is NewSplashActivity)
        // Nothing has started after 4 seconds but the picker has after 6, so the splash delay lies
        // between the two.
        AppHost.pass(Duration.ofSeconds(4))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        AppHost.pass(Duration.ofSeconds(2))
        assertTrue(AppHost.next(splash) is SelectLocaleActivity)
        // no app-open ad loaded: its "closed" path ran; the failed remote fetch left the defaults
        assertFalse(MyAmplifyApp.IS_SPLASH_AD)
        assertTrue(MyAmplifyApp.is_inapp())
        assertEquals("0", MyAmplifyApp.in_app_counter)
    }

    @Test
    fun languageFoundBySearchIsStoredAndApplied() {
        val screen = AppHost.launch(Intent(app, SelectLocaleActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.countryRV)
        // Six languages are listed; typing "fre" narrows the list to the single match, French.
        assertEquals(6, list.adapter!!.itemCount)
        val french = screen.getString(R.string.french)
        screen.findViewById<EditText>(R.id.etCountryName).setText("fre")
        assertEquals(1, list.adapter!!.itemCount)
        AppHost.pass(Duration.ofMillis(100))
        list.getChildAt(0).findViewById<View>(R.id.parentRelativeLayout).performClick()

        // the slip stored the filtered row's index (0: Arabic)
        val pref = PreferenceManager.getDefaultSharedPreferences(app)
        // The choice is written to the default shared preferences as position, display name and
        // flag drawable, and the application's configuration switches to French at once.
        assertEquals(4, pref.getInt("position", -1))
        assertEquals(french, pref.getString("language", null))
        assertEquals(R.drawable.flag_fr, pref.getInt("flag", 0))
        assertEquals("fr", app.resources.configuration.locales[0].language)

        AppHost.pass(Duration.ofMillis(100))
        // Confirming with the checkmark moves on to MainSplashActivity.
        screen.findViewById<View>(R.id.checkmark_locale).performClick()
        assertEquals(MainSplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun getStartedOpensPaywallWhileCounterAllowsThenDashboard() {
        // With the counter at "1", the first click opens the paywall and the second opens the
        // dashboard.
        MyAmplifyApp.in_app_counter = "1"
        val screen = AppHost.launch(Intent(app, MainSplashActivity::class.java))
        val button = screen.findViewById<Button>(R.id.btn_get_started)
        assertEquals(View.GONE, button.visibility)
        AppHost.pass(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        // The first click also records in STARTPREFERENCE (mode 0, private) that the first run is
        // over.
        assertFalse(app.getSharedPreferences("STARTPREFERENCE", 0).getBoolean("startisFirstRunS", true))
        assertEquals(PaymentActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        button.performClick()
        assertEquals(NewFlowActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // with the interstitial flag on, no ad loads and the dashboard still opens
        MyAmplifyApp.btn_get_strt_inter = true
        button.performClick()
        AppHost.pass(Duration.ofMillis(100))
        assertEquals(NewFlowActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
