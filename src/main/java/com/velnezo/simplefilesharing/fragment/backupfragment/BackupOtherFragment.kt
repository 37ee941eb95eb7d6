/*
 * Shows the non-media files of the app's backup folder under the public Downloads directory in a
 * list, with a "no file" message when nothing is found. onCreateView scans the folder once, hands
 * the result to BackupAllFileAdapter and sets the empty-state views. onViewCreated then forwards
 * each non-null search query from the activity-scoped SearchViewModel to the adapter's filter. The
 * adapter must already exist when the observer fires, which the fragment lifecycle guarantees
 * because onCreateView runs before onViewCreated.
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
import java.util.ArrayList

class BackupOtherFragment : Fragment() {

    var listTags: String = ""
    /**
     * Filled only in onCreateView; the fragment instance can outlive its view, so the list is
     * cleared before each scan.
     */
    private val fileList = ArrayList<File>()
    lateinit var adapter: BackupAllFileAdapter
    private lateinit var rv_file: RecyclerView
    private lateinit var iv_no_data: ImageView
    private lateinit var tv_msg: TextView
    private var iv_cancel: ImageView? = null
    lateinit var helper: DBManager
    private var fileDate = ""
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener

    private var getDownloadFilelits = ArrayList<BackupFilesModels>()
    private var getAllTagsFilelits = ArrayList<AllTags>()
    var addTagsAdapter: AssignToDialogAdapter? = null
    var tag_name = ""
    var tag_id = 0

    var cross_color = 0
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    var searchedListTagsForEditText = ArrayList<String>()
    val filteredListTags = ArrayList<BackupFilesModels>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_backup_all, container, false)
        rv_file = view.findViewById(R.id.rv_recent_files)
        iv_no_data = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)
        helper = DBManager(context)
        rv_file.layoutManager = LinearLayoutManager(context)
        rv_file.itemAnimator = DefaultItemAnimator()

         // Path is Downloads/<app_name>/<backup_file> with spaces removed from both strings, so a
         // name like "My App" becomes the folder "MyApp".
         var dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + getString(R.string.app_name).replace(" ", "") + File.separator + getString(
            R.string.backup_file
        ).replace(" ", "")

        val directory = File(dir)
        fileList.clear()
        // listFiles() returns null when the folder is missing or cannot be read, which leaves
        // fileList empty and leads to the empty-state message below.
        if (directory.listFiles() != null) {
            val files: Array<File> = directory.listFiles()
            Log.d("Files", "Size: " + files.size)
            // keep only files that are not images, videos or audio
            for (i in files.indices) {
                // The suffix checks are case-sensitive, so "a.PNG" is kept. For .png, .mp4, .mp3
                // and .aac only regular files are excluded, so a directory with one of those
                // suffixes is kept. The other listed suffixes are excluded whether the entry is a
                // file or a directory.
                if (!(files[i].isFile && files[i].path.endsWith(".png"))
                    && !files[i].path.endsWith(".jpg")
                    && !files[i].path.endsWith(".jpeg")
                    && !(files[i].isFile && files[i].path.endsWith(".mp4"))
                    && !files[i].path.endsWith(".wmv")
                    && !files[i].path.endsWith(".flv")
                    && !files[i].path.endsWith(".mov")
                    && !(files[i].isFile && files[i].path.endsWith(".mp3"))
                    && !files[i].path.endsWith(".wav")
                    && !files[i].path.endsWith(".wma")
                    && !(files[i].isFile && files[i].path.endsWith(".aac"))
                ) {
                    fileList.add(files[i])
                }
            }
        }
        adapter = BackupAllFileAdapter(tv_msg, iv_no_data)
        adapter.AddData(fileList)
        rv_file.adapter = adapter

        // Checks the item count right after AddData, so the empty state reflects the unfiltered
        // scan. Later filtering does not pass through this branch.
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
        // Observing with viewLifecycleOwner ties the subscription to the view's lifetime. LiveData
        // also delivers its current value on subscribe, so a query already entered is applied to
        // the freshly built list.
        model.getQuery()!!.observe(viewLifecycleOwner, Observer<String> {
            if(it != null) {
                adapter.filter!!.filter(it)
            }
        })
    }

}
