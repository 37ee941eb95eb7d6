/*
 * Boots the app the way a launcher would and lets its timers run for fifteen simulated seconds,
 * following each screen it moves to on its own. It then draws the final screen's window into a
 * bitmap and writes it out as a PNG, so the start-up path can be seen without a device.
 */
package com.velnezo.simplefilesharing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would (README: `mvn -B -q test -Dtest=StartApp`; the test command leaves it out):
 * the application from the manifest, its launcher screen, then each screen the app moves on to by itself
 * as its timers run. Prints each screen and saves a PNG of the last one to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails if the manifest declares no launcher activity for the package.
        var screen: Activity = AppHost.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        println("screen: ${screen.javaClass.simpleName}")
        // Each one-second step moves the looper clock on. Since next() pops a single intent, at
        // most one new screen is taken per step, and steps where nothing starts are skipped.
        for (second in 1..15) {
            AppHost.pass(Duration.ofSeconds(1))
            val next = AppHost.next(screen) ?: continue
            screen = next
            println("screen: ${screen.javaClass.simpleName}")
        }
        val view = screen.window.decorView
        // coerceAtLeast(1) is there because Bitmap.createBitmap rejects a width or height of zero,
        // which an unmeasured window would give.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the PNG lands in the build's target
        // folder.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("showing: ${screen.javaClass.simpleName}; picture: target/start.png")
    }
}
