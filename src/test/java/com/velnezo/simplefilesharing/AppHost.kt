/*
 * Helpers that let the Robolectric tests act as the Android system around the app. launch builds a
 * real activity from an intent's component. next follows whatever screen an activity asked to
 * start. pass and waitFor move the main looper on, so posted and delayed work runs. phoneStorage
 * gives a test the shared storage layout before it touches files. The only state these helpers
 * share is Robolectric's per-test environment and the main looper.
 */
package com.velnezo.simplefilesharing

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/** Plays Android's part for the tests: starts the screens the app asks for and runs its main looper. */
object AppHost {

    /**
     * Needs an explicit intent: a null component throws at the !!. setup() runs the activity
     * through create, start, resume and visible, so its views are attached to a window when it is
     * returned.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()

    /** Starts the screen [from] last asked for, or returns null when it asked for none. */
    fun next(from: Activity): Activity? {
        // nextStartedActivity removes the intent from Robolectric's queue, so each started intent
        // is seen once and a second call gets the next one or null.
        val intent = shadowOf(from).nextStartedActivity ?: return null
        // An implicit intent, such as an ACTION_VIEW with no component, is taken off the queue but
        // not launched, and gives null just like an empty queue.
        return if (intent.component == null) null else launch(intent)
    }

    /**
     * Shared storage as a phone has it: mounted, the public folders (Download, DCIM) under its root.
     * Robolectric gives each test a new root, while FileProvider keeps the roots it read first: they are read anew.
     */
    fun phoneStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Every public directory then resolves under the storage root, so DIRECTORY_DOWNLOADS
        // becomes root/Download.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Runs the main looper's clock forward, as time passes on a device. */
    fun pass(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    /** Runs the main looper until [done] holds, while background work (transfers, sockets) goes on. */
    fun waitFor(seconds: Long = 20, done: () -> Boolean) {
        // The deadline uses wall-clock time, not looper time, because the work being waited on
        // runs on real threads.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            // Throws IllegalStateException("timed out") once the deadline has passed with done()
            // still false.
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle() runs only the tasks that are due now. The short sleep gives background
            // threads time to post their results before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
