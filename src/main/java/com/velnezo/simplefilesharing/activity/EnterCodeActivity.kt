/*
 * Lets the user enter a 13-character share code, looks it up in cloud storage and hands the
 * matching key to the download screen, with an optional banner ad. onCreate builds the progress
 * dialog and fills the code field from the "code" intent extra or, failing that, from clipboard
 * text. Tapping the right icon runs isValidate and then opens
 * Constant.customFileCodeDownloadDialog, which gets this activity as its
 * CusDownloadCodeFileListener and so calls back into onCusDownloadCodeFileListener. That callback
 * lists keys starting with the code and sets the shared fields fileName, fileKey and isExits, then
 * opens DownloadFileUsingUtilityActivity or an expiry dialog. downloadFile saves a key straight
 * into a Downloads subfolder and reports progress through a notification.
 */
package com.velnezo.simplefilesharing.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.listener.customlistener.CusDownloadCodeFileListener
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.FileUploadNotification
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.io.File
import java.text.NumberFormat
import java.util.concurrent.Executors

class EnterCodeActivity : LocalizationActivity(), CusDownloadCodeFileListener {
    private lateinit var fm_back: FrameLayout
    private lateinit var iv_right: ImageView
    private lateinit var edt_enter_code: EditText
    private lateinit var adContainerView: FrameLayout
    private lateinit var mAdView: AdView

    private var clipData: ClipData? = null
    private var clipboardManager: ClipboardManager? = null
    /**
     * One non-cancelable progress dialog shared by the listing and download callbacks; it is
     * lateinit and built in initView, so those callbacks must not run before onCreate.
     */
    lateinit var pdialog: Dialog
    var successCount: Int = 0
    var faildCount: Int = 0
    /**
     * Download progress as a percentage from 0.0 to 100.0; rounded holds the same value formatted
     * with at most two fraction digits.
     */
    var uploadProcess = 0.0
    /**
     * Starts as the typed code and is replaced by the full storage key when a listed key matches
     * it.
     */
    var fileName = ""
    var rounded = "0"
    var isExits: Boolean = false
    /**
     * Set to every listed key in turn, so after the loop it holds the last key returned.
     */
    var fileKey: String = ""
    var code = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_code)
        initView()
        initClickableView()
    }

    /**
     * Takes the text between the first and second '=' of the first clip item and applies no length
     * check: "a=ABC=DEF" gives "ABC".
     */
    private fun pasteText() {
        val clipMgr = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        if (clipMgr.hasPrimaryClip()) {
            val clipItem = clipMgr.primaryClip!!.getItemAt(0)
            edt_enter_code.setText("")
            var text = clipItem.text
            var text2 = text.split("=")[1]
            println("asdszxada::>>" + clipItem.text)
            println("asdsada::>>" + text2)
            edt_enter_code.setText(text2)
        }
    }

    /**
     * Must run after setContentView because it looks up the views; the intent extra takes priority
     * over the clipboard.
     */
    private fun initView() {
        pdialog = Dialog(this)
        pdialog.setContentView(R.layout.progress_dialog)
        pdialog.setCancelable(false)
        pdialog.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))
        fm_back = findViewById(R.id.fm_back)
        iv_right = findViewById(R.id.iv_right)
        edt_enter_code = findViewById(R.id.edt_enter_code)
        adContainerView = findViewById(R.id.addViewContainer)
        // A missing extra becomes the literal text "null" through toString on the nullable value,
        // which is what the next check compares against.
        code = (intent.getStringExtra("code") as String?).toString()
println("adhcode::>>" +code )
        if (code.toString() != "null") {
            edt_enter_code.setText(code)
        }else{
            edt_enter_code.text.clear()
            edt_enter_code.setText("")
            // Gets a handle to the clipboard service.
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val filterType = "text/plain"
            if (clipboard.hasPrimaryClip()) {
                val description = clipboard.primaryClipDescription
                // Only plain text is read; the part after the last '=' is used if it has code length
                if (description!!.hasMimeType(filterType)) {
                    val item = clipboard.primaryClip!!.getItemAt(0)
                    val copyString: CharSequence = item.text.toString()
                    println("dsadkjh::>>"+Regex("=").split(copyString).toTypedArray().last())
                    // For clipboard text "code=ABCDEFGHIJKLM" the last segment has 13 characters
                    // and is filled in; a shorter or longer tail leaves the field empty.
                    if (Regex("=").split(copyString).toTypedArray().last().length == 13) {
                        edt_enter_code.setText(Regex("=").split(copyString).toTypedArray().last())
                    }
                }
            }
        }


        // No network keeps the container's space but hides it, a purchase removes it, and an ad is
        // loaded only when the enter_code_banner flag is set.
        if (!Constant.isNetworkAvailable(applicationContext)) {
            adContainerView.visibility = INVISIBLE
        } else if (MyAmplifyApp().isPurchased(applicationContext)) {
            Log.d("adDisplayStatus", "ad not shown")
            adContainerView.visibility = GONE
        }else if(MyAmplifyApp.enter_code_banner){
            adContainerView.visibility = VISIBLE
            Log.d("adDisplayStatus", "ad shown")

                initializeAds()
        }else{
            adContainerView.visibility = GONE
        }

    }

    private fun initClickableView() {
        fm_back.setOnClickListener { finish() }
        // The download dialog opens only for a code of exactly 13 characters.
        iv_right.setOnClickListener {
            if (isValidate()) {

                        Constant.customFileCodeDownloadDialog(this, this)

            }
        }



    }

    /**
     * Only the last extension is removed: "ABC.tar.gz" gives "ABC.tar".
     */
    fun getWithoutExtension(fileFullPath: String): String {
        return fileFullPath.substringBeforeLast('.')
    }

    /**
     * Saves the object at key code, with public access level, to Downloads/<app name without
     * spaces>/<last path segment of the key>. The transfer is started on a single-thread executor
     * and reports through three callbacks, for progress, success and failure.
     */
    private fun downloadFile(code: String) {
        val basePath: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + getString(
                R.string.app_name
            ).replace(" ", "")
        val myDir = File(basePath)

        if (!myDir.exists()) {
            myDir.mkdirs() // Create the download folder
        }
        // File(code).name keeps only the part after the last separator, so key "a/b.pdf" is saved
        // as "b.pdf".
        val fName = File(code).name
        val executorService = Executors.newSingleThreadExecutor()
        val mainHandler = Handler(Looper.getMainLooper())
        executorService.execute {
            Amplify.Storage.downloadFile(code,
                File("$myDir/$fName"),
                StorageDownloadFileOptions.builder().accessLevel(StorageAccessLevel.PUBLIC).build(),
                { pdialog.show()
                    Log.i(
                        "MyAmplifyApp",
                        "Fraction completed: ${it.fractionCompleted}"
                    )
                    // A fractionCompleted of 0.4567 gives 45.67, formatted as "45.67"; the
                    // notification receives 45 both as the int progress and through rounded.
                    uploadProcess =
                        (it).fractionCompleted * 100

                    // Custom formatting
                    val format: NumberFormat = NumberFormat.getNumberInstance()
                    format.maximumFractionDigits = 2
                    rounded = format.format(uploadProcess)
                    FileUploadNotification().updateNotification(
                        uploadProcess.toInt(), File("$myDir/$fName").toString(),
                        rounded.toFloat().toInt(), "Downloading...", this
                    )
                },
                {
                    pdialog.dismiss()
                    FileUploadNotification().deleteNotification()
                    Constant.showSuccessSnackBarMsg(this, "Successfully downloaded")
                    // Closing is posted one second later on the main thread, so the success
                    // snackbar appears before the activity finishes.
                    runOnUiThread {
                        Handler().postDelayed({
                            finish()
                        }, 1000)
                    }
                },
                {
                    // On failure the dialog and notification are cleared and the error is logged;
                    // no message is shown and the screen stays open.
                    pdialog.dismiss()
                    FileUploadNotification().deleteNotification()
                    Log.e(
                        "MyAmplifyApp",
                        "Download Failure",
                        it
                    )

                }
            )
        }
    }

    /**
     * Accepts only text of exactly 13 characters; empty input gets its own message, and any other
     * length gets the "valid code" message.
     */
    private fun isValidate(): Boolean

    {
        val code: String = edt_enter_code.text.toString()
        if (code.isEmpty()) {
            Constant.showSnackBarMsg(this, "Please enter code")
            return false
        } else if (code.length < 13) {
            Constant.showSnackBarMsg(this, "Please enter valid code")
            return false
        } else if (code.length > 13) {
            Constant.showSnackBarMsg(this, "Please enter valid code")
            return false
        }
        return true
    }

    /**
     * The AdView is created here and added to the container before banner sets its size, because
     * that size depends on the current screen width.
     */
    fun initializeAds() {
        adContainerView.visibility = VISIBLE
        mAdView = AdView(this)
        mAdView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adContainerView.addView(mAdView)
        banner()
    }

    fun banner() {
        try {
            val adSize = getAdSize()
            mAdView.setAdSize(adSize)
            val extras = Bundle()
            // The collapsible extra asks the AdMob adapter for a collapsible banner anchored at
            // the top.
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    extras
                ).build()
            mAdView.loadAd(adRequest)
            // The listener is attached after loadAd; only a load failure acts, hiding the
            // container while keeping its space. Any exception in this block is caught and
            // ignored.
            mAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                }

                override fun onAdOpened() {
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adContainerView.visibility = INVISIBLE
                }
            }
        } catch (ignored: Exception) {
        }
    }

    fun getAdSize(): AdSize {
        // Determine the screen width in dp to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Converts pixels to dp: 1080 px at density 2.625 gives 411 dp for the adaptive banner
        // width.
        val adWidth = (widthPixels / density).toInt()

        // Get adaptive ad size for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Reads the code again from the field and lists storage keys that start with it. With an empty
     * result the dialog is still showing when it is passed to customCodeExpirationDialog.
     */
    override fun onCusDownloadCodeFileListener() {
        fileName = edt_enter_code.text.toString()

        if (Constant.isNetworkAvailable(applicationContext)) {
            pdialog.show()
            Amplify.Storage.list(fileName,
                { result ->
                    isExits = false
                    // isExits reflects only the last item: for code "ABC" with items "ABC.pdf"
                    // then "ABCX.pdf", the second item sets it back to false.
                    for (item in result.items) {
                        Log.i("MyAmplifyApp", "Item: ${item.key}")
                        pdialog.dismiss()
                        // getWithoutExtension gives the whole key when it has no '.'.
                        val withoutExtension = getWithoutExtension(item.key)
                        fileKey = (item.key)
                        if (TextUtils.equals(withoutExtension, fileName)) {
                            fileName = item.key
                            isExits = true
                        } else {
                            isExits = false
                        }
                    }
                    // Navigation and dialogs are posted with runOnUiThread because the listing
                    // callback is not assumed to run on the main thread.
                    runOnUiThread {

                        if (isExits) {
                            // Passes the matched key as fileDownload, the last listed key as
                            // fileKey, and true for isExits.
                            val intent = Intent(this, DownloadFileUsingUtilityActivity::class.java)
                            intent.putExtra("fileDownload", fileName)
                            intent.putExtra("fileKey", fileKey)
                            intent.putExtra("isExits", true)
                            Log.d("sami", "onCusDownloadCodeFileListener:fileDownload"+fileName+" fileKey"+fileKey)
                            startActivity(intent)
                        } else {
                            Constant.customCodeExpirationDialog(this, pdialog)
                        }
                    }
                },
                {
                    pdialog.dismiss()
                    Log.e("MyAmplifyApp", "List failure", it)
                }
            )
         }else{
            // Without a network nothing is listed and the progress dialog is never shown.
            Constant.showSnackBarMsg(this, "Internet Not Available")
          }
    }
}
