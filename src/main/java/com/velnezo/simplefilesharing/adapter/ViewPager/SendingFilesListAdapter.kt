/*
 * Shows the files of a transfer as rows in a RecyclerView and opens a tapped file in another app.
 * Each bind fills a row from appList: the name, an icon picked by file suffix, and a status icon
 * that is pending or a tick depending on the model's status flag. A tap calls view_files, which
 * picks a MIME type by suffix and locates the file. It reads the item's uri through getPath when
 * ConnectionActivity.isReceiver() is false, and looks under DCIM/SmartSwitch when it is true. It
 * then fires an ACTION_VIEW intent. appList is read both at bind time and at tap time, so changes
 * to it must be followed by the adapter's notify calls for rows to match.
 */
package com.velnezo.simplefilesharing.adapter.ViewPager

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.ConnectionActivity
import com.velnezo.simplefilesharing.model.SendingFilesListModel

import java.io.File

/**
 * appList is a public, mutable list that binding, counting and tapping all read directly. context
 * supplies resources, the content resolver, toasts and startActivity; because it is not guaranteed
 * to be an Activity, every viewing intent adds FLAG_ACTIVITY_NEW_TASK.
 */
class SendingFilesListAdapter(
    var appList: ArrayList<SendingFilesListModel> = arrayListOf(),
    var context: Context

) :
    RecyclerView.Adapter<SendingFilesListAdapter.ListFilesViewHolder>() {

    /**
     * Caches the row's five views once per inflated row, so rebinding a recycled row needs no
     * further lookups; the ids must exist in item_file_sending_screen.
     */
    class ListFilesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val status: ImageView = itemView.findViewById(R.id.status)
        val size = itemView.findViewById<TextView>(R.id.item_size)
        val Icon = itemView.findViewById<ImageView>(R.id.items_image)
        val main = itemView.findViewById<CardView>(R.id.main)
        val name = itemView.findViewById<TextView>(R.id.item_name)


    }

    override
    /**
     * viewType is ignored, so every row uses the same layout.
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListFilesViewHolder {

        // Inflating against parent gives the row correct layout params, while attachToRoot false
        // leaves attaching to RecyclerView.
        return ListFilesViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_file_sending_screen,
                parent, false
            )
        )

    }

    override fun onBindViewHolder(holder: ListFilesViewHolder, position: Int) {
        // binds the file at this position to the row views


        holder.name.text = appList[position].name
        // A TextView only scrolls a long name when it is selected and its ellipsizing is set to
        // marquee.
        holder.name.isSelected = true

        holder.status.visibility = View.GONE

        // Rows are recycled, so the status icon is reset on every bind; both branches set the same
        // pending icon, so a row whose status is false shows pending in either role.
        if (ConnectionActivity.isReceiver()) {
            holder.status.visibility = View.VISIBLE
            holder.status.setImageResource(R.drawable.pending)


        } else {
            holder.status.visibility = View.VISIBLE
            holder.status.setImageResource(R.drawable.pending)
        }
        // Because pending was set just above, a recycled row that earlier showed a tick loses it
        // when its new item's status is false.
        if (appList[position].status) {
            holder.status.setImageDrawable(context.resources.getDrawable(R.drawable.ic_tick_current))
        }


        // The suffix checks are case-sensitive and run in order, so "notes.PDF" and "report.docx"
        // both fall through to the gallery icon; ".ppt" shares the pdf icon, and unmatched types
        // such as .mp4 and .mp3 also get the gallery icon.
        if (appList[position].name.endsWith(".pdf")) {
            holder.Icon.setImageResource(R.drawable.ic_pdf)
        } else if (appList[position].name.endsWith(".doc")) {
            holder.Icon.setImageResource(R.drawable.ic_document)
        } else if (appList[position].name.endsWith(".ppt")) {
            holder.Icon.setImageResource(R.drawable.ic_pdf)
        } else if (appList[position].name.endsWith(".zip") || appList[position].name.endsWith(".rar")

        ) {
            holder.Icon.setImageResource(R.drawable.ic_zip_icon)
        } else if (appList[position].name.endsWith(".jpg")) {
            holder.Icon.setImageResource(R.drawable.ic_gallery_icon)
        } else {
            holder.Icon.setImageResource(R.drawable.ic_gallery_icon)
        }


        // The position captured at bind time is what view_files indexes, so appList must still
        // hold an item at that index when the row is tapped.
        holder.main.setOnClickListener {
            view_files(position)
        }


    }

    /**
     * An empty appList shows no rows.
     */
    override fun getItemCount(): Int {

        return appList.size

//to return the size of the list
    }

    /**
     * Tests the name's suffix in a fixed order: images, then .mp4, .pdf, .doc, .ppt and .mp3. Each
     * branch repeats the same steps and differs only in the MIME type, plus an extra flag for pdf.
     * The annotation quiets warnings from deprecated calls such as
     * getExternalStoragePublicDirectory.
     */
    @Suppress("DEPRECATION")
    private fun view_files(position: Int) {

        // Only the receiver branches assign this, each building a path from the DCIM directory and
        // the item name.
        var pathDwn: String


        // The outer catch swallows IllegalArgumentException with no message, so the tap does
        // nothing visible. FileProvider.getUriForFile throws it for a file outside the provider's
        // configured paths, and getPath's getColumnIndexOrThrow throws it when the DATA column is
        // absent.
        try {
            // The inner catch only handles the case where no installed app accepts the intent.
            try {
                // Only these four exact suffixes count as images; "photo.JPG" or "photo.PNG" match
                // no branch and end at "Can't View this file".
                if (appList[position].name.endsWith(".jpg") || appList[position].name.endsWith(
                        ".jpeg"
                    ) || appList[position].name.endsWith(".png") || appList[position].name.endsWith(
                        ".JPEG"
                    )

                ) {

                    // Starts with no path; only the lookup below replaces it.
                    var file = File("")

                    // The sender resolves its original file through the MediaStore path stored
                    // behind the item's uri.
                    if (!ConnectionActivity.isReceiver()) {
                        try {
                            val path = getPath(appList[position].uri)
                            file = File(path)
                        } catch (e: NullPointerException) {
                            // no path found: the empty file leads to the "File not exist" message
                        }

                    } else {


                        // Received files of every type are looked up in DCIM/SmartSwitch, where
                        // the receiving side writes them.
                        pathDwn = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                            .toString() + "/SmartSwitch/" + appList[position].name
                        // For a received "a.png" this is the DCIM directory's absolute path
                        // followed by "/SmartSwitch/a.png".
                        file = File(pathDwn)
                    }


                    // Checking existence first means a missing file gets a toast instead of an
                    // intent that a viewer cannot open.
                    if (file.exists()) {


                        val i = Intent(Intent.ACTION_VIEW).setDataAndType(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                context,
                                "com.smartswitch.simple.file.share.transfer.fileprovider",
                                file
                            ) else Uri.fromFile(file), "image/*"
                        )
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        context.startActivity(i)




                    } else {
                        Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show()
                    }

                } else

                    if (appList[position].name.endsWith(".mp4")) {

                        var file = File("")
                        // Unlike the image branch, this call to getPath sits in no
                        // NullPointerException catch.
                        if (!ConnectionActivity.isReceiver()) {
                            val path = getPath(appList[position].uri)
                            file = File(path)


                        } else {

                            pathDwn = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                                .toString() + "/SmartSwitch/" + appList[position].name
                            file = File(pathDwn)

                        }


                        if (file.exists()) {


                            val i = Intent(Intent.ACTION_VIEW).setDataAndType(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                    context,
                                    "com.smartswitch.simple.file.share.transfer.fileprovider",
                                    file
                                ) else Uri.fromFile(file), "video/*"
                            )

                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                            context.startActivity(i)




                        } else {
                            Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show()
                        }

                    } else

                        if (appList[position].name.endsWith(".pdf")) {

                            var file = File("")

                            if (!ConnectionActivity.isReceiver()) {
                                val path = getPath(appList[position].uri)
                                file = File(path)

                            } else {
                                pathDwn = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                    .absolutePath + "/SmartSwitch/" + appList[position].name
                                file = File(pathDwn)
                            }


                            if (file.exists()) {


                                // Adds FLAG_ACTIVITY_CLEAR_TOP, which, together with NEW_TASK,
                                // clears activities above the viewer if it is already in the
                                // target task.
                                val i = Intent(Intent.ACTION_VIEW).setDataAndType(
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                        context,
                                        "com.smartswitch.simple.file.share.transfer.fileprovider",
                                        file
                                    ) else Uri.fromFile(file), "application/pdf"
                                )

                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                context.startActivity(i)


                            } else {
                                Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show()
                            }


                        } else

                            if (appList[position].name.endsWith(".doc")) {

                                // Only the exact ".doc" suffix reaches here; ".docx" does not.
                                var file = File("")

                                if (!ConnectionActivity.isReceiver()) {
                                    val path = getPath(appList[position].uri)
                                    file = File(path)

                                } else {
                                    pathDwn = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                        .absolutePath + "/SmartSwitch/" + appList[position].name
                                    file = File(pathDwn)
                                }

                                if (file.exists()) {

                                    // "application/msword" limits the chooser to apps that declare
                                    // that type.
                                    val i = Intent(Intent.ACTION_VIEW).setDataAndType(
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                            context,
                                            "com.smartswitch.simple.file.share.transfer.fileprovider",
                                            file
                                        ) else Uri.fromFile(file), "application/msword"
                                    )

                                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(i)


                                } else {
                                    Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT)
                                        .show()
                                }

                            } else

                                if (appList[position].name.endsWith(".ppt")) {

                                    // Only the exact ".ppt" suffix reaches here; ".pptx" falls to
                                    // "Can't View this file".
                                    var file = File("")

                                    if (!ConnectionActivity.isReceiver()) {
                                        val path = getPath(appList[position].uri)
                                        file = File(path)

                                    } else {
                                        pathDwn = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                            .absolutePath + "/SmartSwitch/" + appList[position].name
                                        file = File(pathDwn)
                                    }


                                    if (file.exists()) {

                                        // "application/vnd.ms-powerpoint" limits the chooser to
                                        // apps that declare that type.
                                        val i = Intent(Intent.ACTION_VIEW).setDataAndType(
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                                context,
                                                "com.smartswitch.simple.file.share.transfer.fileprovider",
                                                file
                                            ) else Uri.fromFile(file), "application/vnd.ms-powerpoint"


                                        )
                                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(i)


                                    } else {
                                        Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT)
                                            .show()
                                    }

                                } else

                                    if (appList[position].name.endsWith(".mp3")) {

                                        // Audio follows the same lookup: sender via getPath,
                                        // receiver via DCIM/SmartSwitch.
                                        var file = File("")
                                        if (!ConnectionActivity.isReceiver()) {
                                            val path = getPath(appList[position].uri)
                                            file = File(path)
                                        } else {
                                            pathDwn = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                                .absolutePath + "/SmartSwitch/" + appList[position].name



                                            file = File(pathDwn)
                                        }
                                        if (file.exists()) {

                                            val i = Intent(Intent.ACTION_VIEW).setDataAndType(
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                                    context,
                                                    "com.smartswitch.simple.file.share.transfer.fileprovider",
                                                    file
                                                ) else Uri.fromFile(file), "audio/*"
                                            )

                                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                                            context.startActivity(i)
                                        } else {
                                            Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT)
                                                .show()
                                        }

                                    } else

                                    {
                                        // Any other suffix ends here, including .zip and .rar,
                                        // which get their own icon in the list; no file lookup is
                                        // done.
                                        Toast.makeText(context, "Can't View this file", Toast.LENGTH_SHORT)
                                            .show()

                                    }
            } catch (e: ActivityNotFoundException) {
                // Shown when startActivity finds no app for the chosen MIME type.
                Toast.makeText(
                    context,
                    "No application found which can open the file",
                    Toast.LENGTH_SHORT
                ).show()

            }
        } catch (e: IllegalArgumentException) {
        }
    }


    /**
     * Turns a media content uri into a file system path by reading the first row of its DATA
     * column. View_files wraps the result in a File and checks that it exists before building an
     * intent.
     */
    fun getPath(uri: Uri?): String? {
        // The column name comes from MediaStore.Images but is queried against any uri, including
        // video, audio and documents; it only works when the uri's provider exposes that column.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // The null check on the uri throws NullPointerException; only the image branch catches
        // that, and there it leaves the empty File so the user sees "File not exist". A null
        // cursor gives an empty path, which names no existing file.
        val cursor = context.contentResolver.query(uri!!, projection, null, null, null) ?: return ""
        // Throws IllegalArgumentException when the column is missing, which the outer catch in
        // view_files swallows.
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        // A cursor with no rows, or a row with no path, gives an empty path too.
        val s: String = if (cursor.moveToFirst()) cursor.getString(column_index) ?: "" else ""
        // The path string has already been read, so closing the cursor here does not affect the
        // returned value.
        cursor.close()
        return s
    }
}
