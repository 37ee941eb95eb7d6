/*
 * Scans a QR code with the live camera or from a gallery image and uses the decoded text to find a
 * file in Amplify Storage. The decoded text is taken as a file name and its last extension is
 * stripped. Storage is listed with that stem as the prefix. If a listed key has the same stem, a
 * download activity opens with that key; otherwise the expiration dialog from Constant is shown.
 * onCreate must run first, because it builds the scanner, the shared progress dialog and the
 * optional banner ad that onResume, onPause and both scan paths rely on. Both paths share the
 * fields qrCode, isExits and full_path.
 */
package com.velnezo.simplefilesharing.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.ScanMode
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Executors

/**
 * The activity holds one CodeScanner bound to scanView. onResume and onPause dereference it with
 * !!, so they depend on onCreate having created it.
 */
@SuppressLint("CustomSplashScreen")
class QRScannerActivity : LocalizationActivity() {

    /**
     * Created and configured in onCreate and never set back to null, so the later !! calls hold.
     */
    private var codeScanner: CodeScanner? = null
    private var scanView: CodeScannerView? = null
    /**
     * Holds the raw text from a camera scan. When a storage key with the same stem is found, it is
     * overwritten with that full key.
     */
    var qrCode =""
    /**
     * A non-cancelable progress dialog shared by both listing paths and by downloadFiles. The user
     * cannot close it, so only the code can dismiss it.
     */
    lateinit var pdialog: Dialog

    /**
     * Set only inside the list success callbacks. Each callback resets it to false before checking
     * the items, so a match from an earlier scan cannot carry over.
     */
    var isExits=false

    private var mAdView: AdView? = null
    private lateinit var iv_pick: ImageView

    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    var PICK_IMAGE = 14

    private var adContainerView: FrameLayout?=null

    /**
     * Request code for the runtime permission request, matched in onRequestPermissionsResult.
     */
    private val REQUEST = 119


    @SuppressLint("MissingInflatedId", "SuspiciousIndentation", "InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrscanner)

        // Built once and reused for every list call, so each show() needs a matching dismiss()
        // somewhere in a callback.
        pdialog = Dialog(this)
        pdialog.setContentView(R.layout.progress_dialog)
        pdialog.setCancelable(false)
        pdialog.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))
        scanView = findViewById(com.smartswitch.simple.file.share.transfer.R.id.scanner_view)
        iv_pick = findViewById(R.id.iv_pick)
        adContainerView=findViewById(R.id.addViewContainer)
        val network_state = Constant.isNetworkAvailable(applicationContext)

        // Offline uses INVISIBLE, which keeps the banner's space in the layout. A purchase, or a
        // false qr_scan_banner flag, uses GONE, which collapses it. The ad is requested only when
        // online, not purchased and the flag is true.
        if (!network_state) {
            adContainerView!!.visibility = View.INVISIBLE
        } else {
            if (MyAmplifyApp().isPurchased(applicationContext)) {
                Log.d("adDisplayStatus", "ad not shown")
                adContainerView!!.visibility = View.GONE
            } else {
                if (MyAmplifyApp.qr_scan_banner == true) {
                    adContainerView!!.visibility = View.VISIBLE
                    Log.d("adDisplayStatus", "ad shown")
                    initializeAds()
                } else {
                    adContainerView!!.visibility = View.GONE
                }
            }
        }


        val codeFormats = CodeScanner.ALL_FORMATS
        // SINGLE scan mode makes the scanner stop after one decode. The tap listener on scanView,
        // or the next onResume, restarts the preview.
        codeScanner = CodeScanner(this, scanView!!)
        codeScanner!!.camera = CodeScanner.CAMERA_BACK
        codeScanner!!.formats = CodeScanner.ALL_FORMATS
        codeScanner!!.autoFocusMode = AutoFocusMode.SAFE
        codeScanner!!.scanMode = ScanMode.SINGLE
        codeScanner!!.isAutoFocusEnabled = true
        codeScanner!!.isFlashEnabled = false

        // From API 33 up, the request covers camera, the granular media read permissions and
        // nearby Wi-Fi devices. On API 23 to 32 it covers camera plus the legacy storage pair.
        // Below 23, permissions are granted at install. The tap-to-restart listener is attached
        // here only when every permission is already held; otherwise onRequestPermissionsResult
        // attaches it after a grant.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            Log.d("TAG","@@@ IN IF Build.VERSION.SDK_INT >= 23")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                val PERMISSIONS_STORAGE= arrayOf(Manifest.permission.CAMERA,
                                                 Manifest.permission.READ_MEDIA_VIDEO,
                                                 Manifest.permission.READ_MEDIA_AUDIO,
                                                 Manifest.permission.READ_MEDIA_IMAGES,
                                                 Manifest.permission.NEARBY_WIFI_DEVICES)
                if (!hasPermissions(this, *PERMISSIONS_STORAGE))
                {
                    Log.d("TAG","@@@ IN IF hasPermissions")
                    ActivityCompat.requestPermissions(this,
                        PERMISSIONS_STORAGE, REQUEST)
                }
                else
                {

                    Log.d("TAG","@@@ IN ELSE hasPermissions")
                    scanView!!.setOnClickListener { codeScanner!!.startPreview() }
                }
            }
            else {
                val PERMISSIONS_STORAGE1 = arrayOf<String>(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (!hasPermissions(this, *PERMISSIONS_STORAGE1))
                {
                    Log.d("TAG","@@@ IN IF hasPermissions")
                    ActivityCompat.requestPermissions(this,
                        PERMISSIONS_STORAGE1, REQUEST)
                }
                else
                {
                    Log.d("TAG","@@@ IN ELSE hasPermissions")

                    scanView!!.setOnClickListener { codeScanner!!.startPreview() }
                }
            }
        }
        else {
            scanView!!.setOnClickListener { codeScanner!!.startPreview() }
        }

        // The body is posted to the UI thread because it builds and shows a dialog.
        codeScanner!!.setDecodeCallback {
            runOnUiThread {
                qrCode=it.text
                val dialog = Dialog(this,R.style.Theme_ExitDialogBox)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.layout_download_file_dialog)
                dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                val winlp: WindowManager.LayoutParams? = dialog.window?.attributes
                winlp?.windowAnimations= R.style.DialogAnimation
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                val iv_file = dialog.findViewById<ImageView>(com.smartswitch.simple.file.share.transfer.R.id.iv_file)
                Glide.with(applicationContext).load(R.drawable.ic_download_file_illustration).into(iv_file)
                val txt_name:TextView = dialog.findViewById(R.id.txt_name)
                val btnYes = dialog.findViewById<carbon.widget.TextView>(R.id.btnYes)
                val btnNo = dialog.findViewById<carbon.widget.TextView>(R.id.btnNo)
                // Example: a decoded "report.pdf" gives "report". This stem is both the listing
                // prefix and the value that listed keys are compared against.
                val file_name= getWithoutExtension(qrCode)
                Log.d("Robin","onCreate: "+file_name )
                txt_name.visibility= View.GONE
                btnYes.setOnClickListener {
                    dialog.dismiss()

                    // Network availability is checked only when the user confirms, not when the
                    // code is scanned.
                    val get_connected_state = Constant.isNetworkAvailable(applicationContext)
                    if (get_connected_state) {
                        pdialog.show()
                        // Listing by prefix can return more than the wanted file. For the stem
                        // "report", keys "report.pdf" and "report2.pdf" are both listed. Only keys
                        // whose own stem equals "report" set isExits. If several keys match, the
                        // last one listed ends up in qrCode.
                        Amplify.Storage.list(file_name,
                            { result ->
                                isExits=false
                                for (item in result.items) {
                                    Log.i("MyAmplifyApp", "Item: " + item.key)
                                    pdialog.dismiss()

                                    if (TextUtils.equals(getWithoutExtension(item.key),file_name )){
                                        qrCode=item.key
                                        isExits=true
                                    }
                                }
                                // The list callback is not assumed to run on the main thread, so
                                // starting the activity or showing the dialog is posted back to
                                // it.
                                runOnUiThread {
                                    if(isExits){
                                        // This path passes the full key as fileDownload and the
                                        // stem as fileKey.
                                        val intent = Intent(this, DownloadFileUsingUtilityActivity::class.java)
                                        intent.putExtra("fileDownload", qrCode)
                                        intent.putExtra("fileKey", file_name)
                                        intent.putExtra("isExits", true)
                                        Log.d("robin","onCusDownloadCodeFileListener:fileDownload" + file_name + " fileKey"+qrCode )
                                        startActivity(intent)
                                    }else{
                                        Constant.customCodeExpirationDialog(this ,pdialog )
                                    }
                                }
                            },
                            { Log.e("MyAmplifyApp", "List failure", it); runOnUiThread { pdialog.dismiss() } }
                        )
                    } else {
                        Constant.showSnackBarMsg(this, "Internet Not Available")
                    }

                }
                btnNo.setOnClickListener { dialog.dismiss() }

                dialog.show()
            }
        }
        codeScanner!!.setErrorCallback {
            runOnUiThread {
            }
        }


        // Opens the system image picker. The chosen image comes back to onActivityResult under
        // PICK_IMAGE.
        iv_pick.setOnClickListener {

            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, PICK_IMAGE)

        }

    }
    /**
     * Returns false at the first permission not granted, and true otherwise. It also returns true
     * for a null context, an empty list or an API level below 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission!!) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray)
    {
        // Only grantResults[0] is checked. CAMERA is first in both requested arrays, so a camera
        // grant alone enables tap-to-restart, even if the media or storage permissions were
        // denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST ->  if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG","@@@ PERMISSIONS grant")

                Intent()
                scanView!!.setOnClickListener { codeScanner!!.startPreview() }

            } else {
                Log.d("TAG","@@@ PERMISSIONS Denied")
                Toast.makeText(this,"PERMISSIONS Denied", Toast.LENGTH_LONG).show()
            }

        }
    }




    /**
     * Handles only successful PICK_IMAGE results. It decodes the picked image into a bitmap, runs
     * ZXing on its pixels and, on success, shows the same confirmation dialog as the camera path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                if (data==null)
                    return;
                var uri: Uri? = null
                if (data != null) {
                    uri = data.data
                    if (uri==null){
                        Log.e("TAG", "The uri is null, probably the user cancelled the image selection process using the back button.");
                        return;
                    }

                    try {
                        // decodeStream returns null when the picked content is not an image it can
                        // decode. That case is handled just below.
                        val bmp=BitmapFactory.decodeStream(contentResolver.openInputStream(uri))

                        if(bmp == null){
                            Log.e("TAG", "uri is not a bitmap," + uri);
                            return;
                        }
                        val width = bmp!!.width
                        val height = bmp!!.height
                        // Holds one ARGB int per pixel; for example, a 1080×1920 image needs
                        // 2,073,600 ints. The bitmap is recycled only after its pixels are copied,
                        // because ZXing reads from this array and not from the bitmap.
                        val pixels = IntArray(width * height)
                        bmp.getPixels(pixels, 0, width, 0, 0, width, height)
                        bmp.recycle()
                        // RGBLuminanceSource turns the pixels into luminance, HybridBinarizer
                        // turns that into black and white, and MultiFormatReader tries each
                        // supported format. If no code is found, decode throws NotFoundException.
                        val source = RGBLuminanceSource(width, height, pixels)
                        val bBitmap = BinaryBitmap(HybridBinarizer(source))
                        val reader = MultiFormatReader()
                        try {
                            val result = reader.decode(bBitmap)
                            // The dialog is built the same way as in the decode callback.
                            val dialog = Dialog(this,R.style.Theme_ExitDialogBox)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.layout_download_file_dialog)
                            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                            val winlp: WindowManager.LayoutParams? = dialog.window?.attributes
                            winlp?.windowAnimations= R.style.DialogAnimation
                            dialog.setCancelable(true)
                            dialog.setCanceledOnTouchOutside(false)
                            val iv_file = dialog.findViewById<ImageView>(com.smartswitch.simple.file.share.transfer.R.id.iv_file)
                            Glide.with(applicationContext).load(R.drawable.ic_download_file_illustration).into(iv_file)
                            val txt_name:TextView = dialog.findViewById(R.id.txt_name)
                            val btnYes = dialog.findViewById<carbon.widget.TextView>(R.id.btnYes)
                            val btnNo = dialog.findViewById<carbon.widget.TextView>(R.id.btnNo)
                            try {
                                val text = result.text
                                var file_name=getWithoutExtension(text!!)
                                // The decoded text must contain a dot. With a single split part,
                                // index 1 throws IndexOutOfBoundsException, and the catch below
                                // skips wiring the two buttons.
                                val extension=text.split(".")[1]
                                txt_name.visibility= View.GONE
                                btnYes.setOnClickListener {
                                    dialog.dismiss()

                                    val get_connected_state = Constant.isNetworkAvailable(applicationContext)
                                    if (get_connected_state) {
                                        pdialog.show()
                                        // This lists the same way as the camera path, but the
                                        // matching full key replaces file_name itself. It opens
                                        // DownloadFileUsingQRCodeActivity with only that key, with
                                        // no separate stem extra.
                                        Amplify.Storage.list(file_name,
                                            { result ->
                                                isExits=false
                                                for (item in result.items) {
                                                    Log.i("MyAmplifyApp", "Item: " + item.key)
                                                    pdialog.dismiss()

                                                    if (TextUtils.equals(getWithoutExtension(item.key),file_name )){
                                                        file_name=item.key
                                                        isExits=true
                                                    }
                                             }

                                                runOnUiThread {
                                                    if(isExits){
                                                        val intent = Intent(this, DownloadFileUsingQRCodeActivity::class.java)
                                                        intent.putExtra("fileDownload", file_name)
                                                        intent.putExtra("isExits", true)
                                                        startActivity(intent)
                                                    }else{
                                                        Constant.customCodeExpirationDialog(this ,pdialog )
                                                    }
                                                }

                                            },

                                            { Log.e("MyAmplifyApp", "List failure", it); runOnUiThread { pdialog.dismiss() } }
                                        )
                                    } else {
                                        Constant.showSnackBarMsg(this, "Internet Not Available")
                                    }
                                }
                                btnNo.setOnClickListener { dialog.dismiss() }
                            }catch (e:IndexOutOfBoundsException){
                                Log.d("outOfBound",""+e)
                            }
                            dialog.show()

                        } catch (e: NotFoundException) {
                            Log.e("TAG", "decode exception", e);
                            val invalid = applicationContext.resources.getString(R.string.invalid_qr)
                            Constant.showSnackBarMsg(this,invalid )


                        }

                    } catch (e: FileNotFoundException) {
                        Log.e("TAG", "can not open file" + uri, e);
                        Constant.showSnackBarMsg(this,uri.toString() )
                    }
                }
            }
        }
    }


    /**
     * Field that getWithoutExtension writes to. It keeps its last value between calls.
     */
    var full_path=""
     /**
      * Cuts at the last dot, so "a.b.zip" gives "a.b". With no dot, lastIndexOf returns -1 and
      * substring throws. The exception is caught, and the previous full_path, initially an empty
      * string, is returned.
      */
     fun getWithoutExtension(fileFullPath: String): String {

        try {
            full_path=fileFullPath.substring(0, fileFullPath.lastIndexOf('.'))

        }catch (e:IndexOutOfBoundsException){

        }
        return full_path
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun downloadFiles(data: String) {
        // Saves into a folder under the public Downloads directory, named after app_name with
        // spaces removed. For example, "My App" becomes Download/MyApp. The folder is created when
        // missing.
        val myExternalFile  = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator.toString() + getString(R.string.app_name).replace(" ",""))
        if (!myExternalFile.exists()){
            myExternalFile.mkdirs()
        }
        // Keeps only the last path segment of the storage key; for example, "docs/report.pdf" is
        // saved as "report.pdf".
        val fileName=File(data).name

        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        // The download starts on a single background thread. Progress is only logged, and on
        // success a snackbar is shown on the UI thread and the activity finishes 1000 ms later.
        executor.execute(Runnable {
            val options = StorageDownloadFileOptions.builder()
                .accessLevel(StorageAccessLevel.PUBLIC)
                .build()

            Amplify.Storage.downloadFile(
                data,
                File(myExternalFile.toString()+"/"+fileName),
                options,
                { progress ->
                    Log.i(
                        "MyAmplifyApp",
                        "Fraction completed: " + progress.fractionCompleted
                    )
                },
                { result ->
                    pdialog.dismiss()
                    runOnUiThread {
                        Constant.showSuccessSnackBarMsg(this,"Successfully downloaded")
                        Handler().postDelayed({
                            finish()
                        }, 1000)

                    }
                },
                { error -> Log.e("MyAmplifyApp", "Download Failure", error) }

            )

        })


    }
    /**
     * Restarts the camera preview every time the activity returns to the foreground, including
     * after the picker or a permission dialog.
     */
    override fun onResume() {
        super.onResume()
        codeScanner!!.startPreview()
    }
    /**
     * Camera resources are released before super.onPause, so the camera is free while the activity
     * is not in the foreground.
     */
    override fun onPause() {
        codeScanner!!.releaseResources()
        super.onPause()
    }

    /**
     * Creates the AdView in code and adds it to the container before banner() sets its size and
     * loads it. The container must already be found in onCreate.
     */
    fun initializeAds() {
        adContainerView!!.visibility = View.VISIBLE
        mAdView = AdView(this)
        mAdView!!.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                adContainerView!!.addView(mAdView)
        banner()
    }
    /**
     * The adaptive size is set before loadAd. The "collapsible" extra with value "top" asks the
     * AdMob adapter for a collapsible banner anchored at its top edge. The listener is attached
     * after loadAd. On a load failure it hides the container, keeping its space in the layout.
     */
    fun banner() {
        try {
            val adSize = getAdSize()
            mAdView!!.setAdSize(adSize)


            val extras = Bundle()
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    extras
                )
                .build()
            mAdView!!.loadAd(adRequest)

            mAdView!!.adListener = object : AdListener() {
                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    adContainerView!!.visibility = View.INVISIBLE
                }

                override fun onAdLoaded() {
                }

                override fun onAdOpened() {
                }
            }
                } catch (e: Exception) {
        }

    }
    /**
     * Converts the screen width from pixels to dp for the anchored adaptive banner. For example,
     * 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidth = (outMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

}
