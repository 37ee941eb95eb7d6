/*
 * Lists files in a RecyclerView with name, readable size, last-modified time and a type icon, and
 * opens a file in an outside viewer when its row is tapped. AddData sets the source list and shows
 * it reversed. The Filter narrows that list by name into callListFilter, which the count and every
 * bind read. The two views passed to the constructor form an empty-state banner that
 * publishResults shows when a filter leaves no rows. deleteItem edits both lists, so a later
 * filter does not bring a removed file back.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.util.AllFileUtils

import kotlinx.android.synthetic.main.row_backup_recent_files.view.*

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class BackupAllFileAdapter(emtMsg: TextView, emtImg: ImageView) :
    RecyclerView.Adapter<BackupAllFileAdapter.MyViewHolder>(), Filterable {
    /**
     * Empty-state views from the screen; only publishResults changes their visibility, text and
     * image.
     */
    private var emtMasage: TextView
    private var emtImage: ImageView
    /**
     * callList is the full source the filter searches, and callListFilter is what the rows show.
     * After AddData, or after an empty query, both fields hold the same list object.
     */
    private var callList = ArrayList<File>()
    private var callListFilter = ArrayList<File>()

    var fileSizeReadable: String = ""

    init {
        emtMasage = emtMsg
        emtImage = emtImg
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_backup_recent_files, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return callListFilter.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * Both fields take the caller's list itself, so reverse() also reorders callList and the
     * caller's own list: [a, b, c] becomes [c, b, a] everywhere. No notify call is made here, so
     * rows refresh only on a later notify or filter.
     */
    fun AddData(viewCallList: ArrayList<File>) {
        callList = viewCallList
        callListFilter = viewCallList
        callListFilter.reverse()
    }

    /**
     * Removes the shown row at index from callListFilter, and the same file from callList when
     * the two are different list objects.
     */
    fun deleteItem(index: Int) {
        val removed = callListFilter.removeAt(index)
        if (callList !== callListFilter) callList.remove(removed)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            val selectedFile: MutableList<File> = ArrayList<File>()
            val data: File =
                callListFilter.get(adapterPosition)
            itemView.tv_file.text = data.name
            val fileUtils = AllFileUtils(itemView.context)
            val file = File(callListFilter[position].path)
            // Get length of file in bytes
            val fileSizeInBytes = file.length()
            val fileSizeInKB: Int = (fileSizeInBytes / 1024).toString().toInt()
            // Format file length to human readable text
            val fileSizeText = fileUtils.bytesIntoHumanReadable(fileSizeInBytes)!!
            itemView.tv_file_size.text = fileSizeText
            val lastModified: Long = data.lastModified()
            val date = Date(lastModified)
            // Round-trips the time through Date.toString() text, whose English day and month names
            // the parser reads with Locale.US.
            val formattedDate = parseDateToddMMyyyy(date.toString())!!
            itemView.tv_date.text = formattedDate
            println("scs::>$formattedDate")

            val fileName: String = data.name
            // Picks the icon from the text after the last dot. lastIndexOf gives -1 when there is
            // no dot, and substring(-1) then throws, which the catch turns into the generic icon.
            try {
                // Example: "notes.v2.PDF" yields ".PDF". Matching is exact, so only PDF is
                // accepted in upper case; ".JPG" or ".Mp3" fall through to the generic icon.
                val file_format =
                    fileName.substring(fileName.lastIndexOf("."))
                if(file_format.equals(".PDF") || file_format.equals(".pdf")) {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_pdf).into(itemView.iv_file)
                }else if(file_format.equals(".docx") || file_format.equals(".doc")) {
                    Glide.with(itemView.iv_file.context)
                        .load(R.drawable.ic_document)
                        .into(itemView.iv_file)
                }else if(file_format.equals(".mp3") || file_format.equals(".wav") || file_format.equals(".wma")) {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_music).into(itemView.iv_file)
                }else if(file_format.equals(".mp4") || file_format.equals(".wmv") || file_format.equals(".flv")|| file_format.equals(".mov")) {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_videos_icon).into(itemView.iv_file)
                }else if(file_format.equals(".jpg") || file_format.equals(".png") || file_format.equals(".jpeg")) {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_gallery_icon).into(itemView.iv_file)
                }else if(file_format.equals(".zip")) {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_zip_icon).into(itemView.iv_file)
                }else {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_file_upload).into(itemView.iv_file)
                }
            } catch (e: Exception) {
                // No extension in the file name
                Glide.with(itemView.iv_file.context)
                    .load(R.drawable.ic_file_upload)
                    .into(itemView.iv_file)
            }


            // Tapping looks the file up by name inside the backup folder under public Downloads,
            // not by data.path. It turns that file into a content URI through the
            // "<package>.fileprovider" authority and starts ACTION_VIEW with the URI's MIME type,
            // granting the receiving app read access.
            itemView.constt_main.setOnClickListener {
                val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/SmartSwitch/SmartSwitchBackup",data.name)
                val uri = FileProvider.getUriForFile(itemView.constt_main.context,itemView.constt_main.context.packageName+".fileprovider",path)
                val mimetype = itemView.constt_main.context.contentResolver.getType(uri)!!
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(uri,mimetype)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                itemView.constt_main.context.startActivity(intent)
            }


        }
    }

    /**
     * Rebuilds the date text in "dd MMM, yyyy hh:mm a" form, e.g. "05 Mar, 2021 02:07 PM". Returns
     * null when the input does not parse; the input is read with English names, as Date.toString()
     * writes them, and the output uses the default locale.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd MMM, yyyy hh:mm a"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date? = null
        var str: String? = null
        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a worker thread and only builds the result; publishResults assigns it. An
             * empty query restores the full list.
             */
            protected override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                // The empty case returns callList itself, not a copy, so callListFilter and
                // callList become one object again. deleteItem relies on that identity to avoid
                // removing the file twice.
                val resultList = if (charString.isEmpty()) {
                    callList
                } else {
                    val filteredList = ArrayList<File>()
                    // A name matches if its default-locale lowercase form contains the lowercased
                    // query, or if it contains the query as typed. For example, "Rep" matches
                    // "monthly_report.pdf".
                    for (item in callList) {
                        if (item.name.lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault())) || item.name.contains(
                                charSequence
                            )
                        ) {
                            filteredList.add(item)
                        }
                    }
                    filteredList
                }
                val filterResults = Filter.FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            protected override fun publishResults(
                charSequence: CharSequence?,
                filterResults: Filter.FilterResults
            ) {
                // Runs on the main thread. The cast holds because performFiltering always stores
                // an ArrayList<File>.
                callListFilter = filterResults.values as ArrayList<File>
                // An empty result shows the banner with its message and illustration; any hit
                // hides both views.
                if (callListFilter.size == 0) {
                    emtMasage.visibility = View.VISIBLE
                    emtImage.visibility = View.VISIBLE
                    emtMasage.text = "No Files found"
                    emtImage.setImageResource(R.drawable.ic_no_files_found_illustration)
                } else {
                    emtMasage.visibility = View.GONE
                    emtImage.visibility = View.GONE
                }
                notifyDataSetChanged()
            }
        }
    }
}
