package com.velnezo.simplefilesharing.files

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.DatabaseUtils
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.velnezo.simplefilesharing.AppHost
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.BackupReceivedFileActivity
import com.velnezo.simplefilesharing.activity.ReceivedFileActivity
import com.velnezo.simplefilesharing.activity.UploadFileUsingUtilityActivity
import com.velnezo.simplefilesharing.database.BackupDBManager
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.listener.MyConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration

/** Downloaded files (the hub's History) and restored files (the backup screen's Others card). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FilesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val downloads get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SmartSwitch")
    private val restored get() = File(downloads, "SmartSwitchBackup")
    private var searchMode = ""

    @Before fun keep() { searchMode = MyConstants.cashitemClick; AppHost.phoneStorage() }
    @After fun restore() { MyConstants.cashitemClick = searchMode }

    /** A file as the download (or restore) screen leaves it: in its folder, with its row. */
    private fun store(backup: Boolean, name: String, date: String) {
        val f = File((if (backup) restored else downloads).apply { mkdirs() }, name).apply { writeText("data of $name") }
        if (backup) BackupDBManager(app).insert(f.path, name, date, false, "1 B")
        else DBManager(app).insert(f.path, name, date, false, "1 B")
    }

    private fun stored(backup: Boolean): List<ContentValues> {
        val c = if (backup) BackupDBManager(app).fetch()!! else DBManager(app).fetch()!!
        val rows = ArrayList<ContentValues>()
        if (c.moveToFirst()) do rows += ContentValues().also { DatabaseUtils.cursorRowToContentValues(c, it) } while (c.moveToNext())
        c.close()
        return rows
    }
    private fun row(backup: Boolean, alias: String) = stored(backup).first { it.getAsString("aliance") == alias }
    private fun assignIds(backup: Boolean, alias: String, ids: String) = row(backup, alias).getAsInteger("_id").let {
        if (backup) BackupDBManager(app).update_dowload_assign_tags(it, ids) else DBManager(app).update_dowload_assign_tags(it, ids)
    }

    /** Tags as the first visit to the Tags screen leaves them (Work 1, Family 2, Friends 3), then [more] of the user's. */
    private fun tags(more: Int = 0) {
        AppHost.launch(Intent(app, com.velnezo.simplefilesharing.activity.TagActivity::class.java)).finish()
        repeat(more) { DBManager(app).insert_tags("tag${it + 4}", 0xff808080.toInt(), 0) }
    }

    private fun settle() = AppHost.pass(Duration.ofMillis(500))
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun rows(list: RecyclerView): List<View> {
        settle()
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) >= 0 }
            .sortedBy { list.getChildAdapterPosition(it) }
    }
    private fun Activity.rows() = rows(findViewById(R.id.rv_file))
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.names() = rows().map { it.text(R.id.tv_file) }
    private fun Activity.row(alias: String) = rows().first { it.text(R.id.tv_file) == alias }
    private fun View.chips(): List<TagView> = findViewById<TagContainerLayout>(R.id.tagcontainerLayout).let { c ->
        if (c.visibility != View.VISIBLE) emptyList() else (0 until c.childCount).map { c.getChildAt(it) as TagView }
    }
    private fun Activity.menu(alias: String, item: Int) {
        row(alias).findViewById<View>(R.id.fm_rename_delete).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        settle()
    }
    /** Ticks the tag named [tag] in the tag list of the dialog shown last. */
    private fun tick(tag: String) {
        settle()
        rows(dialog().findViewById(R.id.recyclerview)).first { it.text(R.id.tag_name) == tag }
            .findViewById<CheckBox>(R.id.checkbox).performClick()
        settle()
    }
    private fun Activity.search(mode: Int) { findViewById<View>(R.id.cl_filter).performClick(); settle(); dialog().findViewById<View>(mode).performClick(); settle() }

    /** The jobs of both file screens, on a screen showing the rows [backup] selects. */
    private fun jobs(screen: Intent, backup: Boolean) {
        tags(9) // ids up to 12
        store(backup, "report.pdf", "05-03-2026 02:30 PM")
        store(backup, "song.mp3", "14-12-2026 09:00 AM")
        store(backup, "clip.mp4", "14-12-2026 10:00 AM")
        store(backup, "photo.jpg", "14-12-2026 11:00 AM")
        assignIds(backup, "report.pdf", "12")
        val a = AppHost.launch(screen)
        assertEquals(listOf("photo.jpg", "clip.mp4", "song.mp3", "report.pdf"), a.names())

        // tabs by extension
        for ((tab, shown) in listOf(R.id.faces_fragment to "photo.jpg", R.id.celebs_fragment to "clip.mp4",
                R.id.audio_fragment to "song.mp3", R.id.recent_fragment to "report.pdf")) {
            a.findViewById<View>(tab).performClick()
            assertEquals(listOf(shown), a.names())
        }
        a.findViewById<View>(R.id.all_fragment).performClick()
        assertEquals(4, a.names().size)

        // search by name, then by a zero-padded day
        a.search(R.id.tv_name)
        a.findViewById<EditText>(R.id.edt_search).setText("SONG")
        assertEquals(listOf("song.mp3"), a.names())
        a.findViewById<View>(R.id.iv_cancel).performClick()
        a.search(R.id.tv_day)
        (dialog() as DatePickerDialog).apply { updateDate(2026, 2, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        assertEquals(listOf("report.pdf"), a.names())
        a.findViewById<View>(R.id.all_fragment).performClick()

        // assign Work (id 1) in the row's bottom sheet: stored, shown as a chip
        a.menu("photo.jpg", R.id.assignTag)
        tick("Work")
        assertEquals("1", row(backup, "photo.jpg").getAsString("tags"))
        assertEquals(listOf("Work"), a.row("photo.jpg").chips().map { it.text })

        // search by tag Work: tag 12 on report.pdf is not tag 1
        a.search(R.id.tv_tags)
        tick("Work")
        dialog().findViewById<View>(R.id.btnOk).performClick()
        assertEquals(listOf("photo.jpg"), a.names())
        // unticking the tag again shows every file
        a.search(R.id.tv_tags)
        tick("Work"); tick("Work")
        dialog().findViewById<View>(R.id.btnOk).performClick()
        assertEquals(4, a.names().size)
        // on the image tab, a tag search keeps to the tab's files
        assignIds(backup, "song.mp3", "1")
        a.findViewById<View>(R.id.faces_fragment).performClick()
        a.search(R.id.tv_tags)
        tick("Work")
        dialog().findViewById<View>(R.id.btnOk).performClick()
        assertEquals(listOf("photo.jpg"), a.names())
        a.findViewById<View>(R.id.all_fragment).performClick()

        // rename twice: the name shown changes, while the row keeps the file's own name
        for ((shown, name) in listOf("report.pdf" to "summary", "summary.pdf" to "final")) {
            a.menu(shown, R.id.rename)
            dialog().findViewById<EditText>(R.id.edt_file_name).setText(name)
            dialog().findViewById<View>(R.id.btnYes).performClick()
            settle()
        }
        assertEquals("final.pdf", a.names().last())
        assertEquals("report.pdf", row(backup, "final.pdf").getAsString("name"))

        // pin puts a row first, unpin puts it back (each reloads the rows)
        a.row("final.pdf").findViewById<View>(R.id.cb_download_pinned).performClick()
        assertEquals(1, row(backup, "final.pdf").getAsInteger("is_dpinned"))
        assertEquals("final.pdf", a.names().first())
        a.row("final.pdf").findViewById<View>(R.id.cb_download_pinned).performClick()
        assertEquals(0, row(backup, "final.pdf").getAsInteger("is_dpinned"))
        assertEquals("final.pdf", a.names().last())

        // open: a FileProvider view intent that reads the file
        a.row("final.pdf").findViewById<View>(R.id.const_main).performClick()
        val view = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("data of report.pdf", app.contentResolver.openInputStream(view.data!!)!!.reader().readText())

        // share: hands the file to the upload screen
        a.menu("final.pdf", R.id.share)
        val share = shadowOf(a).nextStartedActivity
        assertEquals(UploadFileUsingUtilityActivity::class.java.name, share.component!!.className)
        assertEquals(File(if (backup) restored else downloads, "report.pdf").path, share.getStringExtra("singleFile"))

        // delete: file and row go
        a.menu("final.pdf", R.id.delete)
        dialog().findViewById<View>(R.id.btnYes).performClick()
        settle()
        assertFalse(File(if (backup) restored else downloads, "report.pdf").exists())
        assertEquals(listOf("photo.jpg", "clip.mp4", "song.mp3"), stored(backup).map { it.getAsString("aliance") })
        assertEquals(listOf("photo.jpg", "clip.mp4", "song.mp3"), a.names())
        // delete when the file is already gone: the row goes all the same
        File(if (backup) restored else downloads, "song.mp3").delete()
        a.menu("song.mp3", R.id.delete)
        dialog().findViewById<View>(R.id.btnYes).performClick()
        settle()
        assertEquals(listOf("photo.jpg", "clip.mp4"), stored(backup).map { it.getAsString("aliance") })
    }

    @Test fun downloadedFiles() = jobs(Intent(app, ReceivedFileActivity::class.java), false)

    @Test fun restoredFiles() = jobs(Intent(app, BackupReceivedFileActivity::class.java).putExtra("type", "all"), true)

    /** Files from a shared zip: a name with no dot opens, and names with none or two keep their extension on rename. */
    @Test fun namesWithNoDotOrTwo() {
        for (backup in listOf(false, true)) {
            store(backup, "LICENSE", "14-12-2026 09:00 AM")
            store(backup, "my.photo.jpg", "14-12-2026 10:00 AM")
            val a = AppHost.launch(if (backup) Intent(app, BackupReceivedFileActivity::class.java).putExtra("type", "all")
                else Intent(app, ReceivedFileActivity::class.java))
            a.row("LICENSE").findViewById<View>(R.id.const_main).performClick()
            assertEquals("data of LICENSE", app.contentResolver.openInputStream(shadowOf(a).nextStartedActivity.data!!)!!.reader().readText())
            for ((shown, name) in listOf("LICENSE" to "NOTICE", "my.photo.jpg" to "holiday")) {
                a.menu(shown, R.id.rename)
                dialog().findViewById<EditText>(R.id.edt_file_name).setText(name)
                dialog().findViewById<View>(R.id.btnYes).performClick()
            }
            assertEquals(listOf("holiday.jpg", "NOTICE"), stored(backup).map { it.getAsString("aliance") })
        }
    }

    /** A row reused while scrolling shows its own chips only, not those of the rows it showed before. */
    @Test fun chipsOfReusedRows() {
        tags()
        for (i in 1..30) store(false, "file$i.txt", "14-12-2026 09:00 AM")
        stored(false).forEach { DBManager(app).update_dowload_assign_tags(it.getAsInteger("_id"), "2") }
        val a = AppHost.launch(Intent(app, ReceivedFileActivity::class.java))
        val list = a.findViewById<RecyclerView>(R.id.rv_file)
        repeat(40) { list.scrollBy(0, 200); settle() }
        assertEquals("file1.txt", a.names().last())
        a.rows().forEach { assertEquals(listOf("Family"), it.chips().map { c -> c.text }) }
    }

    /** A restored file shows all its tags, and a chip's cross removes that chip's own tag. */
    @Test fun restoredChips() {
        tags()
        store(true, "photo.jpg", "14-12-2026 11:00 AM")
        assignIds(true, "photo.jpg", "1, 2")
        val a = AppHost.launch(Intent(app, BackupReceivedFileActivity::class.java).putExtra("type", "all"))
        val chips = a.row("photo.jpg").chips()
        assertEquals(listOf("Work", "Family"), chips.map { it.text })
        chips[1].getChildAt(1).performClick()
        assertEquals("1", row(true, "photo.jpg").getAsString("tags"))
    }
}
