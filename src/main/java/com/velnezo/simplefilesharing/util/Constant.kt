/*
 * Collects app-wide UI and formatting helpers in one singleton: connectivity checks, custom-styled
 * Snackbars, a set of confirmation dialogs, and formatting for dates and byte counts. Every dialog
 * builder creates a fresh Dialog with the same theme, a full-width, wrap-content window and the
 * same animation, then fills in its texts and illustration. In most builders, the confirming
 * button dismisses the dialog and then passes the caller's own position and list, or a flag, back
 * through a listener interface. The object keeps no state between calls apart from the popupShowed
 * flag, so the caller owns the list it passes in and applies any change itself.
 */
package com.velnezo.simplefilesharing.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils.runOnUiThread
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.listener.customlistener.CusDBRenameFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDeleteBackupFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDeleteFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardNoListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardYesListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDownloadBackupFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDownloadCodeFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CusProgressNoListener
import com.velnezo.simplefilesharing.listener.customlistener.CusRenameFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CustomDBDeleteFileListener
import com.velnezo.simplefilesharing.model.AllDownloadFilesModels
import com.velnezo.simplefilesharing.model.BackupFilesModels
import com.velnezo.simplefilesharing.model.ShareUploadedFiles
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * A Kotlin object, so every function and the popupShowed flag are shared by all callers in the
 * process without creating an instance.
 */
object Constant {

    /**
     * Reports whether there is an active default network that is connected, using the deprecated
     * NetworkInfo API. That is why the annotation suppresses the deprecation warning.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        // The cast assumes the system returns a ConnectivityManager for CONNECTIVITY_SERVICE,
        // which the platform guarantees.
        val conMgr: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no default network exists, and that case yields false.
        // The null check runs first, so the second read is only reached after a non-null first
        // read.
        return conMgr.activeNetworkInfo != null && conMgr.activeNetworkInfo!!.isConnected
    }

    /**
     * Mutable flag shared across the whole app because it lives on the singleton. None of the
     * functions below read or write it.
     */
    var popupShowed : Boolean = false

    /**
     * Shows a short Snackbar whose look comes entirely from R.layout.layout_snackbar rather than
     * from the default Snackbar text. The Fragment overload below does the same thing through the
     * fragment's host activity.
     */
    fun showSnackBarMsg(activity: Activity, message: String) {
        // The Snackbar is created with empty text, so its own message view shows nothing. It is
        // anchored to android.R.id.content, the root of the activity's content, which lets it find
        // a parent to attach to.
        val sB = Snackbar.make(
            activity.findViewById(android.R.id.content),
            "",
            Snackbar.LENGTH_SHORT
        )
        val inflater: LayoutInflater = activity.layoutInflater
        // The layout is inflated with no parent, which is why InflateParams is suppressed. Its
        // root layout params are not resolved against a container at this point.
        @SuppressLint("InflateParams") val layout = inflater.inflate(
            R.layout.layout_snackbar,
            null
        )

        // Making the Snackbar background transparent leaves only the custom layout's own
        // background visible.
        sB.view.setBackgroundColor(Color.TRANSPARENT)
        val snackBarLayout = sB.view as SnackbarLayout
        layout.findViewById<TextView>(R.id.txtx_toast_msg).text = message
        // Inserting at index 0 places the custom view before the Snackbar's built-in content view
        // inside the SnackbarLayout. The built-in view carries the empty text.
        snackBarLayout.addView(layout, 0)
        sB.show()
    }

    /**
     * Fragment variant of the custom Snackbar. requireActivity throws IllegalStateException if the
     * fragment is not attached, so call it only while the fragment has a host.
     */
    @SuppressLint("InflateParams")
    fun showSnackBarMsg(fragment: Fragment, message: String) {
        val sB = Snackbar.make(
            fragment.requireActivity().findViewById(android.R.id.content),
            "",
            Snackbar.LENGTH_SHORT
        )
        val inflater: LayoutInflater = fragment.layoutInflater
        @SuppressLint("InflateParams") val layout = inflater.inflate(
            R.layout.layout_snackbar,
            null
        )

        sB.view.setBackgroundColor(Color.TRANSPARENT)
        val snackBarLayout = sB.view as SnackbarLayout
        layout.findViewById<TextView>(R.id.txtx_toast_msg).text = message
        snackBarLayout.addView(layout, 0)
        sB.show()
    }

    /**
     * Same flow as showSnackBarMsg, but it inflates R.layout.layout_success_snackbar, so only the
     * layout and its styling differ.
     */
    @SuppressLint("InflateParams")
    fun showSuccessSnackBarMsg(activity: Activity, message: String) {
        val sB = Snackbar.make(
            activity.findViewById(android.R.id.content),
            "",
            Snackbar.LENGTH_SHORT
        )
        val inflater: LayoutInflater = activity.layoutInflater
        @SuppressLint("InflateParams") val layout = inflater.inflate(
            R.layout.layout_success_snackbar,
            null
        )

        sB.view.setBackgroundColor(Color.TRANSPARENT)
        val snackBarLayout = sB.view as SnackbarLayout
        layout.findViewById<TextView>(R.id.txtx_toast_msg).text = message
        snackBarLayout.addView(layout, 0)
        sB.show()
    }

    /**
     * Fragment variant of the success Snackbar. It needs an attached fragment for the same
     * requireActivity reason.
     */
    @SuppressLint("InflateParams")
    fun showSuccessSnackBarMsg(fragment: Fragment, message: String) {
        val sB = Snackbar.make(
            fragment.requireActivity().findViewById(android.R.id.content),
            "",
            Snackbar.LENGTH_SHORT
        )
        val inflater: LayoutInflater = fragment.layoutInflater
        @SuppressLint("InflateParams") val layout = inflater.inflate(
            R.layout.layout_success_snackbar,
            null
        )

        sB.view.setBackgroundColor(Color.TRANSPARENT)
        val snackBarLayout = sB.view as SnackbarLayout
        layout.findViewById<TextView>(R.id.txtx_toast_msg).text = message
        snackBarLayout.addView(layout, 0)
        sB.show()
    }

    /**
     * Replaces the dialog passed in as dialogP with an informational "Code expired." dialog. It
     * reuses the download-file layout, with the No button hidden and the Yes button relabelled Ok.
     */
    @SuppressLint("SetTextI18n")
    fun customCodeExpirationDialog(
        context: Context, dialogP: Dialog
    ) {
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_download_file_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Cancelable but not on outside touch: the back key closes the dialog, while a tap outside
        // it does not.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        // The parent dialog is dismissed before the new one is shown, so the two are never on
        // screen together.
        dialogP.dismiss()
        val image: ImageView = dialog.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_file)
        Glide.with(context)
            .load(R.drawable.ic_expiration_code)
            .into(image)
        val txtName : TextView = dialog.findViewById(R.id.txt_name)
        txtName.text = "Code expired."
        val txtDia: TextView = dialog.findViewById(R.id.txt_dia)
        txtDia.text = "Ask for new code to download this file"
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        btnYes.text = "Ok"
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        // With No set to GONE, Ok and the back key are the only ways to close this dialog, and
        // neither one calls back into the caller.
        btnNo.visibility = View.GONE

        btnYes.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Asks to confirm deleting a backup file and passes position and data unchanged to the
     * listener on Yes. The list is not modified here, and the dialogP argument plays no part in
     * what happens.
     */
    fun customFileDeleteDialog(
        context: Context, dialogP: Dialog,  msgD: String, position: Int, data: ArrayList<BackupFilesModels>, listener: CusDeleteBackupFileListener
    ) {
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val image: ImageView = dialog.findViewById(R.id.iv_exit)
        Glide.with(context)
            .load(R.drawable.ic_delete_illustration)
            .into(image)
        val txtDia: TextView = dialog.findViewById(R.id.txt_dia)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        txtDia.text = msgD
        // Dismiss is handed to runOnUiThread. The listener is then called directly from the click
        // handler, which already runs on the main thread.
        btnYes.setOnClickListener { _ ->
            runOnUiThread {
                dialog.dismiss()
            }
            listener.onCusDeleteBackupFileListener(position, data)
        }

        btnNo.setOnClickListener {
            runOnUiThread {
                dialog.dismiss()
            }
        }

        // show is also routed through runOnUiThread, so this builder is written to be callable
        // from a non-UI thread.
        runOnUiThread {
            dialog.show()
        }
    }

    /**
     * Confirms deleting a downloaded-file record. It differs from the backup variant in that it
     * loads the illustration through ViewUtils.setImageSrc and calls dismiss and show directly,
     * without runOnUiThread.
     */
    fun customDBFileDeleteDialog(
        context: Context, msgD: String, position: Int, data: ArrayList<AllDownloadFilesModels>, listener: CustomDBDeleteFileListener
    ) {
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val image: ImageView = dialog.findViewById(R.id.iv_exit)
        ViewUtils.setImageSrc(image,  R.drawable.ic_delete_illustration, context)
        val txtDia: TextView = dialog.findViewById(R.id.txt_dia)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        txtDia.text = msgD
        // The dialog is dismissed first. The listener then receives the same position and list,
        // and it is responsible for removing the item and refreshing any adapter.
        btnYes.setOnClickListener {
            dialog.dismiss()
            listener.onCusDBDeleteListener(position, data)
        }

        btnNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Confirms deleting a shared or uploaded file. The flow is the same as the database variant,
     * but it loads the illustration with Glide and calls CusDeleteFileListener.
     */
    fun customSharedFileDeleteDialog(
        context: Context, msgD: String, position: Int, data: ArrayList<ShareUploadedFiles>, listener: CusDeleteFileListener
    ) {
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val image: ImageView = dialog.findViewById(R.id.iv_exit)
        Glide.with(context)
            .load(R.drawable.ic_delete_illustration)
            .into(image)
        val txtDia: TextView = dialog.findViewById(R.id.txt_dia)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        txtDia.text = msgD
        btnYes.setOnClickListener {
            dialog.dismiss()
            listener.onCusDeleteListener(position, data)
        }

        btnNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Rename prompt for a shared file. The edit box is pre-filled from the entry's aliance, and
     * the text the user typed is returned to the listener.
     */
    @SuppressLint("SetTextI18n")
    fun customSharedFileRenameDialog(
        context: Context, position: Int, data: ArrayList<ShareUploadedFiles>, listener: CusRenameFileListener
    ) {
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_rename_file_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val editName : EditText = dialog.findViewById(R.id.edt_file_name)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        val aliance = data[position].aliance
        // Splitting on "." and taking the first part keeps everything before the first dot. For
        // example, "report.final.pdf" pre-fills "report", a name with no dot pre-fills the whole
        // name, and ".env" pre-fills an empty box.
        val fileName = aliance.split(".")[0]
        val ext = aliance.split(".").getOrNull(1)
        editName.setText(fileName)
        btnYes.setOnClickListener {
            dialog.dismiss()
            // The raw text is passed on without an extension, without trimming and without an
            // emptiness check. Any validation or re-adding of the extension is up to the listener.
            listener.onCusRenameListener(position, data, editName.text.toString())
        }
        btnNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Rename prompt for a downloaded-file record. It uses the same first-dot pre-fill and the same
     * raw-text callback as the shared-file variant, but calls CusDBRenameFileListener.
     */
    @SuppressLint("SetTextI18n")
    fun customDBFileRenameDialog(
        context: Context, position: Int, data: ArrayList<AllDownloadFilesModels>, listener: CusDBRenameFileListener
    ) {
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_rename_file_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val editName : EditText = dialog.findViewById(R.id.edt_file_name)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        val aliance = data[position].aliance
        // Same first-segment rule as above: "a.b.c" pre-fills "a".
        val fileName = aliance.split(".")[0]
        val ext = aliance.split(".").getOrNull(1)
        editName.setText(fileName)
        btnYes.setOnClickListener {
            dialog.dismiss()
            listener.onCusDBRenameListener(position, data, editName.text.toString())
        }
        btnNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    // Custom Alert

    fun customDiscardDialog(
        context: Context, msgD: String, listener: CusDiscardYesListener, listenerNo: CusDiscardNoListener
    ) {
        // Discard confirmation, each of whose buttons reports back: Yes calls
        // onCusDiscardYesListener(true, true) and No calls onCusDiscardNoListener(true). Closing
        // it with the back key calls neither listener, because no cancel listener is set.
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val image: ImageView = dialog.findViewById(R.id.iv_exit)
        Glide.with(context)
            .load(R.drawable.ic_fail_process_alert_illustration)
            .into(image)
        val txtDia: TextView = dialog.findViewById(R.id.txt_dia)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        txtDia.text = msgD
        btnYes.setOnClickListener { _ ->
            runOnUiThread {
                dialog.dismiss()
            }
            // Both arguments are fixed to true, so the receiver cannot tell different Yes clicks
            // apart by these values.
            listener.onCusDiscardYesListener(
                true,
                true
            )
        }

        btnNo.setOnClickListener {
            runOnUiThread {
                dialog.dismiss()
            }
            // Unlike the delete dialogs, No is not silent here, so the caller can react to the
            // user choosing to keep working.
            listenerNo.onCusDiscardNoListener(true)

        }

        runOnUiThread {
            dialog.show()
        }
    }

    /**
     * Asks whether to stop an operation that is in progress. Only the confirming button reports
     * back, and it calls onCusProgressNoListener(true). The other button just closes the dialog.
     */
    fun customProgressCancelDialog(
        context: Context, msgD: String, listenerNo: CusProgressNoListener
    ) {
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val image: ImageView = dialog.findViewById(R.id.iv_exit)
        Glide.with(context)
            .load(R.drawable.ic_fail_process_alert_illustration)
            .into(image)
        val txtDia: TextView = dialog.findViewById(R.id.txt_dia)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        txtDia.text = msgD
        btnYes.setOnClickListener { _ ->
            runOnUiThread {
                dialog.dismiss()
            }
            // The dialog is dismissed on the UI thread first, then the listener is told to cancel
            // with the value true.
            listenerNo.onCusProgressNoListener(true)
        }

        // Declining only closes the dialog, and the operation in progress is left untouched by
        // this code.
        btnNo.setOnClickListener {
            runOnUiThread {
                dialog.dismiss()
            }

        }

        runOnUiThread {
            dialog.show()
        }
    }

    /**
     * Asks to confirm downloading a backup file. On Yes, the caller's position and list are passed
     * to CusDownloadBackupFileListener.
     */
    fun customFileDownloadDialog(
        context: Context, position: Int, data: ArrayList<BackupFilesModels>, listener: CusDownloadBackupFileListener
    ) {
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_download_file_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val image: ImageView = dialog.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_file)
        Glide.with(context)
            .load(R.drawable.ic_download_file_illustration)
            .into(image)
        val txtName : TextView = dialog.findViewById(R.id.txt_name)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        // The file-name line of the shared layout is hidden, so only the illustration, the message
        // and the buttons show.
        txtName.visibility = View.GONE
        btnYes.setOnClickListener{
            dialog.dismiss()
            // Dismiss happens before the callback, so the dialog is already closing when the
            // listener starts its download work.
            listener.onCusDownloadBackupFileListener(position, data)
        }
        btnNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Download confirmation for a file reached by code. It has the same layout and behaviour as
     * customFileDownloadDialog, but its callback takes no arguments, because the caller already
     * holds what it needs.
     */
    fun customFileCodeDownloadDialog(
        context: Context, listener: CusDownloadCodeFileListener
    ) {
        val dialog = Dialog(context, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_download_file_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val image: ImageView = dialog.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_file)
        Glide.with(context)
            .load(R.drawable.ic_download_file_illustration)
            .into(image)
        val txtName : TextView = dialog.findViewById(R.id.txt_name)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        txtName.visibility = View.GONE
        btnYes.setOnClickListener{
            dialog.dismiss()
            // The callback has no arguments, so this dialog carries no file or position of its
            // own.
            listener.onCusDownloadCodeFileListener()
        }
        btnNo.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Reformats a day-month-year string written with dashes into a form with the day without
     * padding, the full month name and the year. It returns null when the input is null or cannot
     * be parsed.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "dd-MM-yyyy" //date
        val outputPattern = "d MMMM, yyyy" //date
        // Both formats use the device's default locale, so the month name in the output follows
        // the system language.
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date? = null
        var str: String? = null
        try {
            // A null time returns null before parse is reached, matching the failure result.
            date = inputFormat.parse(time ?: return null)
            // This line is reached only after a successful parse. On a ParseException, str stays
            // null and the stack trace is printed.
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }

    //Convert Byte to kb, mb, etc
    fun HumanReadable(bytes: Long): String {
        // Units are binary, so each step is a factor of 1024: 1 KB = 1024 B and 1 MB = 1,048,576
        // B.
        val kiloByte = 1024L
        val megaByte = kiloByte * 1024L
        // megaByte * kiloByte is 1024³ = 1,073,741,824, and teraByte is 1024⁴. Both fit in a Long
        // without overflow.
        val gigaByte = megaByte * kiloByte
        val teraByte = gigaByte * kiloByte
        return when {
            // Each branch is a half-open range, and the integer division truncates rather than
            // rounds. For example, 1536 gives "1 KB", 5,000,000 gives 5,000,000 / 1,048,576 = "4
            // MB", and 1023 stays "1023 B".
            bytes in 0 until kiloByte -> "$bytes B"
            bytes in kiloByte until megaByte -> "${bytes / kiloByte} KB"
            bytes in megaByte until gigaByte -> "${bytes / megaByte} MB"
            bytes in gigaByte until teraByte -> "${bytes / gigaByte} GB"
            // Values from 1024⁴ upward are all shown in TB, so very large counts become, for
            // example, "2048 TB". Only negative values reach the else branch, which prints them as
            // "-5 Bytes".
            bytes >= teraByte -> "${bytes / teraByte} TB"
            else -> "$bytes Bytes"
        }
    }

    //Wifi connection
    fun checkWiFiStatus(context: Context): Boolean {
        // Reports whether the Wi-Fi network specifically is connected, regardless of whether some
        // other network is the active one.
        val status: Boolean
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getNetworkInfo for TYPE_WIFI is part of the deprecated NetworkInfo API, the same family
        // that isNetworkAvailable uses.
        val mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        // A connected result also writes a debug log line under the tag "isConnected". A
        // disconnected result is returned without any logging.
        if (mWifi!!.isConnected) {
            status = true
            Log.d("isConnected", "Connected")
        } else {
            status = false
        }
        return status
    }
}
