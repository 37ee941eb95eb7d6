/*
 * Runs a Wi-Fi Direct pairing screen that finds nearby peers, connects to one picked from a list
 * or named by a scanned QR code, and then starts either sending or receiving files. onCreate reads
 * the intent action into the shared isReceiver flag, sets up the P2P manager and channel, and
 * starts discovery. The WiFiDirectBroadcastReceiver registered in onResume reports results back
 * through onPeersAvailable and onConnectionInfoAvailable. A handshake on port 8988 can tell the
 * group owner the member's IP. connectionEstablishedforSending then waits 4.5 seconds and either
 * receives files over a server socket or enqueues SendingFileWorkManger, with the companion fields
 * and MyAmplifyApp's static lists carrying state between screens.
 */
package com.velnezo.simplefilesharing.activity

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.net.wifi.WifiManager
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.ActionListener
import android.net.wifi.p2p.WifiP2pManager.Channel
import android.net.wifi.p2p.WifiP2pManager.ConnectionInfoListener
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest

import carbon.widget.LinearLayout

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.ViewPager.DeviceAdapter
import com.velnezo.simplefilesharing.broadcast.WiFiDirectBroadcastReceiver
import com.velnezo.simplefilesharing.database.HistoryDatabase
import com.velnezo.simplefilesharing.listener.DeviceActionListener
import com.velnezo.simplefilesharing.listener.Progress
import com.velnezo.simplefilesharing.listener.SentData
import com.velnezo.simplefilesharing.model.DeviceModel
import com.velnezo.simplefilesharing.model.HistoryModel
import com.velnezo.simplefilesharing.service.SendingFileWorkManger
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.Progressbar

import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the peer-list, connection-info and channel callbacks itself, so the same instance is
 * handed to WifiP2pManager, WiFiDirectBroadcastReceiver and DeviceAdapter as their listener.
 */
class ConnectionActivity : LocalizationActivity(), WifiP2pManager.PeerListListener,
    ConnectionInfoListener, DeviceActionListener, WifiP2pManager.ChannelListener, SentData {

    /**
     * Holds the device last passed to updateThisDevice or showDetails. cancelDisconnect and close
     * choose their action from its status.
     */
    private var device: WifiP2pDevice? = null

    lateinit var qrEncoder: QRGEncoder
    lateinit var bitmap: Bitmap

    /**
     * Taken from the WifiManager connection info in onCreate, and shown both in textView7 and in
     * the info dialog.
     */
    var ssid = ""
    /**
     * Progress dialog shown at the start of onCreate. It stays up until onPeersAvailable gets at
     * least one peer, or until the user closes it.
     */
    lateinit var dialog: Dialog

    /**
     * A new Progressbar is made for each connection, by role. The delayed step in
     * connectionEstablishedforSending dismisses it 4500 ms later.
     */
    private var progressbarDialogReceiver: Progressbar? = null
    private var progressbarDialogSender: Progressbar? = null


    /**
     * Rows rebuilt by setupRecyclerView from peers, in the same order. The QR decode callback
     * relies on that order when it uses these indices on peers.
     */
    val data: ArrayList<DeviceModel> = ArrayList()


    /**
     * Static state that outlives one activity instance and is read by other screens and the
     * sending worker. onSent and progrs are assigned elsewhere and get the per-file callbacks from
     * receivingFiles.
     */
    companion object {
        const val LIST_DATA_KEY = "LIST_DATA_KEY"
        const val TAG = "SimpleFileSharing"
        var onSent: SentData? = null
        var progrs: Progress? = null
        // Address the sending side targets. sendingFiles sets it to clientIP when this device owns
        // the group, and to the owner's address otherwise.
        var host: String? = null
        var deviceName = ""
        var avatar = ""
        // @JvmField with explicit isReceiver() and setReceiver() gives Java callers a static field
        // and accessor methods.
        @JvmField var isReceiver = false
        fun isReceiver() = isReceiver
        fun setReceiver(value: Boolean) { isReceiver = value }
        // Set to true before a QR-triggered connect, which marks this device as the sender.
        // onConnectionInfoAvailable and connectionEstablishedforSending branch on it, and it is
        // reset once sending starts.
        var becomeClient = false
        // Index of the file receivingFiles is currently writing.
        var name = 0
        // The group member's IP as seen by the owner. It is filled by
        // getServerIpFromGroupMemberServer and used as host when the owner sends.
        var clientIP: String? = null
        var tSize: Long = 0
        // Number of files the sender announced, as a string. It goes into each history row and
        // into the transfer-complete callback.
        var tFiles = ""

        // Maps WifiP2pDevice status codes to the labels shown in the device list. Any code outside
        // the five listed yields "Unknown".
        private fun getDeviceStatus(deviceStatus: Int): String {
            Log.d(TAG, "Peer status :$deviceStatus")
            return when (deviceStatus) {
                WifiP2pDevice.AVAILABLE -> "Available"
                WifiP2pDevice.INVITED -> "Invited"
                WifiP2pDevice.CONNECTED -> "Connected"
                WifiP2pDevice.FAILED -> "Failed"
                WifiP2pDevice.UNAVAILABLE -> "Unavailable"
                else -> "Unknown"
            }
        }
    }


    /**
     * Created in onCreate. onResume starts its preview and onPause releases the camera, so
     * onCreate must run first for this lateinit to be set.
     */
    private lateinit var codeScanner: CodeScanner


    private var isWifiP2pEnabled = false
    /**
     * Limits the channel re-initialisation in onChannelDisconnected to one attempt per activity
     * instance.
     */
    private var retryChannel = false

    /**
     * Latest peer list. onPeersAvailable replaces its contents wholesale each time it runs.
     */
    private val peers = ArrayList<WifiP2pDevice>()

    private var manager: WifiP2pManager? = null
    private var channel: Channel? = null
    private var receiver: BroadcastReceiver? = null
    /**
     * Holds the four Wi-Fi P2P actions added in onCreate. onResume registers the broadcast
     * receiver with it.
     */
    private var intentFilter = IntentFilter()
    /**
     * Last connection info. The handshake and sendingFiles read groupOwnerAddress and isGroupOwner
     * from it.
     */
    private var info: WifiP2pInfo? = null
    fun setIsWifiP2pEnabled(isWifiP2pEnabled: Boolean) {
        this.isWifiP2pEnabled = isWifiP2pEnabled
    }

    /**
     * Order matters: the waiting dialog first, then the role from the intent, then the
     * role-specific UI, then P2P setup and discovery, and last the QR scanner that onResume will
     * start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connection)

        // An IllegalArgumentException from the dialog is swallowed, so the rest of setup still
        // runs.
        try {
            dialog = Dialog(this)
            dialog.setContentView(R.layout.app_progress_dialog)
            dialog.setCancelable(false)
            dialog.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))
            val ivClose = dialog.findViewById<ImageView>(R.id.ivClose)
            // Closing the dialog also leaves the screen through onBackPressed, which removes any
            // P2P group.
            ivClose.setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                onBackPressed()
            }
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: IllegalArgumentException) {
        }
        // Must run before the role branch, because isReceiver is static and may still hold the
        // previous screen's value. Other intent actions leave it unchanged.
        receiveDataFromIntent()
        if (!isReceiver) {
            findViewById<LinearLayout>(R.id.generate_qr_btn).visibility = View.GONE
            findViewById<LinearLayout>(R.id.scan_qr_code).visibility = View.VISIBLE
            findViewById<TextView>(R.id.choose_client).text =
                getString(R.string.choose_receiver_client)
        } else {
            findViewById<TextView>(R.id.choose_client).text =
                getString(R.string.online_connections)
            findViewById<LinearLayout>(R.id.generate_qr_btn).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.scan_qr_code).visibility = View.GONE
            // On the receiving device the shared selection lists are emptied. Files picked earlier
            // are then not treated as pending here.
            if (MyAmplifyApp.mArrayUri != null) {
                MyAmplifyApp.mArrayUri!!.clear()
            }
            if (MyAmplifyApp.fileNames != null) {
                MyAmplifyApp.fileNames!!.clear()
            }
            if (MyAmplifyApp.filesLength != null) {
                MyAmplifyApp.filesLength!!.clear()
            }
            if (MyAmplifyApp.sendingItemsList != null) {
                MyAmplifyApp.sendingItemsList!!.clear()
            }
        }

        findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        ssid = wifiInfo.ssid


        findViewById<TextView>(R.id.textView7).text =
            resources.getString(R.string.wifi_name) + " " + ssid

        findViewById<TextView>(R.id.textView7).text =
            resources.getString(R.string.wifi_name) + " " + ssid

        receiveDataFromIntent()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.info).setOnClickListener {
            info()
        }
        try {
            intentFilter = IntentFilter()
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        } catch (e: java.lang.RuntimeException) {
        }
        manager = getSystemService(WIFI_P2P_SERVICE) as WifiP2pManager

        // The channel is created with a null ChannelListener. Only the channel re-created in
        // onChannelDisconnected passes this activity.
        channel = manager!!.initialize(this@ConnectionActivity, mainLooper, null)
        // initP2p only logs the first reason Wi-Fi Direct is unusable. Discovery is started
        // whatever it returns.
        initP2p()
        onInitiateDiscovery()

        val scannerView = findViewById<CodeScannerView>(R.id.scanner_view)
        codeScanner = CodeScanner(this@ConnectionActivity, scannerView)

        codeScanner.apply {
            camera = CodeScanner.CAMERA_BACK
            formats = CodeScanner.ALL_FORMATS
            autoFocusMode = AutoFocusMode.SAFE
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            isFlashEnabled = false
            // The decode callback runs off the main thread, so its UI work goes through
            // runOnUiThread. The scanned text is compared with peer device names, the same string
            // the other device encodes in its QR code.
            decodeCallback = DecodeCallback {
                runOnUiThread {
                    try {
                        Toast.makeText(
                            this@ConnectionActivity,
                            "Device Scan result: Successful.",
                            Toast.LENGTH_LONG
                        ).show()
                        Log.d("scanned_device", "" + it.text)

                        // The scan result is also stored in MyAmplifyApp for code outside this
                        // class.
                        MyAmplifyApp.IS_FROM_SCANNER = true
                        MyAmplifyApp.DEVICENAME = it.text.toString()

                        // The loop bound is the size of data, while entries are read from peers.
                        // Both are filled from the same list in onPeersAvailable. Any
                        // IndexOutOfBoundsException ends the search silently.
                        for(i in 0 until data.size) {
                            if (peers[i].deviceName == MyAmplifyApp.DEVICENAME){
                                val config = WifiP2pConfig()
                                config.deviceAddress = peers[i].deviceAddress
                                config.wps.setup = WpsInfo.PBC
                                becomeClient = true
                                // Connects with push-button WPS. connect is called for every peer
                                // whose name matches, so two peers with the same name lead to two
                                // requests.
                                connect(config, peers[i].deviceName)
                            }
                        }

                    }
                    catch (_: IndexOutOfBoundsException) {

                    }

                }


            }
            codeScanner.errorCallback = ErrorCallback {
                runOnUiThread {
                    Toast.makeText(
                        this@ConnectionActivity, "Something went wrong: ${it.message}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // In SINGLE scan mode the preview stops after one decode. Tapping the view restarts it so
        // another code can be scanned.
        scannerView.setOnClickListener {
            codeScanner.startPreview()
        }

        // Hides the scanner and brings back the other view. The scan_qr_code click below does the
        // reverse.
        findViewById<ImageButton>(R.id.btn_cross).setOnClickListener {
            findViewById<ImageButton>(R.id.btn_cross).visibility = View.GONE
            findViewById<CodeScannerView>(R.id.scanner_view).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.other_view).visibility = View.VISIBLE
        }

        // Encodes the Settings.Global device name as the QR text. The QR side is three quarters of
        // the shorter screen side, so a 1080 by 2340 screen gives 1080 * 3 / 4 = 810 pixels.
        findViewById<LinearLayout>(R.id.generate_qr_btn).setOnClickListener {
            try {
                val deviceName = Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)

                val manager =
                    this@ConnectionActivity.getSystemService(WINDOW_SERVICE) as WindowManager
                val display = manager.defaultDisplay
                val point = Point()
                display.getSize(point)
                val width = point.x
                val height = point.y
                var dimen = if (width < height) width else height
                dimen = dimen * 3 / 4

                // setting this dimensions inside our qr code
                // encoder to generate our qr code.
                qrEncoder =
                    QRGEncoder(deviceName.toString(), null, QRGContents.Type.TEXT, dimen)
                try {
                    // getting our qrcode in the form of bitmap.
                    bitmap = qrEncoder.getBitmap()
                    // the bitmap is set inside our image
                    // view using .setimagebitmap method.
                    findViewById<ImageView>(R.id.idIVQrcode).setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (_: SecurityException) {

            } catch (_: NullPointerException) {

            }

        }

        findViewById<LinearLayout>(R.id.scan_qr_code).setOnClickListener {
            findViewById<ImageButton>(R.id.btn_cross).visibility = View.VISIBLE
            findViewById<CodeScannerView>(R.id.scanner_view).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.other_view).visibility = View.GONE
        }
    }

    /**
     * Builds the info dialog each time it is called. The prefix text differs by role and the
     * current ssid is appended. The back key can cancel it, but touches outside cannot.
     */
    private fun info() {
        val infoDialog = Dialog(this)
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        infoDialog.setContentView(R.layout.layout_info)

        val window = infoDialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        infoDialog.setCancelable(true)
        infoDialog.setCanceledOnTouchOutside(false)

        val okayButton = infoDialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        val wifiTxt = infoDialog.findViewById<TextView>(R.id.txt_wifi)
        if (isReceiver) {
            wifiTxt.text = getString(R.string.wifi_text) + " " + ssid
        } else {
            wifiTxt.text = getString(R.string.wifi_text_receiver) + " " + ssid
        }
        okayButton.setOnClickListener {
            runOnUiThread {
                infoDialog.dismiss()
            }
        }
        // Skips showing when the activity is finishing, because showing a dialog for a finishing
        // window can fail.
        if (!isFinishing) {
            runOnUiThread {
                infoDialog.show()

            }
        }
    }


    /**
     * Checks in order: the system feature, then WifiManager.isP2pSupported, then the manager, then
     * the channel. It logs the first check that fails and returns true only when all four pass.
     */
    private fun initP2p(): Boolean {
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) Log.e(
            TAG,
            "Wi-Fi Direct is not supported by this device."
        )
        else {
            val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            if (!wifiManager.isP2pSupported) Log.e(
                TAG,
                "Wi-Fi Direct is not supported by the hardware or Wi-Fi is off."
            ) else {
                if (manager == null) Log.e(TAG, "Cannot get Wi-Fi Direct system service.")
                else {
                    if (channel == null) Log.e(
                        TAG,
                        "Cannot initialize Wi-Fi Direct."
                    ) else return true
                }
            }
        }
        return false
    }

    private fun onInitiateDiscovery() {
        discoverPeers()
    }


    /**
     * Handles the app-local broadcast registered in onResume. An int extra "result" equal to
     * 0xffffffff.toInt(), which is -1, triggers disconnect. A missing extra reads as 0 and does
     * nothing.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null && extras.getInt("result") == 0xffffffff.toInt()) disconnect()

        }
    }


    /**
     * A fresh WiFiDirectBroadcastReceiver is built on every resume, and only when a channel
     * exists. Any RuntimeException from registration or from the camera preview is swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            receiver = channel?.let { WiFiDirectBroadcastReceiver(manager, it, this) }

            // RECEIVER_EXPORTED exists from API 33, so the flagged registerReceiver overload is
            // used only there. Older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, intentFilter)
                registerReceiver(
                    localReceiver,
                    IntentFilter("org.example.fileshare.client.android"),
                    RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(receiver, intentFilter)
                registerReceiver(localReceiver, IntentFilter("org.example.fileshare.client.android"))
            }
            codeScanner.startPreview()
        } catch (e: java.lang.RuntimeException) {
        }
    }

    /**
     * Mirrors onResume: both receivers are unregistered and the camera is released while the
     * screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(receiver)
        unregisterReceiver(localReceiver)
        codeScanner.releaseResources()
    }


    /**
     * Needs ACCESS_FINE_LOCATION, and returns with a toast when it is missing. onSuccess only
     * means the scan began. The peers arrive later through the peers-changed broadcast. If the
     * scan fails to start, any existing group is removed.
     */
    private fun discoverPeers() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(this, "Location Permission Not Granted", Toast.LENGTH_SHORT).show()
            return
        }
        manager!!.discoverPeers(channel, object : ActionListener {
            override fun onSuccess() {
            }

            override fun onFailure(reason: Int) {
                Toast.makeText(
                    applicationContext,
                    "Peer Discovery Failed $reason",
                    Toast.LENGTH_LONG
                ).show()
                disconnect()
            }
        })
    }

    /**
     * Public entry point for clearing peers. onChannelDisconnected calls it before
     * re-initialising.
     */
    fun resetData() {
        clearPeers()
    }

    private fun clearPeers() {
        peers.clear()
    }


    private fun receiveDataFromIntent() {
        val action = intent.action
        when (action) {
            "com.velnezo.simplefilesharing.SEND_FILE" -> {
                isReceiver = false

            }
            "com.velnezo.simplefilesharing.RECEIVE_FILE" -> {
                isReceiver = true

            }
        }
    }

    /**
     * Leaving the screen always tries to remove the P2P group as well.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        disconnect()
        finish()
    }

    /**
     * Removes the group whenever the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disconnect()
    }

    /**
     * Recreates the rows, the layout manager and a new DeviceAdapter on each call. The adapter
     * gets this activity as context and as DeviceActionListener, plus the current role.
     */
    private fun setupRecyclerView(peers: List<WifiP2pDevice>) {
        data.clear()
        val deviceListRv = findViewById<RecyclerView>(R.id.deviceListRv)
        deviceListRv.layoutManager = LinearLayoutManager(this)


        for (peer in peers) {
            data.add(
                DeviceModel(
                    R.drawable.ic_launcher,
                    peer.deviceName.toString(),
                    getDeviceStatus(peer.status),
                    peer.deviceAddress
                )
            )


        }

        deviceListRv.adapter = DeviceAdapter(data, this, this, isReceiver)


    }

    /**
     * The sender view is revealed for senders even when the list is empty. The list is always
     * redrawn, but the waiting dialog is dismissed only once at least one peer is present.
     */
    override fun onPeersAvailable(
        peerList: WifiP2pDeviceList?
    ) {
        if (!isReceiver) {
            findViewById<ConstraintLayout>(R.id.sender_bg).visibility = View.VISIBLE
        }
        peers.clear()
        peers.addAll(peerList!!.deviceList)
        setupRecyclerView(peers)
        if (peers.size == 0) {
            return
        }

        try {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (_: IllegalArgumentException) {

        }


    }

    /**
     * Stores the device passed in. showDetails writes the same field, so whichever runs last
     * decides what cancelDisconnect and close see.
     */
    fun updateThisDevice(device: WifiP2pDevice) {
        this.device = device
    }

    /**
     * Decides which side learns the other's address. A receiver that is a group member connects to
     * the owner so the owner can record its IP. A sender that owns the group listens for that
     * connection. In the other two cases the sender already knows the owner's address and the flow
     * goes straight on.
     */
    override fun onConnectionInfoAvailable(info: WifiP2pInfo?) {
        this.info = info
        if (info!!.groupFormed) {
            val isGroupOwner = info.isGroupOwner

        }

        // A new single-thread executor per call keeps the socket work off the main thread.
        val handler = Executors.newSingleThreadExecutor()
        handler.execute {

            if (!becomeClient && !info.isGroupOwner) {
                sendServerIPToGroupOwnerClient()
            } else if (becomeClient && info.isGroupOwner) {
                getServerIpFromGroupMemberServer()
            } else {
                connectionEstablishedforSending()
            }
        }
    }

    /**
     * Shows a role-specific "preparing" dialog on the main thread, then after 4500 ms dismisses it
     * and starts the transfer. Nothing starts if the group is not formed by then.
     */
    private fun connectionEstablishedforSending() {

        Handler(Looper.getMainLooper()).post {
            try {
                runOnUiThread {
                    if (isReceiver) {
                        progressbarDialogReceiver = Progressbar(
                            this@ConnectionActivity,
                            getString(R.string.preparing_to_receive_files)
                        )
                        if (!progressbarDialogReceiver!!.dialog.isShowing) {
                            progressbarDialogReceiver!!.alertDialogShow()
                        }

                    } else {
                        progressbarDialogSender =
                            Progressbar(
                                this@ConnectionActivity,
                                getString(R.string.preparing_to_send_files)
                            )
                        if (!progressbarDialogSender!!.dialog.isShowing) {
                            progressbarDialogSender!!.alertDialogShow()
                        }
                    }
                }

            } catch (_: java.lang.Exception) {

            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                runOnUiThread {
                    if (isReceiver) {
                        progressbarDialogReceiver!!.dialog.dismiss()
                    } else {
                        if (!isReceiver) {
                            progressbarDialogSender!!.dialog.dismiss()

                        }
                    }
                }
            } catch (_: java.lang.Exception) {

            }
            // Reads the most recent info at the moment the delay ends. A non-sender opens the
            // receiving screen and listens, while a sender opens it and enqueues the upload.
            if (info!!.groupFormed && !becomeClient) {
                val intent = Intent(this@ConnectionActivity, FileRecievingScreen::class.java)
                startActivity(intent)
                receivingFiles()
            } else if (info!!.groupFormed && becomeClient) {
                // Reset before sending, so the next connection defaults to the receiving role.
                becomeClient = false
                startActivity(Intent(this@ConnectionActivity, FileRecievingScreen::class.java))
                GlobalScope.launch {
                    sendingFiles()
                }
            }
        }, 4500)
    }


    /**
     * A member cannot learn the owner's view of its address, so it opens a TCP connection to the
     * owner on port 8988. The owner then reads the member's IP from the accepted socket. An owner
     * that is not listening yet is tried again a second later, until the screen is destroyed.
     */
    private fun sendServerIPToGroupOwnerClient() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val socket = Socket()
                try {
                    // Binding to null picks an ephemeral local port. The connect timeout is 5000
                    // ms.
                    socket.bind(null)
                    socket.reuseAddress = true
                    socket.connect(
                        InetSocketAddress(
                            info!!.groupOwnerAddress.hostAddress,
                            8988
                        ), 5000
                    )
                    val outputStream = socket.getOutputStream()
                    val out = DataOutputStream(outputStream)
                    // The owner never reads this string; it only takes the source address of the
                    // accepted socket.
                    out.writeUTF("message")
                    out.flush()
                    // After a successful handshake the member continues on the same path as every
                    // other case.
                    connectionEstablishedforSending()

                } catch (e: IOException) {
                    e.printStackTrace()
                    socket.close()
                    // Retries by launching a new coroutine in lifecycleScope after one second.
                    // Destroying the screen cancels the delay and stops the loop.
                    delay(1000)
                    sendServerIPToGroupOwnerClient()
                }
            } catch (_: NullPointerException) {

            }
        }
    }

    /**
     * Accepts one connection on port 8988, records its source IP as clientIP, then closes the
     * stream, which also closes the accepted socket, and closes the server socket. An IOException
     * such as the port being busy is only logged, and the flow stops there.
     */
    private fun getServerIpFromGroupMemberServer() {

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val serverSocket = ServerSocket(8988)
                Log.d("Socket of owner", "Server: Socket opened")
                serverSocket.reuseAddress = true
                val client = serverSocket.accept()
                Log.d("Socket of owner", "Server: connection done")
                val inputStream = client.getInputStream()
                clientIP = client.inetAddress.hostAddress

                inputStream.close()
                serverSocket.close()
                connectionEstablishedforSending()

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Returns with a toast only when all three shared selection lists are empty. It may run on a
     * background coroutine, so the toast is posted to the main looper. The host is set before the
     * worker is enqueued, and the work request carries no input data.
     */
    fun sendingFiles() {
        if (MyAmplifyApp.fileNames!!.isEmpty()  && MyAmplifyApp.filesLength!!.isEmpty() && MyAmplifyApp.mArrayUri!!.isEmpty()) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    this@ConnectionActivity,
                    "Please Select Files First.",
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        if (info!!.isGroupOwner) {
            host = clientIP
        } else if (!info!!.isGroupOwner) {
            host = info!!.groupOwnerAddress.hostAddress
            Log.d("Checkpoint", "I am Group Member")

        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    this@ConnectionActivity, "Error " + clientIP,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        val myWorkRequest: WorkRequest =
            OneTimeWorkRequestBuilder<SendingFileWorkManger>().build()
        WorkManager.getInstance(this@ConnectionActivity).enqueue(myWorkRequest)
    }

    override fun showDetails(device: WifiP2pDevice?) {
        this.device = device
    }

    /**
     * Shared by the adapter and the QR callback. onSuccess only means the request was accepted.
     * The connection result comes back through the connection-changed broadcast and then
     * onConnectionInfoAvailable. dName is used only in the log line.
     */
    override fun connect(config: WifiP2pConfig?, dName: String) {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(this, "Location permission not Granted", Toast.LENGTH_SHORT).show()
            return
        }

        manager!!.connect(channel, config, object : ActionListener {
            override fun onSuccess() {
                Log.d(TAG, "Connecting to $dName")
            }

            override fun onFailure(reason: Int) {
                Toast.makeText(
                    this@ConnectionActivity,
                    "Connect failed. Retry.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Removes the current P2P group. A failure, for example when there is no group, is only
     * logged.
     */
    override fun disconnect() {
        manager!!.removeGroup(channel, object : ActionListener {
            override fun onFailure(reasonCode: Int) {
                Log.d(TAG, "Disconnect failed. Reason :$reasonCode")
            }

            override fun onSuccess() {
            }
        })
    }

    /**
     * On the first loss, peers are cleared and the manager is re-initialised with this activity as
     * listener, so a second loss lands here again and shows the permanent-failure message.
     */
    override fun onChannelDisconnected() {
        // we will try once more
        if (manager != null && !retryChannel) {
            Toast.makeText(this, "Channel lost. Trying again", Toast.LENGTH_LONG).show()
            resetData()
            retryChannel = true
            manager!!.initialize(this, mainLooper, this)
        } else {
            Toast.makeText(
                this,
                "Severe! Channel is probably lost permanently. Try Disable/Re-Enable P2P.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * With no known device, or a connected one, the group is removed. An available or invited
     * device has its pending connect cancelled. Failed or unavailable devices cause no action.
     */
    override fun cancelDisconnect() {
        /*
		 * A cancel abort request by user. Disconnect i.e. removeGroup if
		 * already connected. Else, request WifiP2pManager to abort the ongoing
		 * request
		 */
        if (manager != null) {
            if (device == null || device!!.status == WifiP2pDevice.CONNECTED) {
                disconnect()
            } else if (device!!.status == WifiP2pDevice.AVAILABLE || device!!.status == WifiP2pDevice.INVITED) {
                manager!!.cancelConnect(channel, object : ActionListener {
                    override fun onSuccess() {
                        Toast.makeText(
                            this@ConnectionActivity, "Aborting connection",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onFailure(reasonCode: Int) {
                        Toast.makeText(
                            this@ConnectionActivity,
                            "Connect abort request failed. Reason Code: $reasonCode",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            }
        }
    }

    /**
     * Reads one sender's batch. The stream holds an int count, a list of names, a list of lengths,
     * then each file's bytes back to back. All of it is read through the same ObjectInputStream,
     * which may buffer ahead.
     */
    private fun receivingFiles() {
        GlobalScope.launch(Dispatchers.IO)
        {
            val buffer = ByteArray(8192)
            var serverSocket: ServerSocket? = null
            var clientSocket: Socket? = null
            var currentStream: FileOutputStream? = null
            try {
                serverSocket = ServerSocket(8988)
                Log.d("ConnectionActivity", "Server: Socket opened")
                val inputStream = serverSocket.accept().also { clientSocket = it }.getInputStream()
                // Deserialisation is limited to these four classes. Number is listed because
                // resolving Long also resolves its superclass. Any other class throws
                // InvalidClassException, which is an IOException and is caught below.
                val allowedClasses = setOf(
                    "java.util.ArrayList",
                    "java.lang.String",
                    "java.lang.Long",
                    "java.lang.Number"
                )
                val objectInputStream = object : ObjectInputStream(inputStream) {
                    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                        if (desc.name !in allowedClasses) {
                            throw InvalidClassException(desc.name, "Unexpected class in file list")
                        }
                        return super.resolveClass(desc)
                    }
                }
                // Both loops index the two lists by this count, not by their sizes.
                val count = objectInputStream.readInt()
                val fileNames = objectInputStream.readObject() as ArrayList<String>
                val fileLengths = objectInputStream.readObject() as ArrayList<Long>
                var totalSizeOFReceivedFiles: Long = 0
                tFiles = fileLengths.size.toString()
                var i = 0
                // First pass: every file is announced to onSent before any bytes are written, with
                // an empty Uri and package. The index and lists are copied into vals because the
                // posted lambda runs later, after i has changed.
                while (i < count) {
                    val finalI = i
                    val finalFileNames = fileNames
                    val finalFilesLength = fileLengths

                    Handler(Looper.getMainLooper()).post {
                        onSent!!.data(
                            finalFileNames[finalI], finalFilesLength[finalI], Uri.parse(""),
                            ""
                        )
                    }
                    // Sums the announced lengths. With lengths 10000 and 300 the total is 10300,
                    // which is then passed with every progress callback.
                    totalSizeOFReceivedFiles += finalFilesLength[i]
                    i++
                }

                var file: File? = null
                var i1 = 0
                while (i1 < count) {
                    val finalName = fileNames[i1]
                    val finalLength = fileLengths[i1]

                    val i2 = i1
                    val finalFilesLength1 = fileLengths
                    name = i1
                    // Files go under a fixed folder inside the public DCIM directory.
                    val dir = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM
                        ).absolutePath + "//SmartSwitch"
                    )
                    // only the last path segment is used so a received name stays inside dir
                    file = File(dir.absolutePath, File(finalName).name)
                    // The history row is written before the file's bytes arrive, so a transfer
                    // that fails partway still leaves a history row.
                    addInHistroy(finalName)
                    val dirs = File(file.parent)
                    if (!dirs.exists()) {
                        dirs.mkdirs()
                    }
                    // createNewFile does nothing for an existing file. FileOutputStream then
                    // truncates it, so a name received twice overwrites the earlier file.
                    file.createNewFile()

                    val outputStream = FileOutputStream(file)
                    currentStream = outputStream
                    var readBytes: Int = 0
                    var remainingBytes = finalLength
                    // Each read is capped at the bytes still owed, so the next file's data is
                    // never consumed. For a 10000-byte file, 8192 bytes are read and then 1808. An
                    // early -1 leaves the file short.
                    while (remainingBytes > 0 && (objectInputStream.read(
                            buffer,
                            0,
                            Math.min(buffer.size.toLong(), remainingBytes).toInt()
                        ).also {
                            readBytes = it
                        }) != -1
                    ) {
                        outputStream.write(buffer, 0, readBytes)
                        remainingBytes -= readBytes.toLong()
                    }
                    outputStream.close()

                    val finalTotalSizeOFReceivedFiles = totalSizeOFReceivedFiles

                    // Reported after each file: its index to onSent, then the batch total and this
                    // file's length to progrs.
                    Handler(Looper.getMainLooper()).post {
                        onSent!!.name(i2)
                        progrs!!.TotalSize(
                            finalTotalSizeOFReceivedFiles, finalFilesLength1[i2]
                        )
                    }
                    i1++
                }
                objectInputStream.close()
                serverSocket.close()
                file!!.absolutePath
                // Completion is reported on the main thread with "received" and the file count,
                // and then the group is removed.
                Handler(Looper.getMainLooper()).post {
                    FileRecievingScreen.tranferCompleted
                        .tranferCompleted("received", tFiles)
                }
                disconnect()
            } catch (e: IOException) {
                // Failures are only logged. No completion callback is made for them.
                Log.e("ConnectionActivity", e.message, e)
            } catch (e: ClassNotFoundException) {
                Log.e("ConnectionActivity", e.message, e)
            } finally {
                try {
                    serverSocket?.close()
                    clientSocket?.close()
                    currentStream?.close()
                } catch (_: IOException) {
                }
            }
        }

    }

    /**
     * History rows are stamped with the current date as day-month-year in the default locale, and
     * carry the number of files received, as the sender's rows do.
     */
    private fun addInHistroy(name: String) {
        val currentDate = Calendar.getInstance().time
        println("Current time => $currentDate")
        // The day-month-year pattern uses the default locale. The current time is also printed to
        // stdout just before.
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val date: String = df.format(currentDate)
        val model =
            HistoryModel(
                name,
                "s",
                date,
                tFiles,
                "Received"
            )
        // A new HistoryDatabase helper is created for each row added.
        HistoryDatabase(this@ConnectionActivity).addHistory(model)
    }

    override fun name(name: Int) {
        TODO("Not yet implemented")
    }

    override fun data(name: String, size: Long, uri: Uri, pkg: String) {
        TODO("Not yet implemented")
    }

    /**
     * Removes the group only while the stored device is connected, and always finishes the screen.
     */
    override fun close() {
        if (device!!.status == WifiP2pDevice.CONNECTED) {
            disconnect()
        }
        finish()
    }
}
