/*
 * Shows only the audio files from the app's backup folder under public Downloads, and narrows the
 * list by the activity-wide search query. All loading happens inside onCreateView. It binds the
 * views, lists the folder, keeps the entries whose extension is accepted and gives them to
 * BackupAllFileAdapter. It then toggles the empty-state views to match. onViewCreated observes
 * SearchViewModel.query and forwards each non-null value to the adapter's filter, which relies on
 * adapter having been assigned earlier in onCreateView.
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

class BackupAudioFragment : Fragment() {

    private lateinit var iv_no_data: ImageView
    /**
     * Receives only entries whose path ends in one of the accepted audio extensions; it is cleared
     * before each listing so entries are not duplicated.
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
     * Set near the end of onCreateView. The observer in onViewCreated reads it, so that assignment
     * must come first.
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
        // listFiles gives null for a missing or unreadable folder, which leaves fileList empty so
        // that the no-file message shows below.
        if (directory.listFiles() != null) {
            val files = directory.listFiles()
            Log.d("Files", "Size: " + files.size)
            for (i in files.indices) {
                // The extension checks use case-sensitive endsWith, so "song.mp3" is added but
                // "SONG.MP3" is not. The .mp3 and .aac branches also require isFile, while .wav
                // and .wma match on the path suffix alone.
                if (files[i].isFile && files[i].path.endsWith(".mp3")) {
                    fileList.add(files[i])
                } else if (files[i].path.endsWith(".wav")) {
                    fileList.add(files[i])
                } else if (files[i].path.endsWith(".wma")) {
                    fileList.add(files[i])
                } else if (files[i].isFile && files[i].path.endsWith(".aac")) {
                    fileList.add(files[i])
                }
                // Logs the name of every entry, whether or not it was added to fileList.
                Log.d("Files", "FileName:" + files[i].name)
            }
        }
        adapter = BackupAllFileAdapter(tv_msg, iv_no_data)
        adapter.AddData(fileList)
        rv_file.adapter = adapter
        // Example: a folder holding only a.txt and b.pdf yields itemCount 0, so the empty-state
        // text and image become visible.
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

        val model: SearchViewModel =
            ViewModelProvider(this@BackupAudioFragment.requireActivity()).get(SearchViewModel::class.java)

        model.query!!.observe(viewLifecycleOwner, Observer { query ->
            if (query != null) {
                adapter.filter!!.filter(query)
            }

        })

    }

}
