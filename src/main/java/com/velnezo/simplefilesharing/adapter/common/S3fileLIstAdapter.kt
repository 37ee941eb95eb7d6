/*
 * Shows backup file entries in a RecyclerView. Each row shows the name, the size, a reformatted
 * date, and an icon chosen from the file extension. Its download and delete buttons pass the row
 * position and the whole current list to the two listeners. AddData and filterList swap in a new
 * list and redraw every row, and deleteItem removes from whichever list was swapped in last. Dates
 * are built into a Date, turned into its default text, and reparsed by parseDateToddMMyyyy.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.listener.DeleteBackupFileListener
import com.velnezo.simplefilesharing.listener.DownloadBackupFileListener
import com.velnezo.simplefilesharing.model.BackupFilesModels

import kotlinx.android.synthetic.main.row_backup_files.view.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** s3 backup file list adapter*/
@RequiresApi(Build.VERSION_CODES.O)
class S3fileLIstAdapter(
    var downloadBackupFilesListener: DownloadBackupFileListener,
    var deleteListener: DeleteBackupFileListener
) :
    RecyclerView.Adapter<S3fileLIstAdapter.MyViewHolder>() {

    /**
     * Held by reference, not copied, so removals here also change the list the caller passed in,
     * and the listeners receive this same object.
     */
    private var fileList: ArrayList<BackupFilesModels> = ArrayList()
    /**
     * Shared by all holders, so it only holds the date text of the row bound most recently.
     */
    var lastmodifiedDate: String = ""


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @RequiresApi(Build.VERSION_CODES.O)
        fun bind() {

            // Read during onBindViewHolder, when the holder's position matches an index in the
            // current fileList.
            val backupFileModels = fileList[adapterPosition]
            itemView.tv_backup_file.text = backupFileModels.fileName
            itemView.tv_backup_file.isSelected = true
            itemView.tv_file_size.text = backupFileModels.fileSize

            try {
                val date = Date(backupFileModels.date)
                // If parsing fails, parseDateToddMMyyyy returns null and the non-null assertion
                // throws. The catch then leaves whatever date text the recycled row view already
                // had.
                lastmodifiedDate = parseDateToddMMyyyy(date.toString())!!
                itemView.tv_backup_date.text = lastmodifiedDate

            } catch (e: Exception) {
                // date text is left unchanged when it cannot be formatted
            }

            val fileName = backupFileModels.fileName
            // lastIndexOf returns -1 when the name has no dot, and substring(-1) then throws. The
            // catch below shows the generic icon in that case. For a name with several dots, such
            // as "report.final.pdf", only the last part, ".pdf", is compared.
            try {
                // The comparisons are case-sensitive, and only PDF is matched in upper case, so
                // "photo.JPG" falls through to the generic icon.
                if (fileName.substring(fileName.lastIndexOf(".")) == ".pdf" || fileName.substring(fileName.lastIndexOf(".")) == ".PDF") {
                    Glide.with(itemView.iv_file.context)
                        .load(R.drawable.ic_pdf)
                        .into(itemView.iv_file)
                } else if (fileName.substring(fileName.lastIndexOf(".")) == ".docx" || fileName.substring(fileName.lastIndexOf(".")) == ".doc") {
                    Glide.with(itemView.iv_file.context)
                        .load(R.drawable.ic_document)
                        .into(itemView.iv_file)
                } else if (fileName.substring(fileName.lastIndexOf(".")) == ".mp3" || fileName.substring(fileName.lastIndexOf(".")) == ".wav"
                    || fileName.substring(fileName.lastIndexOf(".")) == ".wma"
                ) {
                    Glide.with(itemView.iv_file.context)
                        .load(R.drawable.ic_music)
                        .into(itemView.iv_file)
                } else if (fileName.substring(fileName.lastIndexOf(".")) == ".mp4" || fileName.substring(fileName.lastIndexOf(".")) == ".wmv"
                    || fileName.substring(fileName.lastIndexOf(".")) == ".flv" || fileName.substring(fileName.lastIndexOf(".")) == ".mov"
                ) {
                    Glide.with(itemView.iv_file.context)
                        .load(R.drawable.ic_videos_icon)
                        .into(itemView.iv_file)
                } else if (fileName.substring(fileName.lastIndexOf(".")) == ".jpg" || fileName.substring(fileName.lastIndexOf(".")) == ".png"
                    || fileName.substring(fileName.lastIndexOf(".")) == ".jpeg"
                ) {
                    Glide.with(itemView.iv_file.context)
                        .load(R.drawable.ic_gallery_icon)
                        .into(itemView.iv_file)

                } else if (fileName.substring(fileName.lastIndexOf(".")) == ".zip") {
                    Glide.with(itemView.iv_file.context)
                        .load(R.drawable.ic_zip_icon)
                        .into(itemView.iv_file)
                } else {
                    Glide.with(itemView.iv_file.context)
                        .load(R.drawable.ic_file_upload)
                        .into(itemView.iv_file)
                }
            } catch (e: Exception) {
                // Used when the extension cannot be extracted, for example when the name has no
                // dot.
                Glide.with(itemView.iv_file.context)
                    .load(R.drawable.ic_file_upload)
                    .into(itemView.iv_file)
            }

            // adapterPosition is read when the click happens, not when the row is bound, so it
            // reflects the row's position at click time.
            itemView.fm_download.setOnClickListener {
                downloadBackupFilesListener.onDownloadBackupFileListener(adapterPosition, fileList)
            }

            itemView.fm_delete.setOnClickListener {
                deleteListener.onDeleteBackupFileListener(adapterPosition, fileList)
            }
        }
    }

    /*OnCreate viewholder*/
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_backup_files, parent, false)
        return MyViewHolder(v)
    }

    /*item count of fileList*/
    override fun getItemCount(): Int {
        return fileList.size
    }

    /*OnBind*/
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    /*Replace main list with new data*/
    fun AddData(backupFileList: ArrayList<BackupFilesModels>) {
        // Replaces the list reference, and notifyDataSetChanged then rebinds every visible row.
        fileList = backupFileList
        notifyDataSetChanged()

    }

    /*Show filtered list*/
    fun filterList(filteredList: ArrayList<BackupFilesModels>) {
        fileList = filteredList
        notifyDataSetChanged()
    }

    /*remove item at index*/
    fun deleteItem(index: Int) {
        // Removes from the list currently shown, which is the filtered list if filterList was
        // called last. An index outside 0 until size throws.
        fileList.removeAt(index)
        notifyDataSetChanged()
    }

    /*date format*/
    @SuppressLint("SimpleDateFormat")
    fun parseDateToddMMyyyy(time: String): String? {
        // Matches the English layout of Date.toString(): day name, month name, day, time, zone
        // name, year.
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        // Produces a 12-hour clock with an AM/PM marker. Because outputFormat is built without a
        // locale, month names and the marker use the device's default locale.
        val outputPattern = "dd MMM, yyyy hh:mm a"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date? = null
        var str: String? = null

        try {
            // The input pattern is parsed in English, matching the day and month names of the
            // default Date.toString() text.
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Stays null when the text does not match the input pattern.
        return str
    }


}
