/*
 * Lists every entry of the app's backup folder under the public Downloads directory in a
 * RecyclerView, and narrows that list by a search query shared through the activity. onCreateView
 * binds the views and calls loadFiles. loadFiles builds the folder path, copies its listing into
 * fileList, hands the list to BackupAllFileAdapter and shows or hides the empty-state text and
 * image to match. onViewCreated then observes SearchViewModel.query and passes each non-null query
 * to the adapter's filter, so adapter must already be set by onCreateView.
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
import androidx.lifecycle.Observer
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

class BackupAllFragment : Fragment() {

    private lateinit var iv_no_data: ImageView
    /**
     * Holds the entries handed to the adapter; it is cleared on each load so a repeated call to
     * loadFiles does not append duplicates.
     */
    private val fileList = ArrayList<File>()
    private lateinit var rv_file: RecyclerView
    private var iv_cancel: ImageView? = null
    private lateinit var tv_msg: TextView
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0
    private var fileDate = ""
    private var getDownloadFilelits = ArrayList<BackupFilesModels>()
    private var getAllTagsFilelits = ArrayList<AllTags>()
    lateinit var helper: DBManager
    var tag_name = ""
    var tag_id = 0
    var searchedListTagsForEditText = ArrayList<String>()
    val filteredListTags = ArrayList<BackupFilesModels>()
    var cross_color = 0
    var listTags = ""
    var addTagsAdapter: AssignToDialogAdapter? = null
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener
    /**
     * Assigned in loadFiles. The search observer in onViewCreated dereferences it, so loadFiles
     * has to run before any query arrives.
     */
    lateinit var adapter: BackupAllFileAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.fragment_backup_all, container, false)
        rv_file = view.findViewById(R.id.rv_recent_files)
        iv_no_data = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)
        helper = DBManager(context)
        // Runs here, before onViewCreated, so adapter is initialized by the time the query
        // observer is registered.
        loadFiles();
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model: SearchViewModel =
            ViewModelProvider(this@BackupAllFragment.requireActivity()).get(SearchViewModel::class.java)

        model.query!!.observe(viewLifecycleOwner, Observer { query ->
            if (query != null) {
                adapter.filter!!.filter(query)
            }

        })

    }

    private fun loadFiles() {
        rv_file.layoutManager = LinearLayoutManager(context)
        rv_file.itemAnimator = DefaultItemAnimator()
        // Downloads/<app name>/<backup folder>, spaces stripped from both names
        val path =
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).toString() + File.separator + getString(R.string.app_name).replace(
                " ",
                ""
            ) + File.separator + getString(R.string.backup_file).replace(
                " ",
                ""
            )

        Log.d("Files", "Path: $path")
        val directory = File(path)
        fileList.clear()
        // listFiles returns null when the path is not a directory or cannot be read. In that case
        // fileList stays empty and the empty-state branch below runs.
        if (directory.listFiles() != null) {
            val files = directory.listFiles()
            Log.d("Files", "Size: " + files.size)
            // Every entry is taken, subdirectories included, in the order listFiles returns them.
            for (i in files.indices) {
                fileList.add(files[i])
                Log.d("Files", "FileName:" + files[i].name)
            }
        }
        adapter = BackupAllFileAdapter(tv_msg, iv_no_data)
        adapter.AddData(fileList)
        rv_file.adapter = adapter
        // Example: a missing backup folder gives itemCount 0, so the message and image become
        // visible with the no-file text.
        if (rv_file.adapter!!.itemCount == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
    }
}
