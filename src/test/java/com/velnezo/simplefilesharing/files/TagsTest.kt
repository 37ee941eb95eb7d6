/*
 * Drives the tag management screen through Robolectric and checks each change twice: against the
 * tags table read through DBManager, and against the rows the RecyclerView shows. The helpers are
 * used in a fixed order: a click opens a dialog, settle() lets the screen catch up, and dialog()
 * returns the newest shown dialog. stored() reads the table afresh for every check, so no cursor
 * outlives an assert. The single test starts from three existing tags, then adds, edits, renames
 * and deletes tags. It ends by attaching two tags to a downloaded file and removing one through
 * its chip, checking that the file's stored tag list shrinks to match.
 */
package com.velnezo.simplefilesharing.files

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.velnezo.simplefilesharing.AppHost
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.ReceivedFileActivity
import com.velnezo.simplefilesharing.activity.TagActivity
import com.velnezo.simplefilesharing.database.DBManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The Tags screen (dashboard's Tags card) and the tag chips of a file's row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TagsTest {
    /**
     * A getter, so every use reads the application of the test that is running rather than one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun settle() = AppHost.pass(Duration.ofMillis(500))
    /**
     * Always returns the most recently shown dialog, so each call must come after the click that
     * opens the wanted dialog. Two calls in a row return the same dialog, which the name-only edit
     * relies on.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * Keeps only children bound to an adapter position, because a detached child reports -1. It
     * then sorts them by that position, so the result follows data order even when the layout's
     * child order differs. It settles first so that a change just made has reached the list.
     */
    private fun rows(list: RecyclerView): List<View> {
        settle()
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) >= 0 }
            .sortedBy { list.getChildAdapterPosition(it) }
    }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Matches the name label exactly. first throws when no bound row matches, which fails the
     * test.
     */
    private fun TagActivity.row(tag: String) = rows(recyclerView).first { it.text(R.id.tag_name) == tag }

    /**
     * Reads columns 1 and 2 of each tag row as name and colour, skipping column 0. The result
     * keeps the cursor's order, and the first() and last() checks below depend on that order.
     */
    private fun stored(): List<Pair<String, Int>> {
        val c = DBManager(app).get_all_tags()!!
        val tags = ArrayList<Pair<String, Int>>()
        while (c.moveToNext()) tags += c.getString(1) to c.getInt(2)
        c.close()
        return tags
    }

    /** Opens the colour picker of [tagDialog], touches its saturation/value square at ([x], [y]) of its size, presses OK. */
    private fun pick(tagDialog: Dialog, x: Float, y: Float): Int {
        // The colour picker is a dialog of its own, so after this click dialog() returns the
        // picker and no longer the tag dialog; that is why the tag dialog is passed in.
        tagDialog.findViewById<View>(R.id.colorPicker).performClick()
        settle()
        val picker = dialog() as AlertDialog
        // The saturation/value square is found by the colour-picker library's own id.
        val square = picker.findViewById<View>(yuku.ambilwarna.R.id.ambilwarna_viewSatBri)
        val now = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same spot and the same time act as one tap. x and y are
        // fractions of the square's size: (0.5, 0.5) touches its centre and (1, 0) its top-right
        // corner.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            square.dispatchTouchEvent(MotionEvent.obtain(now, now, action, square.width * x, square.height * y, 0))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Reads the colour back from the swatch the tag dialog shows, so it is the colour that
        // dialog will save, not one worked out by the test.
        return (tagDialog.findViewById<View>(R.id.color_bg).background as ColorDrawable).color
    }

    @Test fun manageTags() {
        val a = AppHost.launch(Intent(app, TagActivity::class.java)) as TagActivity
        val red = app.getColor(R.color.red)
        // Three tags exist before any action, in this order and with these colours.
        assertEquals(listOf("Work" to red, "Family" to app.getColor(R.color.green), "Friends" to app.getColor(R.color.blue)), stored())
        assertEquals(listOf("Work", "Family", "Friends"), rows(a.recyclerView).map { it.text(R.id.tag_name) })

        // add with a name and a picked colour
        a.findViewById<View>(R.id.addTagImageView).performClick()
        val add = dialog()
        add.findViewById<EditText>(R.id.editTagName).setText("Travel")
        // The centre of the square gives the colour that the name-only edit below must keep.
        val travel = pick(add, 0.5f, 0.5f)
        add.findViewById<View>(R.id.btnYes).performClick()
        assertEquals("Travel" to travel, stored().last())

        // edit name and colour
        a.row("Work").findViewById<View>(R.id.edit).performClick()
        val edit = dialog()
        edit.findViewById<EditText>(R.id.editTagName).setText("Job")
        // The top-right of the square gives a colour unlike both red and the Travel colour, as the
        // two asserts after the click check.
        val job = pick(edit, 1f, 0f)
        edit.findViewById<View>(R.id.btnYes).performClick()
        assertNotEquals(red, job)
        assertNotEquals(travel, job)
        // The edited tag stays first, so an edit updates its row in place instead of adding a new
        // one.
        assertEquals("Job" to job, stored().first())

        // edit the name only: the tag keeps its own colour
        a.row("Travel").findViewById<View>(R.id.edit).performClick()
        // Both calls return the same edit dialog, because nothing else opens in between; no colour
        // is picked this time.
        dialog().findViewById<EditText>(R.id.editTagName).setText("Trips")
        dialog().findViewById<View>(R.id.btnYes).performClick()
        assertEquals("Trips" to travel, stored().last())

        // delete
        a.row("Family").findViewById<View>(R.id.delete).performClick()
        // The delete button opens a confirming dialog, which needs a settle before dialog() can
        // find it.
        settle()
        dialog().findViewById<View>(R.id.btnYes).performClick()
        // The two remaining original tags keep their relative order after the delete.
        assertEquals(listOf("Job", "Friends", "Trips"), stored().map { it.first })
        assertEquals(listOf("Job", "Friends", "Trips"), rows(a.recyclerView).map { it.text(R.id.tag_name) })

        // a downloaded file's tags show as chips on its row; a chip's cross removes its tag
        val file = File(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SmartSwitch")
            .apply { mkdirs() }, "photo.jpg").apply { writeText("data") }
        DBManager(app).insert(file.path, file.name, "14-12-2026 11:00 AM", false, "4 B")
        // A file's tags are stored as a comma-separated id list. "1, 3" names the tags with ids 1
        // and 3, shown below as Job and Friends: Work kept id 1 through its rename, and Friends
        // was the third tag.
        DBManager(app).update_dowload_assign_tags(1, "1, 3")
        val files = AppHost.launch(Intent(app, ReceivedFileActivity::class.java))
        val chips = rows(files.findViewById(R.id.rv_file))[0].findViewById<TagContainerLayout>(R.id.tagcontainerLayout)
        // The first row is the file just inserted, and its chips follow the id list. Child 1 of a
        // TagView is taken as its cross, so the click below drops the Job chip.
        assertEquals(listOf("Job", "Friends"), (0 until chips.childCount).map { (chips.getChildAt(it) as TagView).text })
        (chips.getChildAt(0) as TagView).getChildAt(1).performClick()
        assertEquals(listOf("Friends"), (0 until chips.childCount).map { (chips.getChildAt(it) as TagView).text })
        val c = DBManager(app).fetch()!!
        // The column now holds only "3", the id of Friends.
        assertEquals("3", c.getString(c.getColumnIndex("tags")))
        c.close()
    }
}
