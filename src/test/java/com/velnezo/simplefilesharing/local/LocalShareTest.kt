/*
 * Drives the local Wi-Fi Direct sharing screens end to end inside Robolectric, with both phones
 * running in one JVM. LocalMedia answers MediaStore queries under the authority "media", and Radio
 * replaces WifiP2pManager. Each test therefore sets the peers and group info first, then launches
 * a screen and fires the radio broadcasts that make it query them. Transfers run over real
 * loopback sockets on port 8988, because the group owner address is 127.0.0.1. Static state on
 * ConnectionActivity, MyAmplifyApp, LocalMedia and Radio carries between screens within a test and
 * is reset after each one.
 */
package com.velnezo.simplefilesharing.local

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.p2p.*
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.budiyev.android.codescanner.CodeScanner
import com.velnezo.simplefilesharing.AppHost
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.*
import com.velnezo.simplefilesharing.adapter.ViewPager.HistoryAdaptor
import com.velnezo.simplefilesharing.database.HistoryDatabase
import com.velnezo.simplefilesharing.fragment.LocalShare.*
import com.velnezo.simplefilesharing.model.HistoryModel
import com.velnezo.simplefilesharing.model.SendingFilesListModel
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiP2pManager
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/** The phone's MediaStore: image, video and other-file rows over real files (their streams: [LocalShareTest.media]). */
class LocalMedia : ContentProvider() {
    /**
     * One media item. kind is the URI segment it is listed under (images, video or file). size is
     * reported as _size separately from the file's real length, so a test can give two rows equal
     * sizes.
     */
    class Row(val id: Long, val kind: String, val file: File, val size: Long)
    /**
     * Shared by every query; media() adds to it and tearDown clears it.
     */
    companion object { val rows = ArrayList<Row>() }
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * Answers every query with the same eight columns, whatever projection, selection and sort
     * order are passed in.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
        val c = MatrixCursor(arrayOf("_id", "title", "_display_name", "bucket_display_name", "date_added", "_size", "mime_type", "_data"))
        val last = uri.lastPathSegment!!
        rows.filter { if (last.all(Char::isDigit)) "${it.id}" == last else it.kind == uri.pathSegments[1] }
            .forEach { c.addRow(arrayOf(it.id, it.file.nameWithoutExtension, it.file.name, "Test", 0L, it.size, "x/x", it.file.path)) }
        return c
    }
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** The Wi-Fi Direct radio: Robolectric's shadow, plus the peers in range, the group it reports and the connects asked of it. */
@Implements(WifiP2pManager::class)
class Radio : ShadowWifiP2pManager() {
    /**
     * Static so a test can set them before a screen asks; tearDown resets all three.
     */
    companion object { var peers = listOf<WifiP2pDevice>(); var info = WifiP2pInfo(); val connects = ArrayList<String>() }
    /**
     * Discovery succeeds at once. The peer list only reaches a screen through requestPeers, and
     * the tests broadcast WIFI_P2P_PEERS_CHANGED_ACTION before expecting the list.
     */
    @Implementation protected fun discoverPeers(c: WifiP2pManager.Channel?, l: WifiP2pManager.ActionListener?) { l?.onSuccess() }
    /**
     * Answers synchronously with whatever peers holds at call time.
     */
    @Implementation protected fun requestPeers(c: WifiP2pManager.Channel?, l: WifiP2pManager.PeerListListener?) =
        l!!.onPeersAvailable(WifiP2pDeviceList(ArrayList(peers)))
    /**
     * Reports info as it stands. The default WifiP2pInfo has no group formed, which is what
     * tearDown restores.
     */
    @Implementation override fun requestConnectionInfo(c: WifiP2pManager.Channel?, l: WifiP2pManager.ConnectionInfoListener?) =
        l!!.onConnectionInfoAvailable(info)
    /**
     * Records the address asked for and reports success with no link forming, so tests read
     * connects to see which peer was chosen.
     */
    @Implementation override fun connect(c: WifiP2pManager.Channel?, config: WifiP2pConfig?, l: WifiP2pManager.ActionListener?) {
        connects += config!!.deviceAddress; l?.onSuccess()
    }
}

/**
 * Radio replaces the Wi-Fi Direct manager for every test here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Radio::class])
class LocalShareTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Where incoming files are expected to land; the transfer test compares them byte for byte.
     */
    private val received get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "SmartSwitch")
    /**
     * Holds the files behind LocalMedia rows.
     */
    private val camera get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
    private fun ms(n: Long) = Duration.ofMillis(n)

    @Before fun setUp() {
        AppHost.phoneStorage()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, connected())
        Robolectric.setupContentProvider(LocalMedia::class.java, "media")
    }

    /**
     * ConnectionActivity, MyAmplifyApp, LocalMedia and Radio keep static state. Every field a test
     * may touch is put back here so one test's peers, picks or hooks do not reach the next.
     */
    @After fun tearDown() {
        LocalMedia.rows.clear(); Radio.peers = listOf(); Radio.info = WifiP2pInfo(); Radio.connects.clear()
        ConnectionActivity.isReceiver = false; ConnectionActivity.becomeClient = false; ConnectionActivity.host = null
        ConnectionActivity.onSent = null; ConnectionActivity.progrs = null; ConnectionActivity.tSize = 0; ConnectionActivity.tFiles = ""
        MyAmplifyApp.fileNames.clear(); MyAmplifyApp.filesLength.clear(); MyAmplifyApp.mArrayUri.clear(); MyAmplifyApp.sendingItemsList.clear()
        MyAmplifyApp.IS_FROM_SCANNER = false; MyAmplifyApp.DEVICENAME = ""
    }

    private fun connected() = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
    /**
     * Each broadcast carries a connected NetworkInfo in EXTRA_NETWORK_INFO, so a handler that
     * reads the extra sees the link as up.
     */
    private fun radio(action: String) = app.sendBroadcast(Intent(action).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, connected()))
    /**
     * Both phones run in this JVM, so the owner address is loopback: an owning receiver listens
     * locally and a client dials 127.0.0.1.
     */
    private fun group(owner: Boolean) = WifiP2pInfo().apply { groupFormed = true; isGroupOwner = owner; groupOwnerAddress = InetAddress.getByName("127.0.0.1") }
    private fun device(name: String, address: String) = WifiP2pDevice().apply { deviceName = name; deviceAddress = address; status = WifiP2pDevice.AVAILABLE }
    private fun connection(action: String): Activity { // the mode is set first, as the home and picker screens do
        ConnectionActivity.setReceiver(action == LocalShare_MainScreen.RECEIVE_FILE)
        return AppHost.launch(Intent(app, ConnectionActivity::class.java).setAction(action))
    }
    /**
     * Lets 250 ms pass through AppHost.pass before each check, repeating through AppHost.waitFor
     * until done() holds.
     */
    private fun passUntil(done: () -> Boolean) = AppHost.waitFor { AppHost.pass(ms(250)); done() }
    /**
     * Scrolls first so the holder at i gets bound. The !! fails the test if the row is still not
     * laid out after 50 ms.
     */
    private fun row(list: RecyclerView, i: Int): View { list.scrollToPosition(i); AppHost.pass(ms(50)); return list.findViewHolderForAdapterPosition(i)!!.itemView }
    /**
     * Depth-first search: returns the view itself if it matches, else the first match among its
     * children in child order, else null.
     */
    private fun <T : View> View.first(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { g.getChildAt(it).first(type) }.firstOrNull() }

    private fun media(id: Long, kind: String, name: String, bytes: ByteArray, size: Long = bytes.size.toLong()): Uri {
        val file = File(camera.apply { mkdirs() }, name).apply { writeBytes(bytes) }
        LocalMedia.rows += LocalMedia.Row(id, kind, file, size)
        val uri = Uri.parse("content://media/external/${if (kind == "file") "file" else "$kind/media"}/$id")
        // openInputStream on the URI then reads the file in Camera, which the transfer test relies
        // on for byte-identical output.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    /**
     * Reads every history row, columns 1 to 5, into a HistoryModel. use closes the cursor, and the
     * sequence ends at the first failed moveToNext.
     */
    private fun history(): List<HistoryModel> = HistoryDatabase(app).readalldata().use { c ->
        generateSequence { if (c.moveToNext()) HistoryModel(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)) else null }.toList()
    }

    /** The viewer Android was asked for: [file] through the FileProvider, as [type]. */
    private fun assertOpened(type: String, file: File) {
        // nextStartedActivity removes the intent it returns, so successive calls check successive
        // viewers in order.
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to type, view.action to view.type)
        assertEquals(FileProvider.getUriForFile(app, "com.smartswitch.simple.file.share.transfer.fileprovider", file), view.data)
        // Only the read-grant bit is compared, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * Twelve rows are stored, but the adapter holds f12 down to f3: the ten newest, newest first.
     */
    @Test fun homeListsTheLastTenHistoryRowsAndStartsSendAndReceive() {
        for (i in 1..12) HistoryDatabase(app).addHistory(HistoryModel("f$i.jpg", "s", "01-01-2026", "1", "Received"))
        val home = AppHost.launch(Intent(app, LocalShare_MainScreen::class.java))
        val list = home.findViewById<RecyclerView>(R.id.history_recyclerview)
        assertEquals((12 downTo 3).map { "f$it.jpg" }, (list.adapter as HistoryAdaptor).historyList.map { it.name })
        assertEquals("f12.jpg", row(list, 0).findViewById<TextView>(R.id.file_name).text.toString())

        home.findViewById<View>(R.id.btn_send_local).performClick()
        assertEquals(NewSelectFileActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<View>(R.id.btn_recieve_local).performClick()
        val receive = shadowOf(home).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name to LocalShare_MainScreen.RECEIVE_FILE, receive.component!!.className to receive.action)
        // isReceiver is true after the click, matching what connection() sets for tests that
        // launch ConnectionActivity directly.
        assertTrue(ConnectionActivity.isReceiver)
    }

    @Test fun pickerTabsKeepNamesSizesAndUrisInStepWhenUnticking() {
        // two rows a tab; each second row has the size of an earlier, not adjacent, pick
        val picked = listOf(media(1, "images", "a1.jpg", byteArrayOf(1), 1), media(3, "video", "v1.mp4", byteArrayOf(1), 2),
            media(5, "file", "s1.mp3", byteArrayOf(1), 3), media(7, "file", "d1.pdf", byteArrayOf(1), 4))
        media(2, "images", "a2.jpg", byteArrayOf(1), 1); media(4, "video", "v2.mp4", byteArrayOf(1), 2)
        media(6, "file", "s2.mp3", byteArrayOf(1), 3); media(8, "file", "d2.pdf", byteArrayOf(1), 1)
        val picker = AppHost.launch(Intent(app, NewSelectFileActivity::class.java)) as NewSelectFileActivity
        val tabs = listOf(ImagesFragment::class.java, VideosFragment::class.java, Audio2Fragment::class.java, FileFragment::class.java)
            .map { t -> picker.supportFragmentManager.fragments.first { t.isInstance(it) } }
        val lists = tabs.map { it.requireView().first(RecyclerView::class.java)!! }
        // Waits until each of the four lists holds exactly its two rows.
        passUntil { lists.all { it.adapter?.itemCount == 2 } }
        // Clicks row i in all four tabs in the order images, videos, audio, files, so picks land
        // in that order.
        fun tick(i: Int) = lists.forEach { row(it, i).first(CheckBox::class.java)!!.performClick() }

        tick(0)
        // Picks are appended in click order: sizes 1, 2, 3, 4 and the URIs of ids 1, 3, 5, 7.
        assertEquals(listOf(1L, 2L, 3L, 4L), MyAmplifyApp.filesLength)
        assertEquals(picked, MyAmplifyApp.mArrayUri)
        val names = ArrayList(MyAmplifyApp.fileNames)
        // After the first tick the lists hold eight entries, and the untick must remove the four
        // second-row ones. d2.pdf's size 1 equals a1.jpg's, so the lengths come back as [1, 2, 3,
        // 4] only if each row's own entry goes, not the first equal value.
        tick(1); tick(1)
        assertEquals(names, MyAmplifyApp.fileNames)
        assertEquals(listOf(1L, 2L, 3L, 4L), MyAmplifyApp.filesLength)
        assertEquals(picked, MyAmplifyApp.mArrayUri)
        assertEquals("Total: 4", picker.findViewById<TextView>(R.id.item_count).text.toString())
        assertEquals(View.GONE, tabs[0].requireView().findViewById<View>(R.id.cb_layout).visibility) // select-all: buyers only

        picker.findViewById<View>(R.id.send).performClick()
        val send = shadowOf(picker).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name to LocalShare_MainScreen.SEND_FILE, send.component!!.className to send.action)
    }

    /**
     * Native graphics give the QR bitmap real pixels, which the scanner decodes later in this
     * test.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun receiverShowsItsNameAsQrAndSenderConnectsByTappingOrScanning() {
        // The receiver's device name; the sender's peer list later shows it as Pixel-R.
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Pixel-R")
        Radio.peers = listOf(device("Phone-S", "02:00:00:00:00:02"))
        val receiver = connection(LocalShare_MainScreen.RECEIVE_FILE)
        radio(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        val peer = row(receiver.findViewById(R.id.deviceListRv), 0)
        assertEquals("Phone-S", peer.findViewById<TextView>(R.id.device_name).text.toString())
        peer.performClick()
        assertEquals(listOf<String>(), Radio.connects) // a receiver waits to be connected
        assertEquals(View.GONE, receiver.findViewById<View>(R.id.scan_qr_code).visibility)
        receiver.findViewById<View>(R.id.generate_qr_btn).performClick()
        val qr = (receiver.findViewById<ImageView>(R.id.idIVQrcode).drawable as BitmapDrawable).bitmap
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(receiver)

        // Pixel-R is second, so the scan below shows that the sender matches by name rather than
        // by position.
        Radio.peers = listOf(device("Other", "02:00:00:00:00:03"), device("Pixel-R", "02:00:00:00:00:01"))
        val sender = connection(LocalShare_MainScreen.SEND_FILE)
        radio(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        row(sender.findViewById(R.id.deviceListRv), 0).performClick()
        // Tapping row 0 connects to Other at 02:00:00:00:00:03 and marks the sender to act as
        // client.
        assertEquals(listOf("02:00:00:00:00:03"), Radio.connects)
        assertTrue(ConnectionActivity.becomeClient)

        // Cleared so the next assertion proves that the scan sets it again.
        ConnectionActivity.becomeClient = false
        sender.findViewById<View>(R.id.scan_qr_code).performClick()
        assertEquals(View.VISIBLE, sender.findViewById<View>(R.id.scanner_view).visibility)
        // The scanner is private, so reflection reaches it to feed it the receiver's bitmap
        // instead of camera frames.
        val camera = ConnectionActivity::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(sender) as CodeScanner
        assertTrue(camera.decodeImage(qr))
        // Decoding Pixel-R's QR connects to 02:00:00:00:00:01, the peer with that name, appended
        // after the tapped one.
        assertEquals(listOf("02:00:00:00:00:03", "02:00:00:00:00:01"), Radio.connects)
        assertTrue(ConnectionActivity.becomeClient)
    }

    @Test fun filesSentOver8988ArriveByteIdenticalAndBothSidesKeepHistory() {
        // The first file is larger than loopback can hold unread, so the receiver has listed both files before the
        // sender reports one done: in one JVM both phones share the app's static screen hooks.
        val pic = Random(1).nextBytes(24 shl 20); val doc = Random(2).nextBytes(3000)
        // 24 shl 20 is 25165824 bytes, and the fixed seeds make both payloads repeatable. Each
        // payload is served through its LocalMedia URI.
        val picUri = media(1, "images", "pic.jpg", pic); val docUri = media(2, "file", "doc.pdf", doc)

        // Android creates the manifest's providers as the process starts (androidx-startup starts WorkManager there)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // As group owner, the receiver reacts to the connection-changed broadcast by listening and
        // starting its receiving screen; the wait ends once that start is seen.
        Radio.info = group(owner = true)
        val receiver = connection(LocalShare_MainScreen.RECEIVE_FILE)
        radio(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        passUntil { shadowOf(receiver).peekNextStartedActivity() != null }
        // AppHost.next gives the receiving screen, whose strings are used to find the dialogs at
        // the end.
        val screen = AppHost.next(receiver) as FileRecievingScreen
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(receiver)

        // The three lists are index-aligned: each file's name, length and URI sit at the same
        // position.
        MyAmplifyApp.fileNames.addAll(listOf("pic.jpg", "doc.pdf")); MyAmplifyApp.filesLength.addAll(listOf(pic.size.toLong(), 3000L))
        MyAmplifyApp.mArrayUri.addAll(listOf(picUri, docUri)) // what the picker leaves
        // The sender sees Pixel-R and is not the owner, so once connected it dials 127.0.0.1.
        Radio.peers = listOf(device("Pixel-R", "02:00:00:00:00:01")); Radio.info = group(owner = false)
        val sender = connection(LocalShare_MainScreen.SEND_FILE)
        radio(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        row(sender.findViewById(R.id.deviceListRv), 0).performClick()
        radio(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        // the sender opens its progress screen too, so the worker's completion hook is set
        passUntil { shadowOf(sender).peekNextStartedActivity()?.component?.className == FileRecievingScreen::class.java.name }

        val rows = MyAmplifyApp.sendingItemsList
        // Finds a shown dialog by its status text, which tells the sent and received dialogs
        // apart.
        fun dialog(status: Int) = ShadowDialog.getShownDialogs().firstOrNull {
            it.findViewById<TextView>(R.id.tv_status)?.text == screen.getString(status) }
        // both ends done: the receiver's completion, and the worker's (whose dialog lands on the screen holding the hook)
        AppHost.waitFor(60) { rows.size == 2 && rows.all { it.status } && dialog(R.string.file_received) != null && dialog(R.string.file_sent) != null }
        // Received files keep their names in the DCIM SmartSwitch folder.
        assertArrayEquals(pic, File(received, "pic.jpg").readBytes())
        assertArrayEquals(doc, File(received, "doc.pdf").readBytes())
        assertEquals(listOf("pic.jpg", "doc.pdf"), rows.map { it.name })
        assertTrue(dialog(R.string.file_received)!!.findViewById<TextView>(R.id.tv_files_number).text.contains(" 2 "))
        // Each side stores today in dd-MM-yyyy, the file count 2, and either Sent with the source
        // URI or Received with s. Comparing as sets ignores row order.
        val today = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        assertEquals(setOf(HistoryModel("pic.jpg", "$picUri", today, "2", "Sent"), HistoryModel("doc.pdf", "$docUri", today, "2", "Sent"),
            HistoryModel("pic.jpg", "s", today, "2", "Received"), HistoryModel("doc.pdf", "s", today, "2", "Received")), history().toSet())
    }

    @Test fun aSenderThatDropsAtOnceLeavesPort8988FreeForTheNextReceive() {
        // As owner, the receiver listens on 8988.
        Radio.info = group(owner = true)
        connection(LocalShare_MainScreen.RECEIVE_FILE)
        radio(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        // Connecting and closing at once acts as a sender that drops before sending anything.
        passUntil { runCatching { Socket("127.0.0.1", 8988).close() }.isSuccess }
        // Binding 8988 here succeeds only after the receiver has closed its server socket, so a
        // later receive can listen again.
        AppHost.waitFor { runCatching { ServerSocket(8988).close() }.isSuccess }
    }

    @Test fun historyAndReceivingListOpenTheirFilesThroughTheFileProvider() {
        // The Sent row stores the media URI, while the Received row stores only s; opening the
        // Received row is expected to find doc.pdf in the received folder.
        val picUri = media(1, "images", "pic.jpg", Random(3).nextBytes(500))
        val doc = File(received.apply { mkdirs() }, "doc.pdf").apply { writeBytes(Random(4).nextBytes(700)) } // as the receiver wrote it
        HistoryDatabase(app).addHistory(HistoryModel("pic.jpg", "$picUri", "01-01-2026", "1", "Sent"))
        HistoryDatabase(app).addHistory(HistoryModel("doc.pdf", "s", "01-01-2026", "1", "Received"))
        val list = AppHost.launch(Intent(app, LocalShare_MainScreen::class.java)).findViewById<RecyclerView>(R.id.history_recyclerview)
        // The newest row comes first, so row 0 is doc.pdf and row 1 is pic.jpg.
        row(list, 0).findViewById<View>(R.id.parent_view).performClick()
        assertOpened("application/pdf", doc)
        row(list, 1).findViewById<View>(R.id.parent_view).performClick()
        // The Sent row opens the Camera file behind its LocalMedia URI.
        assertOpened("image/*", File(camera, "pic.jpg"))

        // In receiver mode, the receiving list opens the file from the received folder.
        ConnectionActivity.isReceiver = true
        MyAmplifyApp.sendingItemsList.add(SendingFilesListModel("doc.pdf", 700, Uri.parse(""), "", true))
        val screen: Activity = AppHost.launch(Intent(app, FileRecievingScreen::class.java))
        row(screen.findViewById(R.id.items_recyclerview), 0).findViewById<View>(R.id.main).performClick()
        assertOpened("application/pdf", doc)

        // the sender's list opens its originals through MediaStore, and says so when one has no path there
        ConnectionActivity.isReceiver = false
        MyAmplifyApp.sendingItemsList.clear()
        MyAmplifyApp.sendingItemsList.addAll(listOf("notes.doc", "talk.ppt").mapIndexed { i, name ->
            SendingFilesListModel(name, 9, media(2L + i, "file", name, Random(5).nextBytes(9)), "", true) })
        for (uri in listOf("content://media/external/file/99", "content://nowhere/1")) // no row; no provider
            MyAmplifyApp.sendingItemsList.add(SendingFilesListModel("gone.mp4", 1, Uri.parse(uri), "", false))
        val items = AppHost.launch(Intent(app, FileRecievingScreen::class.java)).findViewById<RecyclerView>(R.id.items_recyclerview)
        row(items, 0).findViewById<View>(R.id.main).performClick()
        assertOpened("application/msword", File(camera, "notes.doc"))
        row(items, 1).findViewById<View>(R.id.main).performClick()
        assertOpened("application/vnd.ms-powerpoint", File(camera, "talk.ppt"))
        // Rows 2 and 3 are the two gone.mp4 entries: an unknown id gives an empty cursor, and an
        // unknown authority has no provider. Each shows the toast, and the reset ensures the next
        // check sees only its own toast.
        for (i in 2..3) {
            row(items, i).findViewById<View>(R.id.main).performClick()
            assertEquals("File not exist", ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
        }
    }

    @Test fun aReceiverThatConnectsBeforeTheOwnerListensTriesAgain() {
        Radio.info = group(owner = false)
        connection(LocalShare_MainScreen.RECEIVE_FILE)
        radio(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        AppHost.pass(ms(250)); Thread.sleep(300) // its first try finds no one on 8988
        // accept times out after 5000 ms and fails the test unless the receiver dials again after
        // its first try found no listener.
        ServerSocket(8988).use { owner -> owner.soTimeout = 5000; owner.accept().close() }
    }
}
