/*
 * Lists the device's images in a three-column grid and lets the user select them. When the view is
 * created, the fragment binds the host activity as its size-change listener and shows a loading
 * overlay. It also wires a select-all checkbox, whose row is shown or hidden by purchase state
 * unless the activity is in remote mode. Once the fragment is started, a coroutine queries
 * MediaStore off the main thread, then rebuilds the adapter on the main thread and switches the
 * empty-state view. The fragment is its own AddedItems listener, so the adapter reports selection
 * counts back through onPicked.
 */
package com.velnezo.simplefilesharing.fragment.LocalShare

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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.NewFlowActivity
import com.velnezo.simplefilesharing.adapter.ViewPager.ImageAdapter
import com.velnezo.simplefilesharing.listener.AddedItems
import com.velnezo.simplefilesharing.listener.ListSizeChanged
import com.velnezo.simplefilesharing.model.ImageHolder
import com.velnezo.simplefilesharing.model.ImagesInfoHolder
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagesFragment : Fragment(), AddedItems {
    /**
     * Starts empty and is replaced by the query result; onload also returns this list as its
     * fallback when the query throws.
     */
    var imagesinfoHolder: ArrayList<ImagesInfoHolder> = ArrayList()
    /**
     * Built twice: first over the empty list so the select-all listener has an initialized
     * adapter, then again once loading finishes.
     */
    lateinit var imageBucketAdapter: ImageAdapter
    private var fragment_view: View? = null
    var comm: ListSizeChanged? = null
    lateinit var addedItems: AddedItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragment_view = inflater.inflate(R.layout.fragment_images, container, false)
        return fragment_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The host activity must implement ListSizeChanged; otherwise the view setup fails
            // with a ClassCastException carrying a custom message.
            comm = activity as ListSizeChanged
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MyInterface ")
        }
        addedItems = this@ImagesFragment
        val loader = view.findViewById<ConstraintLayout>(R.id.loader_wrapper)
        loader.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.no_item).visibility = View.GONE
        // This first adapter is never attached to the grid; it only exists so that toggling
        // select-all before loading ends reaches an initialized property.
        imageBucketAdapter = ImageAdapter(imagesinfoHolder, requireActivity(), comm!!, addedItems)
        if (!NewFlowActivity.isRemoteActivity()) {
            val app = MyAmplifyApp()
            // The !! turns a null purchase result into a NullPointerException. In remote mode
            // neither branch runs, so the row keeps its layout visibility.
            if (app.isPurchased(requireContext())!!) {
                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.GONE
            }
        }

        // Tapping anywhere on the row flips the checkbox, which in turn fires the checked-change
        // listener below.
        requireView().findViewById<LinearLayout>(R.id.cb_layout).setOnClickListener {
            val checkBox = requireView().findViewById<CheckBox>(R.id.cb_select_all)
            checkBox.isChecked = !checkBox.isChecked
        }

         requireView().findViewById<CheckBox>(R.id.cb_select_all)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                try {
                    // The property is read on each change, so after loading this reaches the
                    // adapter bound to the grid; any exception is only logged.
                    imageBucketAdapter.toggleSelection(isChecked)
                } catch (e: Exception) {
                    Log.d("exception", "" + e)
                }
            }

        val gridView = view.findViewById<RecyclerView>(R.id.galleryGridView)
        lifecycleScope.launch(Dispatchers.IO) {
            // whenStarted suspends the block until the lifecycle reaches STARTED and pauses it
            // while the fragment is below that state.
            whenStarted {
                val loador =
                    async(Dispatchers.IO) { onload() }
                // Awaiting right after async makes the load effectively sequential on the IO
                // dispatcher.
                imagesinfoHolder = loador.await()
                // updating UI
                withContext(Dispatchers.Main) {
                    if (imagesinfoHolder.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.no_item).visibility = View.VISIBLE
                    }
                    // Replaces the placeholder adapter with one built over the loaded list.
                    imageBucketAdapter = ImageAdapter(imagesinfoHolder, requireActivity(), comm!!, addedItems)
                    val mLayoutManager: RecyclerView.LayoutManager =
                        GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
                    gridView.layoutManager = mLayoutManager
                    gridView.adapter = imageBucketAdapter
                    loader.visibility = View.GONE
                    if (imagesinfoHolder.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.no_item).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.no_item).visibility = View.GONE
                    }
                }
            }

        }
    }
    /**
     * Queries every image column, newest first by DATE_ADDED, and builds one ImagesInfoHolder per
     * row (uri, title, size, unselected, file path). A null cursor yields an empty list. An
     * IllegalArgumentException or IllegalStateException yields the current imagesinfoHolder
     * instead.
     */
    suspend fun onload(): ArrayList<ImagesInfoHolder> {
        return try {
            val dataHolders: ArrayList<ImagesInfoHolder> = ArrayList()
            var col: String? = null
            val projection = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
            val cur = requireActivity().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
            )
            if (cur != null) {
                if (cur.moveToFirst()) {
                    var bucket: String
                    var file: String
                    var name: String
                    var mime: String
                    var date: Long
                    var size: Long
                    var uri: Uri
                    var i: Int
                    var id: Long
                    // bucketColumn holds the _ID index; it supplies both the id and the number
                    // appended to the URI.
                    val bucketColumn = cur.getColumnIndex(MediaStore.Images.Media._ID)
                    val titleColumn = cur.getColumnIndex(MediaStore.Images.Media.TITLE)
                    val nameColumn = cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val bucketNameColumn =
                        cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    val dateColumn = cur.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                    val sizeColumn = cur.getColumnIndex(MediaStore.Images.Media.SIZE)
                    val mimeColumn = cur.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                    // Throws IllegalArgumentException when the DATA column is absent; that is
                    // caught at the end and the current list is returned.
                    val colData = cur.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    do {
                        // on failure the path from the previous row is kept
                        try {
                            col = cur.getString(colData)
                        } catch (e: Exception) {
                        }
                        id = cur.getLong(bucketColumn)
                        name = cur.getString(nameColumn) ?: ""
                        file = cur.getString(titleColumn) ?: ""
                        bucket = cur.getString(bucketNameColumn) ?: ""
                        mime = cur.getString(mimeColumn) ?: ""
                        // DATE_ADDED is stored in seconds and multiplied by 1000 below, e.g.
                        // 1700000000 s becomes 1700000000000 ms.
                        date = cur.getLong(dateColumn)
                        size = cur.getLong(sizeColumn)
                        i =
                            cur.getInt(bucketColumn)
                        // The row's content URI is the collection URI plus the id, e.g. ID 42
                        // gives EXTERNAL_CONTENT_URI followed by /42.
                        uri = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$i")
                        val data = ImageHolder(id, file, name, bucket, mime, date * 1000, size, uri)
                        // col keeps the last path read successfully; a row is skipped while col
                        // is null.
                        col?.let { dataHolders.add(ImagesInfoHolder(data.uri,data.fileName,data.size,false, it)) }
                    } while (cur.moveToNext())
                }
                cur.close()
            }
            return dataHolders
        } catch (ilex: IllegalArgumentException) {
            // On a failed query, returns whatever list the fragment already holds, which is empty
            // before the first successful load.
            imagesinfoHolder
        }catch (ies: IllegalStateException){
            imagesinfoHolder
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state comes from the query in onViewCreated.
         */
        fun newInstance(): ImagesFragment {
            return ImagesFragment()
        }
    }

    /**
     * Called by the adapter through AddedItems with the selection count, e.g. "3" shows "3
     * selected.".
     */
    override fun onPicked(size: String) {
        requireView().findViewById<TextView>(R.id.tv_selected_count).text = "$size selected."
    }
}
