/*
 * Lists video backups kept in a folder under the public Downloads directory and shows them in a
 * RecyclerView. onCreateView builds the folder path from two string resources, collects files with
 * video suffixes into fileList, and hands them to the adapter. It then shows or hides the
 * empty-state image and message based on the item count. onViewCreated subscribes to the
 * activity-scoped SearchViewModel query and forwards each query to the adapter's filter, so it
 * depends on onCreateView having already assigned adapter.
 */
package com.velnezo.simplefilesharing.fragment.backupfragment

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.AssignToDialogAdapter
import com.velnezo.simplefilesharing.adapter.common.BackupAllFileAdapter
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.model.AllTags
import com.velnezo.simplefilesharing.model.BackupFilesModels
import com.velnezo.simplefilesharing.model.SearchViewModel

import java.io.File

class BackupVideoFragment : Fragment() {

    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    lateinit var helper: DBManager
    var addTagsAdapter: AssignToDialogAdapter? = null
    var searchedListTagsForEditText: ArrayList<String> = ArrayList<String>()
    val filteredListTags: ArrayList<BackupFilesModels> = ArrayList<BackupFilesModels>()
    var listTags = ""
    lateinit var adapter: BackupAllFileAdapter
    private lateinit var rv_file: RecyclerView
    private lateinit var iv_no_data: ImageView
    private lateinit var iv_cancel: ImageView
    private lateinit var tv_msg: TextView
    private val fileList: ArrayList<File> = ArrayList()

    private var fileDate: String = ""
    var tag_id: Int = 0
    var tag_name: String = ""
    var cross_color: Int = 0

    private var getDownloadFilelits: ArrayList<BackupFilesModels> = ArrayList()
    private var getAllTagsFilelits : ArrayList<AllTags> = ArrayList()
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_backup_all, container, false)
        rv_file = view.findViewById(R.id.rv_recent_files) as RecyclerView
        // These two views are looked up through a different package's R class than the layout and
        // the other resources use.
        iv_no_data = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data) as ImageView
        tv_msg = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg) as TextView

        helper = DBManager(context)
        rv_file.layoutManager = LinearLayoutManager(context)
        rv_file.itemAnimator = DefaultItemAnimator()

        // Spaces are stripped from both resource strings before they are joined, so a name such as
        // "My App" becomes the path segment "MyApp".
        val downloadPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + getString(
                R.string.app_name
            ).replace(" ", "") + File.separator + getString(R.string.backup_file).replace(" ", "")
        val directory = File(downloadPath)
        Log.d("Files", "Path: $downloadPath")

        // fileList is a fragment field that outlives the view, so it is cleared here to stop a
        // recreated view from listing every file twice.
        fileList.clear()
        // listFiles() returns null when the folder is missing or cannot be read, so the list stays
        // empty and the empty state is shown.
        if (directory.listFiles() != null) {
            val files = directory.listFiles()
            Log.d("Files", "Size: " + files.size)
            for (i in files.indices) {
                // Suffix matching is case-sensitive, so "clip.mp4" is added while "clip.MP4" is
                // not; the name of every entry is logged whether it matched or not.
                if ((files[i].isFile &&
                            files[i].path.endsWith(".mp4"))
                ) {
                    fileList.add(files[i])
                } else if (files[i].path.endsWith(".wmv")) {
                    fileList.add(files[i])
                } else if (files[i].path.endsWith(".flv")) {
                    fileList.add(files[i])
                } else if (files[i].path.endsWith(".mov")) {
                    fileList.add(files[i])
                }
                Log.d("Files", "FileName:" + files[i].name)
            }
        }

        // The adapter receives the same empty-state views that are toggled below.
        adapter = BackupAllFileAdapter(tv_msg, iv_no_data)
        adapter.AddData(fileList)
        rv_file.adapter = adapter
        // The item count is read after AddData, so zero here means no file in the folder matched a
        // video suffix.
        if (rv_file.adapter!!.itemCount == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        // Observing with viewLifecycleOwner ties the subscription to this view, so it ends when
        // the view is destroyed; null queries are skipped by the let.
        model.query.observe(viewLifecycleOwner) { item ->
            item?.let {
                val myValue: String = item.toString()
                adapter.filter.filter(myValue)
            }
        }
    }
}
