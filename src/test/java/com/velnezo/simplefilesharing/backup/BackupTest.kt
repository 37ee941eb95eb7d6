/*
 * Drives the cloud backup flow through its real screens. A temporary folder, named through
 * LocalBucket.DIR_PROPERTY, holds the bucket's objects. A federated sign-in on AWSMobileClient
 * supplies the identity id that names the user's private/ folder. The Gallery provider serves the
 * images the picker shows. Each test taps its way through the usage screen, the picker, and the
 * upload, recover and download screens, then checks the objects under private/<identity id>, the
 * database rows and the dialogs. Transfers run on background threads, so the helpers wait on a
 * condition while moving the looper clock forward.
 */
package com.velnezo.simplefilesharing.backup

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.storage.s3.LocalBucket
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.velnezo.simplefilesharing.AppHost
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.*
import com.velnezo.simplefilesharing.database.BackupDBManager
import com.velnezo.simplefilesharing.database.DatabaseHelper
import com.velnezo.simplefilesharing.fragment.LocalShare.ImagesFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.Calendar
import java.util.zip.ZipFile
import kotlin.random.Random

/** The device's gallery for these tests: one image row per file. */
class Gallery : ContentProvider() {
    /**
     * The files that query lists, in insertion order. Their list index plus one becomes the row
     * _id.
     */
    val files = ArrayList<File>()
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_id", "_data", "title", "_display_name", "bucket_display_name", "date_added", "_size", "mime_type")).apply {
            // Only URIs whose path contains "images" get rows; any other URI gets an empty cursor
            // with the same columns.
            if (uri.path!!.contains("images")) files.forEachIndexed { i, f ->
                if (uri.lastPathSegment == "media" || uri.lastPathSegment == "${i + 1}")
                    // date_added is in seconds, hence the division: a lastModified of
                    // 1700000000000 ms becomes 1700000000.
                    addRow(arrayOf(i + 1L, f.path, f.nameWithoutExtension, f.name, "Camera", f.lastModified() / 1000, f.length(), "image/jpeg"))
            }
        }
    /**
     * The provider is read-only: inserts give null, and delete and update report zero rows
     * changed.
     */
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * A new folder per test; the bucket and the picture folders live inside it and are removed
     * afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var bucket: File
    /**
     * identityId is read on every access, so this path always follows the sign-in that setUp made.
     */
    private val mine get() = File(bucket, "private/" + AWSMobileClient.getInstance().identityId)

    @Before fun setUp() {
        bucket = tmp.newFolder("bucket")
        // Points the bucket at this test's folder; tearDown clears the property again so it does
        // not reach other tests.
        System.setProperty(LocalBucket.DIR_PROPERTY, bucket.path)
        // The result is ignored; the tests only rely on identityId afterwards.
        AWSMobileClient.getInstance().federatedSignIn("accounts.google.com", "backup-user", object : Callback<UserStateDetails> {
            override fun onResult(result: UserStateDetails) {}
            override fun onError(e: Exception) {}
        })
        NewFlowActivity.setRemoteActivity(true) // as the dashboard's Cloud card sets them
        NewFlowActivity.setCloud(true)
    }

    @After fun tearDown() {
        // The system property, the sign-in and NewFlowActivity's static flags would otherwise
        // outlive this test, so each is undone here.
        System.clearProperty(LocalBucket.DIR_PROPERTY)
        AWSMobileClient.getInstance().signOut()
        NewFlowActivity.setRemoteActivity(false)
        NewFlowActivity.setCloud(false)
    }

    /**
     * Each round moves the looper clock on by 10 ms before checking, so delayed posts such as
     * timers fire during the wait, which the 20-second limit of AppHost.waitFor bounds.
     */
    private fun settle(done: () -> Boolean) = AppHost.waitFor { AppHost.pass(Duration.ofMillis(10)); done() }
    /**
     * The most recently shown dialog. Call it only after the tap that opens the dialog you want.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Polling pops every started intent in turn, so an intent for some other screen that was
     * started earlier is dropped along the way.
     */
    private fun started(from: Activity, screen: Class<*>): Intent {
        var found: Intent? = null
        settle { shadowOf(from).nextStartedActivity?.let { if (it.component?.className == screen.name) found = it }; found != null }
        return found!!
    }
    private fun open(from: Activity, screen: Class<*>) = AppHost.launch(started(from, screen))
    /**
     * Writes an object straight into the private folder, as if it had been uploaded. day sets
     * lastModified, which the backup lists show as the backup's date.
     */
    private fun put(key: String, bytes: ByteArray, day: Calendar? = null) = File(mine, key).apply {
        parentFile!!.mkdirs(); writeBytes(bytes); day?.let { setLastModified(it.timeInMillis) }
    }
    /**
     * setLength fixes the length without writing any bytes, so gigabyte-sized files cost little
     * disk.
     */
    private fun sparse(file: File, length: Long) = file.apply { parentFile!!.mkdirs(); RandomAccessFile(this, "rw").use { it.setLength(length) } }
    /**
     * Only the year through the minute are set; seconds and milliseconds keep the current clock's
     * values.
     */
    private fun march5() = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 12, 0) }

    /** The names a list shows, once it has settled. */
    private fun shown(list: RecyclerView, id: Int): List<String> {
        // The 50 ms lets search and filter results posted to the looper reach the adapter before
        // the rows are read.
        AppHost.pass(Duration.ofMillis(50))
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(id).text.toString() }
    }
    /**
     * RecyclerView binds only the rows on screen, so the row is scrolled into view first and then
     * waited on until its holder is bound.
     */
    private fun row(list: RecyclerView, i: Int): View { list.scrollToPosition(i); settle { list.findViewHolderForAdapterPosition(i) != null }; return list.findViewHolderForAdapterPosition(i)!!.itemView }
    private fun searchDate(screen: Activity, day: Calendar) {
        // Opens the filter dialog and chooses its day option, which shows a DatePickerDialog as
        // the newest dialog.
        screen.tap(R.id.cl_filter); dialog().tap(R.id.tv_day)
        val picker = dialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, just as DatePickerDialog.updateDate expects, so the value
        // passes through unchanged.
        picker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.pass(Duration.ofMillis(50))
    }

    /** Picks the gallery's images in the picker and sends them. */
    private fun pickAllAndSend(picker: CustomBackupFilePickerActivity, count: Int) {
        // single() throws if the picker holds no ImagesFragment or holds more than one.
        val grid = picker.supportFragmentManager.fragments.filterIsInstance<ImagesFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.galleryGridView)
        // Taps the first count cells of the grid. Each row is bound through row() before it is
        // clicked.
        for (i in 0 until count) row(grid, i).findViewById<View>(R.id.bucket_image).performClick()
        picker.tap(R.id.fm_send)
    }

    /** Backs the files up as a user does from the backup screen; returns the upload screen once the object is stored. */
    private fun backUp(vararg files: File): Pair<CustomBackupFilePickerActivity, Activity> {
        // setupContentProvider creates Gallery under the authority "media" and returns the
        // instance. Files added afterwards are still served, because query reads the list on every
        // call.
        Robolectric.setupContentProvider(Gallery::class.java, "media").files += files
        // The isBackup extra puts the picker in backup mode; the card test below checks this flag.
        val picker = AppHost.launch(Intent(app, CustomBackupFilePickerActivity::class.java).putExtra("isBackup", true)) as CustomBackupFilePickerActivity
        pickAllAndSend(picker, files.size)
        val upload = open(picker, UploadBackupFileActivity::class.java)
        // The upload counts as done when exactly one object appears in the private folder.
        settle { mine.list()?.size == 1 }
        return picker to upload
    }

    /**
     * Each picture gets its own DCIM folder, with bytes seeded by its index so every run produces
     * the same content. pictures(150_000, 3_000) gives p0.jpg of 150000 bytes and p1.jpg of 3000.
     */
    private fun pictures(vararg sizes: Int) = sizes.mapIndexed { i, n ->
        File(tmp.newFolder("DCIM$i"), "p$i.jpg").apply { writeBytes(Random(i).nextBytes(n)) }
    }.toTypedArray()

    @Test fun usageOnAFirstVisitShowsPrivateTotalAgainstTheFreeQuota() {
        // Private objects total 2^30 + 2^29 bytes, or 1.5 GB. The public object is not counted, so
        // 1.5 of the 2 GB free quota shows as 75%.
        sparse(File(mine, "1111111111111.zip"), 1L shl 30)
        sparse(File(mine, "2222222222222.mp4"), 1L shl 29)
        sparse(File(bucket, "public/3333333333333.zip"), 1L shl 30) // someone's share, not a backup
        val usage = AppHost.launch(Intent(app, NewBackupActivity::class.java))
        val percent = usage.findViewById<TextView>(R.id.tv_used_progress)
        settle { percent.text.isNotEmpty() }
        assertEquals("75% \n used", percent.text.toString())
        assertEquals(75f, usage.findViewById<CircularProgressBar>(R.id.circularProgressBar).progress)
        assertEquals("1.50 GB", usage.findViewById<TextView>(R.id.tv_used_space).text.toString())
        assertEquals("2.0 GB", usage.findViewById<TextView>(R.id.tv_free_space).text.toString())
    }

    @Test fun cardsOpenThePickerOnTheirTabAndPickedFilesAreBackedUpZipped() {
        val usage = AppHost.launch(Intent(app, NewBackupActivity::class.java))
        // Each card is paired with the picker page it must open: images 0, videos 1, audio 2, all
        // files 3, and the backup button 0.
        for ((card, page) in listOf(R.id.cardViewImages to 0, R.id.cardViewVideos to 1, R.id.cardViewAudios to 2, R.id.cardViewAllFiles to 3, R.id.ll_backup to 0)) {
            usage.tap(card)
            val picker = open(usage, CustomBackupFilePickerActivity::class.java) as CustomBackupFilePickerActivity
            // The picker is popped off the queue as it opens, so the next card's started intent is
            // the next one read.
            assertTrue(picker.isBackup!!)
            assertEquals(page, picker.findViewById<ViewPager>(R.id.viewPager).currentItem)
        }

        val files = pictures(150_000, 3_000)
        val (picker, upload) = backUp(*files)
        val key = mine.list()!!.single()
        // Several picked files are stored as one zip object whose name is all digits before
        // ".zip".
        assertTrue(key, Regex("\\d+\\.zip").matches(key))
        // Every picked file must come back out of the zip byte for byte, found by its own name.
        ZipFile(File(mine, key)).use { zip -> files.forEach { assertArrayEquals(it.readBytes(), zip.getInputStream(zip.getEntry(it.name)).readBytes()) } }
        settle { dialog().findViewById<TextView>(R.id.header)?.text?.toString() == "File Uploaded Successfully" }
        // Confirming the success dialog has to return to the usage screen.
        dialog().tap(R.id.btnyes)
        started(upload, NewBackupActivity::class.java)

        // a second send from the same picker zips this selection once more, not the first one again
        picker.tap(R.id.fm_send)
        val again = started(picker, UploadBackupFileActivity::class.java)
        // The new zip holds this selection's names in the order the files were picked, and no
        // entry from the earlier send.
        ZipFile(again.getStringExtra("zipFileName")).use { zip -> assertEquals(files.map { it.name }, zip.entries().toList().map { it.name }) }
    }

    @Test fun aSelectionOverTheQuotaLeftAsksToUpgrade() {
        // 2^31 + 1 bytes is one byte over the free 2 GB quota, so sending must ask for an upgrade
        // instead of uploading.
        Robolectric.setupContentProvider(Gallery::class.java, "media").files += sparse(File(tmp.root, "DCIM/huge.jpg"), (2L shl 30) + 1)
        val picker = AppHost.launch(Intent(app, CustomBackupFilePickerActivity::class.java).putExtra("isBackup", true)) as CustomBackupFilePickerActivity
        pickAllAndSend(picker, 1)
        assertEquals(app.getString(R.string.plan_upload), dialog().findViewById<TextView>(R.id.txt_name).text.toString())
        dialog().tap(R.id.btnYes)
        started(picker, PaymentActivity::class.java)
        // mine.list() is null because nothing created the private folder.
        assertNull(mine.list())
    }

    @Test fun cancelStopsTheUpload() {
        val big = sparse(File(tmp.root, "big.mp4"), 64L shl 20)
        // Starts the upload screen directly on one 64 MiB sparse file, which is large enough to
        // still be running when cancelled.
        val upload = AppHost.launch(Intent(app, UploadBackupFileActivity::class.java).putExtra("singleFile", big.path).putExtra("isSingleFile", true))
        // Tapping the progress bar asks to cancel, and Yes confirms.
        upload.tap(R.id.progressbar); dialog().tap(R.id.btnYes)
        started(upload, NewBackupActivity::class.java)
        // Waits until the bucket's .transfers folder has no entries left, then checks that no
        // object reached the private folder.
        settle { File(bucket, ".transfers").list().isNullOrEmpty() }
        assertTrue(mine.list().isNullOrEmpty())
    }

    @Test fun aBackupIsRestoredByteIdenticalAndAMissingOneHasExpired() {
        val files = pictures(70_000, 500)
        backUp(*files)
        val key = mine.list()!!.single()
        val recover = AppHost.launch(Intent(app, RecoverActivity::class.java))
        val list = recover.findViewById<RecyclerView>(R.id.rv_s3_files)
        settle { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(key), shown(list, R.id.tv_backup_file))
        // The download button asks first; only Yes opens the download screen.
        row(list, 0).findViewById<View>(R.id.fm_download).performClick(); dialog().tap(R.id.btnYes)
        val restore = open(recover, DownloadBackupFileActivity::class.java)
        // The completion dialog's text is the signal that unpacking has finished.
        settle { dialog().findViewById<TextView>(R.id.txt_dia)?.text?.toString() == "Downloading Complete" }

        // The restore records each file in BACKUP_DOWNLOAD_TABLE_NAME: filepath where it was
        // written, name the entry's file name.
        val restored = DatabaseHelper(app).readableDatabase.rawQuery("select filepath, name from BACKUP_DOWNLOAD_TABLE_NAME", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList() }
        assertEquals(files.map { it.name }.sorted(), restored.map { it.second }.sorted())
        // phoneStorage is not called here, so this is whatever public Download folder Robolectric
        // gives this test.
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        restored.forEach { (path, name) ->
            assertTrue(path, path.startsWith(folder))
            assertArrayEquals(files.single { it.name == name }.readBytes(), File(path).readBytes())
        }
        assertFalse(File(File(restored[0].first).parentFile, key).exists()) // the zip itself is unpacked and gone
        dialog().tap(R.id.btnYes)
        // Yes on the completion dialog finishes the download screen.
        assertTrue(restore.isFinishing)

        File(mine, key).delete() // the backup is gone from the cloud meanwhile
        row(list, 0).findViewById<View>(R.id.fm_download).performClick(); dialog().tap(R.id.btnYes)
        // With the object gone, the same tap must end in the "Code expired." dialog and start no
        // download screen.
        settle { dialog().findViewById<TextView>(R.id.txt_name)?.text?.toString() == "Code expired." }
        assertNull(shadowOf(recover).nextStartedActivity)
    }

    @Test fun backupsAreListedSearchedAndDeleted() {
        put("5555555555555.jpg", ByteArray(3000), march5())
        put("6666666666666.zip", ByteArray(10))
        val recover = AppHost.launch(Intent(app, RecoverActivity::class.java))
        val list = recover.findViewById<RecyclerView>(R.id.rv_s3_files)
        settle { list.adapter!!.itemCount == 2 }
        // 3000 bytes shows as "2 KB": 3000 / 1024 = 2.93, and the shown whole number is 2.
        assertEquals("2 KB", row(list, 0).findViewById<TextView>(R.id.tv_file_size).text.toString())
        // The date comes from the object's lastModified, which put() set through march5().
        assertEquals("05 Mar, 2024 12:00 PM", row(list, 0).findViewById<TextView>(R.id.tv_backup_date).text.toString())

        // The search box matches on the object's key, so "6666" leaves one row.
        recover.findViewById<EditText>(R.id.edt_search).setText("6666")
        assertEquals(listOf("6666666666666.zip"), shown(list, R.id.tv_backup_file))
        recover.findViewById<EditText>(R.id.edt_search).setText("")
        // With the search cleared, both rows are back, and row 1 is the 6666 object.
        row(list, 1).findViewById<View>(R.id.fm_delete).performClick(); dialog().tap(R.id.btnYes)
        // Deletion runs off the main thread, so the test waits for the object to leave the folder.
        settle { !File(mine, "6666666666666.zip").exists() }
        assertEquals(listOf("5555555555555.jpg"), shown(list, R.id.tv_backup_file))
        assertTrue(File(mine, "5555555555555.jpg").exists())
    }

    @Test fun searchByDateMatchesTheZeroPaddedDates() {
        put("5555555555555.jpg", ByteArray(3000), march5())
        put("6666666666666.zip", ByteArray(10))
        // Both screens that list the bucket share the date filter, so both must keep only the
        // March 5 object.
        for (screen in listOf(RecoverActivity::class.java, S3FilesActivity::class.java)) {
            val backups = AppHost.launch(Intent(app, screen))
            val list = backups.findViewById<RecyclerView>(R.id.rv_s3_files)
            settle { list.adapter!!.itemCount == 2 }
            searchDate(backups, march5())
            assertEquals(screen.simpleName, listOf("5555555555555.jpg"), shown(list, R.id.tv_backup_file))
        }

        val db = BackupDBManager(app)
        // Restored files carry dates as dd-MM-yyyy strings, so the picked day has to match the
        // zero-padded "05-03" form.
        db.insert(tmp.newFile("march.txt").path, "march.txt", "05-03-2024 10:00 AM", false, "1 B")
        db.insert(tmp.newFile("later.txt").path, "later.txt", "15-11-2024 10:00 AM", false, "1 B")
        val restored = AppHost.launch(Intent(app, BackupReceivedFileActivity::class.java).putExtra("type", "all"))
        searchDate(restored, march5())
        assertEquals(1, restored.findViewById<RecyclerView>(R.id.rv_file).adapter!!.itemCount)
    }

    @Test fun afterAFailedDownloadTheBackupsListFindsABackupAmongSimilarKeys() {
        val zipped = pictures(2_000).single()
        backUp(zipped)
        val key = mine.list()!!.single()
        // The second key begins with the first key's digits, so a key matched only by its start
        // could pick the wrong object.
        put(key.substringBefore(".") + "7.jpg", ByteArray(5)) // a later key that starts with the same digits

        // A key that is absent from the bucket makes the download fail.
        val failed = AppHost.launch(Intent(app, DownloadBackupFileActivity::class.java).putExtra("fileDownload", "9999999999999.zip"))
        settle { (failed as DownloadBackupFileActivity).downloadFailedDialog?.isShowing == true }
        dialog().tap(R.id.btnYes)
        // Yes on the failure dialog opens the bucket list.
        val backups = open(failed, S3FilesActivity::class.java)
        val list = backups.findViewById<RecyclerView>(R.id.rv_s3_files)
        settle { list.adapter!!.itemCount == 2 }
        row(list, 0).findViewById<View>(R.id.fm_download).performClick(); dialog().tap(R.id.btnYes)
        // The download started from row 0 must carry the exact backed-up key, not the similar one.
        assertEquals(key, started(backups, DownloadBackupFileActivity::class.java).getStringExtra("fileDownload"))
    }
}
