/*
 * Lists the image files (.png, .jpg, .jpeg) found in a backup folder under the public Downloads
 * directory and narrows that list by a search query shared through the activity. onCreateView
 * scans the folder into fileList, hands it to BackupAllFileAdapter and toggles an empty-state
 * message. onViewCreated then subscribes to the activity-scoped SearchViewModel and passes each
 * new query to the adapter's filter. That subscription relies on the adapter already being built,
 * which the fragment lifecycle ensures by calling onCreateView first.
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

class BackupImageFragment : Fragment() {
    /**
     * Assigned in onCreateView and read by the query observer in onViewCreated, so it is
     * initialised before any query arrives.
     */
    lateinit var adapter: BackupAllFileAdapter
    private lateinit var rv_file: RecyclerView
    private lateinit var iv_no_data: ImageView
    private lateinit var tv_msg: TextView
    var searchedListTagsForEditText: ArrayList<String> = ArrayList()
    val filteredListTags: ArrayList<BackupFilesModels> = ArrayList()
    var listTags: String = ""
    /**
     * Kept on the fragment rather than local, so it outlives a destroyed view and is refilled on
     * each onCreateView.
     */
    private val fileList: ArrayList<File> = ArrayList()
    private var fileDate: String = ""
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var iv_cancel: ImageView? = null
    var tag_name: String = ""
    var tag_id: Int = 0
    var addTagsAdapter: AssignToDialogAdapter? = null
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener
    var cross_color = 0
    lateinit var helper: DBManager

    private var getDownloadFilelits: ArrayList<BackupFilesModels> = ArrayList()
    private var getAllTagsFilelits: ArrayList<AllTags> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //inflate view
        val view : View = inflater.inflate(R.layout.fragment_backup_all,container,false)

        rv_file = view.findViewById<View>(R.id.rv_recent_files) as RecyclerView
        iv_no_data = view.findViewById<View>(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data) as ImageView
        tv_msg = view.findViewById<View>(com.smartswitch.simple.file.share.transfer.R.id.tv_msg) as TextView

        //assign database
        helper = DBManager(context)
        //setting layout manager
        rv_file.layoutManager= LinearLayoutManager(context)
        //assign item animator
        rv_file.itemAnimator = DefaultItemAnimator()

        // Spaces are removed from both string resources, so an app name of "My App" and a folder
        // name of "Backup File" give Downloads/MyApp/BackupFile.
        val path : String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()+
                File.separator + getString(R.string.app_name).replace(" ", "")+ File.separator + getString(R.string.backup_file).replace(" ", "")
        //get files
        val directory = File(path)
        // The fragment can outlive its view, for example on the back stack; without clearing,
        // recreating the view would append every image a second time.
        fileList.clear()
        // listFiles returns null when the folder is missing, is not a directory or cannot be read;
        // the list then stays empty and the empty-state message is shown.
        if(directory.listFiles()!=null){

            val files = directory.listFiles()
            Log.d("Files", "Size: " + files.size)
            for (i in files.indices) {
                // only the .png check requires a regular file
                if (files[i].isFile && files[i].path.endsWith(".png")) {
                    fileList.add(files[i])
                } else if (files[i].path.endsWith(".jpg")) {
                    fileList.add(files[i])
                } else if (files[i].path.endsWith(".jpeg")) {
                    fileList.add(files[i])
                }
                Log.d("Files", "FileName:" + files[i].getName())
            }
        }


        adapter = BackupAllFileAdapter(tv_msg,iv_no_data) //create object
        //set the value into adapter
        adapter.AddData(fileList)
        //set adapter to recycler
        rv_file.adapter = adapter


        //get adapter count
        val mAdapter1 = rv_file.adapter
        // The count is read after AddData, so an empty folder or one with no matching images shows
        // the no-file message and picture.
        if (mAdapter1!!.itemCount == 0) {
            tv_msg.setVisibility(View.VISIBLE)
            iv_no_data.setVisibility(View.VISIBLE)
            tv_msg.setText(requireContext().resources.getString(R.string.msg_no_file))
        } else {
            tv_msg.setVisibility(View.GONE)
            iv_no_data.setVisibility(View.GONE)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the model to the activity means a query posted elsewhere in the same activity
        // reaches this fragment.
        val viewModel = ViewModelProvider(requireActivity()).get(
            SearchViewModel::class.java)
        val observer = Observer<String> {

            // A null query is ignored and leaves the current filtering as it is.
            if (it != null) {

                adapter.filter!!.filter(it)
            }

        }
        // Using the view's lifecycle ends the subscription when the view is destroyed. The current
        // query is delivered again once the new view starts, so the filter is reapplied.
        viewModel.getQuery()!!.observe(viewLifecycleOwner, observer)
    }
}
