/*
 * Checks that every generated view-binding class can inflate its layout in the app's theme. The
 * binding class names come from the .java files in the databinding source folder. Each one's
 * static inflate(LayoutInflater) is called by reflection, and every failure is collected into one
 * list.
 */
package com.velnezo.simplefilesharing

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every layout with a view binding inflates in the app's theme, and its binding finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyBindingBindsItsLayout() {
        // Wrapping the application in AppTheme lets the layouts resolve theme attributes as they
        // would inside the activities.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val pkg = "com.velnezo.simplefilesharing.databinding"
        // The folder path is relative to the working directory, so the test has to run from the
        // module root. A missing folder throws at list()!!.
        val names = File("src/main/java/" + pkg.replace('.', '/')).list()!!.map { it.removeSuffix(".java") }
        val failed = names.mapNotNull { name ->
            runCatching { Class.forName("$pkg.$name").getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        // Pins the number of binding files at 95, so adding or removing a binding means changing
        // this count.
        assertEquals(95, names.size)
        // Comparing against an empty list makes a failure print every failing binding together
        // with its error.
        assertEquals(emptyList<String>(), failed)
    }
}
