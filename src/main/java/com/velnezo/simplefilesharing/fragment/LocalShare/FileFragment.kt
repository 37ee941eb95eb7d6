/*
 * Lists device files that are neither images nor videos, taken from MediaStore and filtered by one
 * of four extension categories, in a RecyclerView with a select-all checkbox. onViewCreated wires
 * the views, builds an adapter over an empty list and loads the PDF category. The category buttons
 * call populateData, which cancels any running load, queries through onload off the main thread
 * and then installs a fresh FilesAdapter on the main thread. The fragment hands itself to each
 * adapter as the AddedItems callback, so selection counts arrive through onPicked. The host
 * activity must implement ListSizeChanged.
 */
package com.velnezo.simplefilesharing.fragment.LocalShare

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.NewFlowActivity
import com.velnezo.simplefilesharing.adapter.ViewPager.FilesAdapter
import com.velnezo.simplefilesharing.listener.AddedItems
import com.velnezo.simplefilesharing.listener.ListSizeChanged
import com.velnezo.simplefilesharing.model.FilesModel
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View lookups all go through requireView(), which throws when no view exists, so the methods that
 * touch views may run only between onCreateView and the view's destruction.
 */
class FileFragment : Fragment(), AddedItems {
    /**
     * Replaced rather than mutated: populateData resets it and then assigns the list returned by
     * onload.
     */
    var fileList: MutableList<FilesModel> = mutableListOf()
    /**
     * Reassigned after every load; the select-all listener reads this field at click time, so it
     * toggles the most recently built adapter.
     */
    lateinit var adapter: FilesAdapter
    /**
     * Set in onViewCreated and dereferenced with !! whenever an adapter is built, so adapter
     * creation assumes onViewCreated has run.
     */
    var comm: ListSizeChanged? = null
    lateinit var loader:ConstraintLayout
    private var fragment_view: View? = null
    /**
     * Kept so that choosing a new category can cancel an older, slower query before it overwrites
     * the newer result.
     */
    private var loadJob: Job? = null

    lateinit var addedItems: AddedItems
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    //init
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // A host that does not implement ListSizeChanged fails here, with the activity in the
            // message, instead of later at the !! uses.
            comm = activity as ListSizeChanged
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MyInterface ")
        }
        addedItems = this
        loader = view.findViewById(R.id.loader_wrapper)
        // In the remote flow the checkbox row keeps its layout visibility; otherwise it shows only
        // when isPurchased returns true.
        if (!NewFlowActivity.isRemoteActivity()) {
            if (MyAmplifyApp().isPurchased(requireActivity())) {
                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.GONE
            }
        }

        // An adapter over the still-empty list exists before the first load finishes, so the
        // select-all listener has something to toggle.
        adapter = FilesAdapter(fileList, requireContext(),comm!!, addedItems)

        // Tapping anywhere in the row flips the checkbox, which in turn fires the checked-change
        // listener below.
        requireView().findViewById<LinearLayout>(R.id.cb_layout).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked =
                !requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked
        }
        requireView().findViewById<CheckBox>(R.id.cb_select_all)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (adapter != null) {
                    try {
                        // Errors from toggling are logged and swallowed, so a tap cannot crash the
                        // screen.
                        adapter.toggleSelection(isChecked)
                    } catch (e: Exception) {
                        Log.d("exception", "" + e)
                    }
                }
            }

        // PDF is the category shown first.
        populateData(".pdf")
        clicks()
    }

    //populate data
    private fun populateData(mimeType: String) {
        loader.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.not_found).visibility = View.GONE
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // The block waits until the lifecycle is at least STARTED, so a load requested while
            // the fragment is stopped runs when it is started again.
            whenStarted {
                // A fresh empty list stands in while the new query runs; the displayed one is left as is.
                fileList = mutableListOf()
                // The MediaStore query runs in an async on Dispatchers.IO, and await hands back
                // the finished list.
                val data = async(Dispatchers.IO) { onload(requireContext(), mimeType)}.await()
                fileList = data
                // Views may only be changed on the main thread, so the adapter and visibility
                // updates switch to Main.
                withContext(Dispatchers.Main){
                    loader.visibility = View.GONE
                    // A new adapter is built for each load rather than reusing the old one, so
                    // nothing from the previous category's adapter carries over.
                    adapter = FilesAdapter(fileList, requireContext(), comm!!, addedItems)
                    requireView().findViewById<RecyclerView>(R.id.files_recycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false )
                    requireView().findViewById<RecyclerView>(R.id.files_recycler).adapter = adapter


                    // An empty result shows the not-found panel and makes the checkbox row
                    // INVISIBLE, which keeps its space in the layout.
                    if (fileList.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.not_found).visibility = View.VISIBLE
                        if (!NewFlowActivity.isRemoteActivity()) {
                            requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.INVISIBLE
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.not_found).visibility = View.GONE
                        if (!NewFlowActivity.isRemoteActivity()) {
                            // For a non-empty result, the row appears only when isPurchased
                            // returns true.
                            if (MyAmplifyApp().isPurchased(requireActivity())) {
                                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.VISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility =
                                    View.INVISIBLE
                            }
                        }
                    }

                }
            }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflated view is kept in fragment_view as well as returned, and onViewCreated
        // receives this same view.
        fragment_view = inflater.inflate(R.layout.fragment_file, container, false)


        return fragment_view
    }

    //load in background
    suspend fun onload(context: Context, doc: String): MutableList<FilesModel> {

        // Turns each matching row into a FilesModel; a null cursor or an unrecognised doc string
        // yields an empty list.
        return (try {
            val fileList = ArrayList<FilesModel>()
            // which columns to return
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.TITLE
            )
            // Skip image and video entries.
            val selection: String =
                MediaStore.Files.FileColumns.MEDIA_TYPE + "!=" + MediaStore.Files.FileColumns
                    .MEDIA_TYPE_IMAGE + " " +
                        "AND " + MediaStore.Files.FileColumns.MEDIA_TYPE + "!=" + MediaStore.Files
                    .FileColumns.MEDIA_TYPE_VIDEO

            // Rows come from the "external" files collection with the newest DATE_ADDED first, so
            // the list shows the most recent files first.
            val queryUri = MediaStore.Files.getContentUri("external")
            val cursor = context.contentResolver.query(
                queryUri,
                projection,
                selection,
                null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
            )
            // Every row read is counted, whether it matches or not, so the number added to a name
            // is the row's position in the query result.
            var count = 0
            if (cursor != null) {
                while (cursor.moveToNext()) {


                    // Get the path from the cursor
                    val path_uri =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    val file_size =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
                    // The item URI is the collection URI plus "/" and the row _ID; row id 42 gives
                    // the collection URI followed by "/42".
                    val file_uri = MediaStore.Files.getContentUri("external")
                        .toString() + "/" + cursor.getInt(
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    )

                    val uri = Uri.parse(file_uri)
                    // The File is used only for its name, the last segment of the DATA path.
                    val file = File(path_uri)

                    count++
                    if (doc == ".pdf") {
                        // Matching is a case-sensitive endsWith, so "A.PDF" is skipped and the
                        // ".doc" category does not match "x.docx".
                        if (file.name.endsWith(".pdf")) {
                            // The name keeps the text before the first ".pdf" and adds the row
                            // count: "report.pdf" at row 3 becomes "report_3.pdf", and "a.pdf.pdf"
                            // at row 5 becomes "a_5.pdf".
                            val fileName: String = file.name.split(".pdf").get(0) + "_" + count + ".pdf"
                            fileList.add(FilesModel(fileName,uri,file_size,false) )
                        }
                    } else if (doc == ".doc") {
                        if (file.name.endsWith(doc)) {
                            val fileName: String = file.name.split(".doc").get(0) + "_" + count + ".doc"
                            fileList.add(FilesModel(fileName,uri,file_size,false) )
                        }
                    } else if (doc == ".ppt") {
                        if (file.name.endsWith(doc)) {
                            val fileName: String = file.name.split(".ppt").get(0) + "_" + count + ".ppt"
                            fileList.add(FilesModel(fileName,uri,file_size,false) )
                        }
                    } else if (doc == ".zip") {
                        // The ".zip" category also accepts ".rar" files, which keep their own
                        // extension in the display name.
                        if (file.name.endsWith(".zip")) {
                            val fileName: String = file.name.split(".zip").get(0) + "_" + count + ".zip"
                            fileList.add(FilesModel(fileName,uri,file_size,false) )
                        } else if (file.name.endsWith(".rar")) {
                            val fileName: String = file.name.split(".rar").get(0) + "_" + count + ".rar"
                            fileList.add(FilesModel(fileName,uri,file_size,false) )
                        }
                    }
                }
                cursor.close()
            }
            fileList
        } catch (e: IllegalArgumentException) {
            // Here fileList resolves to the fragment's property, because the local list is scoped
            // to the try block; populateData has just reset that property to an empty list.
            fileList
        })

    }


    /**
     * Each button reloads with a category string that must equal one of the doc values onload
     * tests, or the result is empty.
     */
    private fun clicks() {
        requireView().findViewById<LinearLayout>(R.id.btn_docs).setOnClickListener {
            populateData(".doc")
        }
        requireView().findViewById<LinearLayout>(R.id.btn_zip).setOnClickListener {
            populateData(".zip")
        }
        requireView().findViewById<LinearLayout>(R.id.btn_slides).setOnClickListener {
            populateData(".ppt")
        }
        requireView().findViewById<LinearLayout>(R.id.btn_pdf).setOnClickListener {

            populateData(".pdf")
        }
    }
    override fun onPicked(size: String) {
        // This is the AddedItems callback that the fragment hands to each adapter; a size of "3"
        // shows "3 selected.".
        requireView().findViewById<TextView>(R.id.tv_selected_count).text = "$size selected."
    }
    companion object {
        /**
         * Takes no arguments, because all of the fragment's setup happens in onViewCreated.
         */
        fun newInstance(): FileFragment {
            return FileFragment()
        }
    }
}
