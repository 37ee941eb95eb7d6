/*
 * Exercises remote sharing: picking files, uploading them to a bucket kept in a temporary folder,
 * sharing the key as a code, a link or a QR image, and downloading by code or QR. LocalBucket
 * takes its folder from a system property set in setUp, so a test can point it at an unusable path
 * to force a failure; object_ maps a key to its file there. Media serves image rows over files and
 * stores inserted images in the cache folder, which is how a QR picture saved for sharing is read
 * back. The started helpers consume each activity's queue of started intents, so a later wait sees
 * only screens started after the ones already matched.
 */
package com.velnezo.simplefilesharing.share

import android.Manifest
import android.app.*
import android.content.*
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.amplifyframework.storage.s3.LocalBucket
import com.budiyev.android.codescanner.CodeScanner
import com.google.zxing.*
import com.google.zxing.common.HybridBinarizer
import com.velnezo.simplefilesharing.AppHost
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.*
import com.velnezo.simplefilesharing.database.DatabaseHelper
import com.velnezo.simplefilesharing.database.UploadDBManager
import com.velnezo.simplefilesharing.fragment.LocalShare.ImagesFragment
import com.velnezo.simplefilesharing.util.AllFileUtils
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import java.io.*
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.*
import java.util.zip.*
import kotlin.random.Random

/** The device's media store for these tests: image rows over files, and inserted images kept in files. */
class Media : ContentProvider() {
    /**
     * Belongs to one provider instance. The test adds files directly and insert appends to the
     * same list, so a row's id is its index plus one.
     */
    val files = ArrayList<File>()
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_id", "_data", "title", "_display_name", "bucket_display_name", "date_added", "_size", "mime_type")).apply {
            // Only image paths list rows. A uri ending in media lists them all, and one ending in
            // a number lists just that row: .../images/media/2 gives the second file.
            if (uri.path!!.contains("images")) files.forEachIndexed { i, f ->
                if (uri.lastPathSegment == "media" || uri.lastPathSegment == "${i + 1}")
                    // date_added is in seconds, hence lastModified / 1000.
                    addRow(arrayOf(i + 1L, f.path, f.nameWithoutExtension, f.name, "Camera", f.lastModified() / 1000, f.length(), "image/jpeg"))
            }
        }
    override fun insert(uri: Uri, v: ContentValues?): Uri {
        // The file is named by the count before it is added, so the first insert writes media0.jpg
        // and returns id 1, which matches query's index plus one.
        val file = File(context!!.cacheDir, "media${files.size}.jpg").also { files += it }
        val row = ContentUris.withAppendedId(uri, files.size.toLong())
        // Both an output and an input stream are registered for the new row, so whatever the app
        // writes can be read back through the same uri.
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) { file.outputStream() }
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(row) { file.inputStream() }
        return row
    }
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()
    private val downloads get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SmartSwitch")
    private lateinit var bucketDir: String

    @Before fun setUp() {
        bucketDir = tmp.newFolder("bucket").path
        // Every upload and lookup goes to this folder while the property is set.
        System.setProperty(LocalBucket.DIR_PROPERTY, bucketDir)
        NewFlowActivity.setRemoteActivity(true) // as the dashboard's Remote card sets it
    }

    /**
     * Clears the property and the static mode flags, so the next test starts in the default mode.
     */
    @After fun tearDown() {
        System.clearProperty(LocalBucket.DIR_PROPERTY)
        NewFlowActivity.setRemoteActivity(false)
        ConnectionActivity.setReceiver(false)
    }

    /**
     * Runs AppHost.pass for 10 ms between checks of done.
     */
    private fun settle(done: () -> Boolean) = AppHost.waitFor { AppHost.pass(Duration.ofMillis(10)); done() }
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Objects live under public/ in the bucket folder: key 123.zip is stored as
     * bucketDir/public/123.zip.
     */
    private fun object_(key: String) = File(bucketDir, "public/$key")

    /** Waits for [from] to start a screen matching [match], passing over the others it started. */
    private fun started(from: Activity, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        // Each poll takes one started intent off the queue. Intents that do not match are dropped,
        // so a screen passed over here cannot be matched later.
        settle { shadowOf(from).nextStartedActivity?.let { if (match(it)) found = it }; found != null }
        // The !! fails the test if no matching intent was seen.
        return found!!
    }
    private fun started(from: Activity, screen: Class<*>) = started(from) { it.component?.className == screen.name }
    private fun open(from: Activity, screen: Class<*>) = AppHost.launch(started(from, screen))

    /**
     * Decodes a QR code from the bitmap with ZXing: the pixels go through a luminance source and a
     * hybrid binarizer, and decode throws NotFoundException when it finds no code.
     */
    private fun read(b: Bitmap): String {
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px)))).text
    }
    private fun sharedImage(from: Activity): Bitmap {
        // The image comes from the share intent's stream extra and is read back through the
        // resolver, where Media registered its file.
        val uri = started(from) { it.action == Intent.ACTION_SEND }.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        return app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }
    /**
     * Returns each download row as "name size", in table order.
     */
    private fun downloadRows(): List<String> = DatabaseHelper(app).readableDatabase
        .rawQuery("select name, filesize from DOWNLOAD_TABLE_NAME", null)
        .use { c -> generateSequence { if (c.moveToNext()) "${c.getString(0)} ${c.getString(1)}" else null }.toList() }
    /**
     * Uses the app's own size formatter, so expected sizes match the displayed text exactly.
     */
    private fun size(bytes: Int) = AllFileUtils(app).bytesIntoHumanReadable(bytes.toLong())

    @Test fun hubOpensSendReceiveSharedAndHistory() {
        val hub = AppHost.launch(Intent(app, RemoteActivity::class.java))
        hub.tap(R.id.cardViewSend)
        // Send opens the picker in non-backup mode. The default of true makes a missing extra fail
        // the check.
        assertFalse(started(hub, CustomBackupFilePickerActivity::class.java).getBooleanExtra("isBackup", true))
        hub.tap(R.id.cardViewShared); started(hub, ShareUploadedFilesActivity::class.java)
        hub.tap(R.id.cardViewHistory); started(hub, ReceivedFileActivity::class.java)
        // Receive first shows a choice dialog: the QR option opens the scanner, and the code
        // option opens the entry screen.
        hub.tap(R.id.cardViewReceive); dialog().tap(R.id.tv_qrcode); started(hub, QRScannerActivity::class.java)
        hub.tap(R.id.cardViewReceive); dialog().tap(R.id.tv_code); started(hub, EnterCodeActivity::class.java)

        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, Receive shows a dialog asking for the Internet instead of the
        // choice.
        network.setActiveNetworkInfo(null)
        hub.tap(R.id.cardViewReceive)
        val needs = dialog()
        assertEquals("Turn on Internet", needs.findViewById<TextView>(R.id.textView90).text.toString())
        // The network and the location permission are restored before Yes is tapped, and Yes then
        // opens the local receive connection screen.
        network.setActiveNetworkInfo(online)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        needs.tap(R.id.btnYes)
        assertEquals("com.velnezo.simplefilesharing.RECEIVE_FILE", started(hub, ConnectionActivity::class.java).action)
    }

    @Test fun filesSharedAreDownloadedByteIdenticalByCodeAndByQr() {
        val media = Robolectric.setupContentProvider(Media::class.java, "media")
        // Two seeded pictures of different sizes, whose bytes are compared after each download.
        val originals = mapOf("a.jpg" to Random(1).nextBytes(150_000), "b.jpg" to Random(2).nextBytes(3_000))
        val camera = tmp.newFolder("DCIM")
        // The files are added straight to the provider's list, so they become ids 1 and 2.
        originals.forEach { (name, bytes) -> media.files += File(camera, name).apply { writeBytes(bytes) } }

        // pick both pictures on the hub's Send and upload them (zipped)
        val hub = AppHost.launch(Intent(app, RemoteActivity::class.java))
        hub.tap(R.id.cardViewSend)
        val picker = open(hub, CustomBackupFilePickerActivity::class.java) as CustomBackupFilePickerActivity
        val grid = picker.supportFragmentManager.fragments.filterIsInstance<ImagesFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.galleryGridView)
        // Each grid cell is waited for and then tapped, so both pictures are picked.
        for (i in 0..1) {
            settle { grid.findViewHolderForAdapterPosition(i) != null }
            grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.bucket_image).performClick()
        }
        picker.tap(R.id.fm_send)
        val upload = open(picker, UploadFileUsingUtilityActivity::class.java) as UploadFileUsingUtilityActivity
        // Waits until the upload has set a non-empty key.
        settle { upload.key!!.isNotEmpty() }
        val key = upload.key!!
        val code = key.substringBefore(".")
        // Two picks are uploaded as one zip named by 13 digits, such as 1234567890123.zip; the
        // part before the dot is the code.
        assertTrue(key, Regex("\\d{13}\\.zip").matches(key))
        UploadDBManager(app).fetch()!!.use {
            assertEquals(1, it.count)
            assertEquals(key, it.getString(it.getColumnIndex("name")))
            // The recorded size is the size of the uploaded object, formatted the app's way.
            assertEquals(AllFileUtils(app).bytesIntoHumanReadable(object_(key).length()), it.getString(it.getColumnIndex("filesize")))
        }

        // the share dialog: the code and its link, then the QR saved for sharing
        dialog().tap(R.id.tv_code)
        // The code dialog shows the key without its extension.
        assertEquals(code, dialog().findViewById<TextView>(R.id.txt_dia).text.toString())
        dialog().tap(R.id.btnShare)
        // The shared text carries the code as a code= parameter.
        assertTrue(started(upload) { it.action == Intent.ACTION_SEND }.getStringExtra(Intent.EXTRA_TEXT)!!.contains("code=$code"))
        // Share icon, then the QR option, then Yes: the QR image is saved through Media and shared
        // by its uri.
        upload.tap(R.id.iv_share); dialog().tap(R.id.tv_qrcode); dialog().tap(R.id.btnYes)
        val qr = sharedImage(upload)
        // The QR holds the full key, extension included, unlike the code.
        assertEquals(key, read(qr))

        // A download ends by returning to the hub. Both files must then be in the downloads folder
        // unchanged, and the last two download rows must list them with their formatted sizes. The
        // folder is deleted afterwards, so the next way of receiving starts empty.
        fun received(from: Activity) {
            started(from, RemoteActivity::class.java)
            originals.forEach { (name, bytes) -> assertArrayEquals(name, bytes, File(downloads, name).readBytes()) }
            assertEquals(originals.map { (n, b) -> "$n ${size(b.size)}" }, downloadRows().takeLast(2))
            downloads.deleteRecursively()
        }
        // by code, as the share link hands it over
        val enter = AppHost.launch(Intent(app, EnterCodeActivity::class.java).putExtra("code", code))
        enter.tap(R.id.iv_right); dialog().tap(R.id.btnYes)
        // Yes in the confirm dialog opens the download screen, which is launched here from its
        // intent.
        received(open(enter, DownloadFileUsingUtilityActivity::class.java))

        // by QR: the camera sees the shared picture, then a gallery pick of it
        val scanner = AppHost.launch(Intent(app, QRScannerActivity::class.java))
        val scan = QRScannerActivity::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(scanner) as CodeScanner
        // The scanner decodes the saved QR bitmap directly.
        assertTrue(scan.decodeImage(qr))
        dialog().tap(R.id.btnYes)
        received(open(scanner, DownloadFileUsingUtilityActivity::class.java))
        scanner.tap(R.id.iv_pick)
        // The gallery pick returns the last inserted Media row, the saved QR image, as the chosen
        // picture: its id equals the file count.
        shadowOf(scanner).receiveResult(started(scanner) { it.action == Intent.ACTION_PICK }, Activity.RESULT_OK,
            Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media.files.size.toLong())))
        dialog().tap(R.id.btnYes)
        // A gallery pick downloads through a different screen than a camera scan does.
        received(open(scanner, DownloadFileUsingQRCodeActivity::class.java))
        // Three downloads of two files each make six rows.
        assertEquals(6, downloadRows().size)
    }

    @Test fun mySharesListPinSearchRenameShareAgainAndDelete() {
        Robolectric.setupContentProvider(Media::class.java, "media")
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // One day in milliseconds: 86 400 000.
        val day = 24 * 3600 * 1000L
        val yesterday = Date(System.currentTimeMillis() - day)
        val shared = tmp.newFile("notes.txt")
        val db = UploadDBManager(app)
        // Three shares are stored: one from yesterday, one from three days ago and one from today.
        db.insert(shared.path, "1111111111111.txt", fmt.format(yesterday), false, "1 B")
        db.insert(tmp.newFile("old.pdf").path, "2222222222222.pdf", fmt.format(Date(System.currentTimeMillis() - 3 * day)), false, "1 B")
        db.insert(tmp.newFile("c.jpg").path, "3333333333333.jpg", fmt.format(Date()), false, "1 B")

        var shares = AppHost.launch(Intent(app, ShareUploadedFilesActivity::class.java))
        var list = shares.findViewById<RecyclerView>(R.id.rv_share_files)
        fun row(i: Int): View { list.scrollToPosition(i); settle { list.findViewHolderForAdapterPosition(i) != null }; return list.findViewHolderForAdapterPosition(i)!!.itemView }
        fun shown(): List<String> { AppHost.pass(Duration.ofMillis(50)); return (0 until list.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tv_file).text.toString() } }
        // old.pdf is not listed, and today's share comes first.
        assertEquals(listOf("3333333333333.jpg", "1111111111111.txt"), shown())
        // Pinning the second row moves it to the top.
        row(1).findViewById<CheckBox>(R.id.cb_pinned).performClick()
        assertEquals(listOf("1111111111111.txt", "3333333333333.jpg"), shown())

        shares.findViewById<EditText>(R.id.edt_search).setText("3333")
        // The search matches on the name.
        assertEquals(listOf("3333333333333.jpg"), shown())
        shares.tap(R.id.cl_filter); dialog().tap(R.id.tv_day)
        val date = dialog() as DatePickerDialog
        // The date filter is set to yesterday, which leaves only the share made yesterday.
        Calendar.getInstance().apply { time = yesterday }.let { date.updateDate(it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH]) }
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("1111111111111.txt"), shown())
        // Cancelling clears both the search and the date filter.
        shares.tap(R.id.iv_cancel)
        assertEquals(2, shown().size)

        // Opens row 0's popup menu and calls its click listener directly with the chosen item.
        fun menu(item: Int) {
            row(0).findViewById<View>(R.id.fm_more).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        }
        // The file is renamed twice. Only the last name shows, and the original extension is kept.
        for (alias in listOf("holiday", "trip")) {
            menu(R.id.rename)
            dialog().findViewById<EditText>(R.id.edt_file_name).setText(alias)
            dialog().tap(R.id.btnYes)
        }
        assertEquals("trip.txt", shown()[0])
        shares = AppHost.launch(Intent(app, ShareUploadedFilesActivity::class.java)) // back on a later visit
        list = shares.findViewById(R.id.rv_share_files)
        // The rename is still there after a fresh launch.
        assertEquals("trip.txt", shown()[0])
        menu(R.id.share); dialog().tap(R.id.tv_code)
        // Sharing still uses the stored key, not the new name.
        assertTrue(started(shares) { it.action == Intent.ACTION_SEND }.getStringExtra(Intent.EXTRA_TEXT)!!.contains("code=1111111111111"))
        menu(R.id.share); dialog().tap(R.id.tv_qrcode)
        assertEquals("1111111111111.txt", read(sharedImage(shares)))
        menu(R.id.delete); dialog().tap(R.id.btnYes)
        // Deleting removes the shared file itself, not only its row.
        assertFalse(shared.exists())
        assertEquals(listOf("3333333333333.jpg"), shown())
        assertEquals(1, UploadDBManager(app).fetch()!!.use { it.count })

        // a share of several files: its file, the temporary zip, is gone once uploaded
        db.insert(File(downloads, "SmartSwitchBackup/zipped_file.zip").path, "4444444444444.zip", fmt.format(yesterday), false, "1 B")
        shares = AppHost.launch(Intent(app, ShareUploadedFilesActivity::class.java))
        list = shares.findViewById(R.id.rv_share_files)
        // The zip share, dated yesterday, is listed above today's jpg.
        assertEquals(listOf("4444444444444.zip", "3333333333333.jpg"), shown())
        // Deleting a share whose zip file does not exist still removes its row.
        menu(R.id.delete); dialog().tap(R.id.btnYes)
        assertEquals(listOf("3333333333333.jpg"), shown())
        assertEquals(1, UploadDBManager(app).fetch()!!.use { it.count })
    }

    @Test fun uploadRecordsTheZipSizeAndRemovesTheZipAndCancelStopsTheTransfer() {
        // a zip as the file picker writes it, in the device's Downloads folder
        val zip = File(File(downloads, "SmartSwitchBackup").apply { mkdirs() }, "zipped_file.zip")
        // One entry of 5 000 random bytes, so the zip hardly compresses it.
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("n.txt")); it.write(Random(3).nextBytes(5000)) }
        // The size is taken before the upload, because the zip is deleted once it is uploaded.
        val zipSize = size(zip.length().toInt())
        val up = AppHost.launch(Intent(app, UploadFileUsingUtilityActivity::class.java)
            .putExtra("zipFileName", zip.path).putExtra("fileExtension", "zip").putExtra("isSingleFile", false)) as UploadFileUsingUtilityActivity
        settle { up.key!!.isNotEmpty() }
        // The temporary zip is gone after the upload.
        assertFalse(zip.exists())
        UploadDBManager(app).fetch()!!.use { assertEquals(zipSize, it.getString(it.getColumnIndex("filesize"))) }

        // large enough that each percent of progress spans several chunks, so the upload waits on the
        // screen between reports and is still under way when cancelled
        val big = File(tmp.root, "big.bin").apply { RandomAccessFile(this, "rw").use { it.setLength(100_000_000) } }
        val up2 = AppHost.launch(Intent(app, UploadFileUsingUtilityActivity::class.java)
            .putExtra("singleFile", big.path).putExtra("isSingleFile", true))
        // A notification shows that the upload has started.
        settle { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        // Tapping the progress bar offers to cancel; Yes cancels the upload and goes back to the
        // hub.
        up2.tap(R.id.progressbar); dialog().tap(R.id.btnYes)
        started(up2, RemoteActivity::class.java)
        // Only the first upload's object is in the bucket, so the cancelled upload left nothing
        // behind and recorded no row.
        assertEquals(listOf(up.key), File(bucketDir, "public").list()!!.toList())
        assertEquals(1, UploadDBManager(app).fetch()!!.use { it.count })

        // a failed upload stops its progress and lets the user go back
        System.setProperty(LocalBucket.DIR_PROPERTY, bucketDir + "\u0000") // a folder that cannot be written
        val up3 = AppHost.launch(Intent(app, UploadFileUsingUtilityActivity::class.java)
            .putExtra("singleFile", File(tmp.root, "c.txt").apply { writeText("c") }.path).putExtra("isSingleFile", true))
        // The failure hides the progress bar and enables the back button.
        settle { up3.findViewById<View>(R.id.progressbar).visibility == View.GONE }
        assertTrue(up3.findViewById<View>(R.id.fm_back).isEnabled)
    }

    @Test fun codeLookupExpiresRecoversFromListErrorsAndAFailedUnzipSaysSo() {
        object_("4444444444444.txt").apply { parentFile!!.mkdirs(); writeText("hello") }
        // A share link copied to the clipboard fills the code field when the screen opens.
        app.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("link", "https://files.example/app.html?code=4444444444444"))
        val enter = AppHost.launch(Intent(app, EnterCodeActivity::class.java)) as EnterCodeActivity
        val edit = enter.findViewById<EditText>(R.id.edt_enter_code)
        assertEquals("4444444444444", edit.text.toString())
        fun lookUp(code: String) { edit.setText(code); enter.tap(R.id.iv_right); dialog().tap(R.id.btnYes) }

        lookUp("4444444444444")
        // A code that is found opens the download screen with the full key, extension added.
        assertEquals("4444444444444.txt", started(enter, DownloadFileUsingUtilityActivity::class.java).getStringExtra("fileDownload"))
        // An unknown code shows Code expired after the progress dialog, and no screen is started.
        lookUp("5555555555555")
        settle { dialog().findViewById<TextView>(R.id.txt_name)?.text.toString() == "Code expired." } // the progress dialog first
        assertNull(shadowOf(enter).nextStartedActivity)

        System.setProperty(LocalBucket.DIR_PROPERTY, bucketDir + "\u0000") // a folder that cannot be read
        lookUp("4444444444444")
        // A failing lookup only has to close the progress dialog; the screen stays usable for the
        // next lookup.
        settle { !enter.pdialog.isShowing }
        System.setProperty(LocalBucket.DIR_PROPERTY, bucketDir)

        // a file with no dot in its name is shared, found by its code and downloaded
        val plain = File(tmp.root, "NOTES").apply { writeText("no extension") }
        val up = AppHost.launch(Intent(app, UploadFileUsingUtilityActivity::class.java)
            .putExtra("singleFile", plain.path).putExtra("isSingleFile", true)) as UploadFileUsingUtilityActivity
        // Also waits for the share dialog to appear, so that dialog() inside lookUp returns the
        // lookup's own confirm dialog and not this one.
        settle { up.key!!.isNotEmpty() && dialog().findViewById<View>(R.id.tv_code) != null } // then its share dialog
        // substringBefore returns the whole key when it has no dot, so the lookup works either
        // way.
        lookUp(up.key!!.substringBefore("."))
        started(open(enter, DownloadFileUsingUtilityActivity::class.java), RemoteActivity::class.java)
        // The file is downloaded under the key itself.
        assertEquals("no extension", File(downloads, up.key!!).readText())

        // a broken zip: the screen must not report success
        val whole = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("x.bin")); it.write(Random(4).nextBytes(100_000)) }
        }.toByteArray()
        // Only the first half of a valid zip is stored, so the central directory at its end is
        // missing and unzipping fails.
        object_("6666666666666.zip").writeBytes(whole.copyOf(whole.size / 2))
        // Starts the download screen directly, with the key as both the file and the key, skipping
        // the lookup.
        AppHost.launch(Intent(app, DownloadFileUsingUtilityActivity::class.java)
            .putExtra("fileDownload", "6666666666666.zip").putExtra("fileKey", "6666666666666.zip").putExtra("isExits", true))
        settle { ShadowToast.getLatestToast() != null }
        // Any toast other than the success message passes.
        assertNotEquals(app.getString(R.string.file_receive_success), ShadowToast.getTextOfLatestToast())
    }
}
