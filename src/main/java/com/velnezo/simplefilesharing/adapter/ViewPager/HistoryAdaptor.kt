/*
 * Binds transfer history entries to list rows and opens a tapped entry's file in another app. Each
 * row shows the entry's name and an icon chosen by its status. Its click listener calls
 * view_files, which picks a MIME type from the name's extension and finds the file in one of two
 * places. For "Sent" entries the stored uri is turned into a path by getPath; for any other status
 * the path is under DCIM/SmartSwitch. It then sends an ACTION_VIEW intent, or shows a toast when
 * the file is missing. The historyList and context properties are read again on every bind and
 * click.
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
import com.velnezo.simplefilesharing.model.HistoryModel

import java.io.File

/**
 * Takes the entries and a Context, and reads both each time a row is bound or tapped. If
 * historyList is replaced, the adapter must be told so that rows bind again and their stored
 * positions match the new list.
 */
class HistoryAdaptor
    (
    /// list storing*/
    var historyList: List<HistoryModel> = ArrayList(),
    ///context*/
    var context: Context) :
    RecyclerView.Adapter<HistoryAdaptor.HistoryViewHolder>() {

    // Inflates a new row without attaching it, as RecyclerView expects, and caches its views in a
    // holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val convertView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_history_item, parent, false)
        return HistoryViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {

        // Holders are recycled, so both branches must set the icon. Without the else branch, a row
        // that once showed the receive icon would keep it after being bound to a "Sent" entry.
        if(historyList.get(position).status == "Received")
        {
            holder.avatar.setImageResource(R.drawable.ic_receive_o)
        }
        else
        {
            holder.avatar.setImageDrawable(holder.defaultAvatar)
        }

        holder.name.text = historyList.get(position).name
        holder.name.isSelected = true
        // The lambda keeps the position given at bind time, not the holder's current adapter
        // position.
        holder.parent.setOnClickListener { view_files(position) }

    }

    // Returns the file-system path that the content resolver reports in the DATA column for the
    // uri. Only the first row is read. A provider with no such column makes getColumnIndexOrThrow
    // throw IllegalArgumentException, which view_files does not catch.
    fun getPath(uri: Uri?): String? {
        val projection =
            arrayOf(MediaStore.Images.Media.DATA) // Where the element of array is the column we are interested in
        val cr = context.getContentResolver()
        // A null uri throws here because of the !! operator. A null cursor from the resolver gives
        // an empty path, which names no existing file.
        val cursor = cr.query(uri!!, projection, null, null, null)
            ?: return ""
        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        // On an empty cursor an empty path is returned, which names no existing file.
        val s: String = if (cursor.moveToFirst()) cursor.getString(columnIndex) ?: "" else ""
        cursor.close()
        return s
    }


    // Every entry in historyList becomes one row, so an empty list shows no rows.
    override fun getItemCount(): Int {
        return historyList.size
    }

    // Chooses a branch by a case-sensitive suffix test, in this order: .jpg/.jpeg/.png, .mp4,
    // .pdf, .doc, .ppt, .mp3. For example, "photo.JPG" and "notes.docx" both match no suffix and
    // get the "Can't View this file" toast. All branches resolve the file the same way and differ
    // only in MIME type, with the pdf branch also adding FLAG_ACTIVITY_CLEAR_TOP.
    private fun view_files(position: Int) {
        try {
            if (historyList.get(position).name.endsWith(".jpg") ||
                historyList.get(position).name.endsWith(".jpeg") ||
                historyList.get(position).name.endsWith(".png")
            ) {
                val file: File
                file =
                    if (historyList.get(position).status == "Sent") {
                        val path = Uri.parse(historyList.get(position).uri)
                        // When getPath returns an empty string, File("") does not exist, so this
                        // leads to the "File not exist" toast rather than an intent.
                        File(getPath(path))
                    } else {
                        // Received files of every type are looked up under DCIM/SmartSwitch,
                        // where the receiver writes them.
                        File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/SmartSwitch/"
                                + historyList!![position].name))
                    }

                // The file's existence is checked before any intent is built, so the viewer app is
                // only asked to open a path that exists at this moment.
                if (file.exists()) {
                    val openFile = Intent(Intent.ACTION_VIEW)
                    openFile.setDataAndType(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                context,
                                "com.smartswitch.simple.file.share.transfer.fileprovider",
                                file
                            )
                        } else {
                            Uri.fromFile(file)
                        }, "image/*"
                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(openFile)
                } else {
                    Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show()
                }
            } else if (historyList.get(position).name.endsWith(".mp4")) {
                val file: File
                file = if (historyList.get(position).status == "Sent") {
                    val path = Uri.parse(historyList.get(position).uri)
                    File(getPath(path))
                } else {
                    File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/SmartSwitch/"
                            + historyList!![position].name))
                }
                if (file.exists()) {
                    val openFile = Intent(Intent.ACTION_VIEW)
                    openFile.setDataAndType(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                context,
                                "com.smartswitch.simple.file.share.transfer.fileprovider",
                                file
                            )
                        } else {
                            Uri.fromFile(file)
                        }, "video/*"
                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(openFile)
                } else {
                    Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show()
                }
            } else if (historyList.get(position).name.endsWith(".pdf")
            ) {
                val file: File
                file = if (historyList.get(position).status == "Sent") {
                    val path = Uri.parse(historyList.get(position).uri)
                    File(getPath(path))
                } else {
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/SmartSwitch/" + historyList!![
                        position
                    ].name)
                }
                if (file.exists()) {
                    val openFile = Intent(Intent.ACTION_VIEW)
                    openFile.setDataAndType(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                context,
                                "com.smartswitch.simple.file.share.transfer.fileprovider",
                                file
                            )
                        } else {
                            Uri.fromFile(file)
                        }, "application/pdf"
                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(openFile)
                } else {
                    Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show()
                }
            } else if (historyList.get(position).name.endsWith(".doc")) {
                val file: File
                file = if (historyList.get(position).status == "Sent") {
                    val path = Uri.parse(historyList.get(position).uri)
                    File(getPath(path))
                } else {
                    File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/SmartSwitch/"
                            + historyList!![position].name))
                }
                if (file.exists()) {
                    val openFile = Intent(Intent.ACTION_VIEW)
                    openFile.setDataAndType(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                context,
                                "com.smartswitch.simple.file.share.transfer.fileprovider",
                                file
                            )
                        } else {
                            Uri.fromFile(file)
                        }, "application/msword"
                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(openFile)
                } else {
                    Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show()
                }
            } else if (historyList.get(position).name.endsWith(".ppt")) {

                val file: File
                file = if (historyList.get(position).status == "Sent") {
                    val path = Uri.parse(historyList.get(position).uri)
                    File(getPath(path))
                } else {
                    File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/SmartSwitch/"
                            + historyList!![position].name))
                }
                if (file.exists()) {
                    val openFile = Intent(Intent.ACTION_VIEW)
                    openFile.setDataAndType(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                context,
                                "com.smartswitch.simple.file.share.transfer.fileprovider",
                                file
                            )
                        } else {
                            Uri.fromFile(file)
                        }, "application/vnd.ms-powerpoint"
                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(openFile)
                } else {
                    Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show()
                }

            } else if (historyList.get(position).name.endsWith(".mp3")) {

                val file: File
                file = if (historyList.get(position).status == "Sent") {
                    val path = Uri.parse(historyList.get(position).uri)
                    File(getPath(path))
                } else {
                    File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/SmartSwitch/"
                            + historyList!![position].name))
                }
                if (file.exists()) {
                    val openFile = Intent(Intent.ACTION_VIEW)
                    openFile.setDataAndType(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                context,
                                "com.smartswitch.simple.file.share.transfer.fileprovider",
                                file
                            )
                        } else {
                            Uri.fromFile(file)
                        }, "audio/*"
                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(openFile)
                } else {
                    Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(context, "Can't View this file", Toast.LENGTH_SHORT).show()
            }

        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "No application found which can open the file",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Looks up the row's child views once in init, so binding does not search the layout again.
    class HistoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView
        val name: TextView
        val parent : CardView

        init {
            avatar = itemView.findViewById(R.id.imageView2)
            name = itemView.findViewById<TextView>(R.id.file_name)
            parent = itemView.findViewById(R.id.parent_view)
        }

        /**
         * Declared after init so that avatar is already assigned when this runs. It keeps the icon
         * the layout had before any bind, and onBindViewHolder puts it back for entries that are
         * not "Received".
         */
        val defaultAvatar = avatar.drawable
    }
}
