/*
 * Lists the device's videos from the media store in a three-column grid and lets the user select
 * them, showing the number selected. onViewCreated takes the host activity as the ListSizeChanged
 * callback, shows a loader, and once the fragment is started runs onload on the IO dispatcher.
 * Back on the main thread it builds a new adapter over the loaded list, attaches it to the grid
 * and shows or hides the empty-state view. The select-all checkbox drives the adapter's selection,
 * and the adapter reports counts back through onPicked.
 */
package com.velnezo.simplefilesharing.fragment.LocalShare

import android.database.Cursor
import android.database.sqlite.SQLiteException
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.NewFlowActivity
import com.velnezo.simplefilesharing.adapter.ViewPager.VideoAdapter
import com.velnezo.simplefilesharing.listener.AddedItems
import com.velnezo.simplefilesharing.listener.ListSizeChanged
import com.velnezo.simplefilesharing.model.VideoHolder
import com.velnezo.simplefilesharing.model.VideoModel
import com.velnezo.simplefilesharing.util.MyAmplifyApp

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing AddedItems lets the fragment pass itself to the adapter as the callback for
 * selection counts.
 */
class VideosFragment : Fragment(), AddedItems {
    lateinit var loader: ConstraintLayout
    /**
     * Starts empty and is replaced as a whole by the list onload returns, not appended to.
     */
    var VideoInfoHolder: ArrayList<VideoHolder> = ArrayList()
    var comm: ListSizeChanged? = null
    lateinit var addedItems: AddedItems
    private var fragment_view: View? = null
    lateinit var gridView: RecyclerView
    lateinit var imageBucketAdapter: VideoAdapter

    companion object{
        fun newInstance() = VideosFragment()}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The host activity must implement ListSizeChanged; otherwise the cast fails and the
            // exception is rethrown with a message, so the fragment cannot run without it.
            comm = activity as ListSizeChanged
        } catch (e: java.lang.ClassCastException) {
            throw java.lang.ClassCastException("$activity must implement MyInterface ")
        }
        addedItems = this@VideosFragment
        requireView().findViewById<LinearLayout>(R.id.no_item).visibility = View.GONE
        loader = view.findViewById(R.id.loader_wrapper)
        // This first adapter wraps the still-empty list, so the select-all listener has a target
        // while loading runs; it is never attached to the grid and is replaced once loading
        // finishes.
        imageBucketAdapter = VideoAdapter(VideoInfoHolder, requireActivity(), comm!!, addedItems)
        // The select-all row's visibility is set here only outside the remote activity; there it
        // shows only when the purchase check passes, and in the remote case the layout's own
        // visibility stays.
        if (!NewFlowActivity.isRemoteActivity()) {
            if (MyAmplifyApp().isPurchased(requireActivity())) {
                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.GONE
            }
        }
        // Tapping anywhere on the row flips the checkbox, which in turn fires the checked-change
        // listener below.
        requireView().findViewById<LinearLayout>(R.id.cb_layout).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked =
                !requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked
        }
        requireView().findViewById<CheckBox>(R.id.cb_select_all)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (imageBucketAdapter != null) {
                    try {
                        // Errors from toggling are only logged, so a failed select-all leaves the
                        // current selection as it was.
                        imageBucketAdapter.toggleSelection(isChecked)
                    } catch (e: Exception) {
                        Log.d("exception", "" + e)
                    }
                }
            }
        gridView = view.findViewById(R.id.galleryGridView)
        loader.visibility = View.VISIBLE
        // Query the videos in the background once started, then fill the grid on the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            // whenStarted suspends the block until the lifecycle is at least STARTED.
            whenStarted {
                val deferreds = async(Dispatchers.IO) {
                    return@async onload()
                }
                // The field now points at the loaded list, which the new adapter below wraps.
                VideoInfoHolder = deferreds.await()
                withContext(Dispatchers.Main) {
                    if (VideoInfoHolder.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.no_item).visibility =
                            View.VISIBLE
                    }
                    imageBucketAdapter = VideoAdapter(VideoInfoHolder, requireActivity(), comm!!,addedItems)
                    gridView.layoutManager =
                        GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
                    gridView.adapter = imageBucketAdapter
                    loader.visibility = View.GONE
                    // This check sets the final state of the empty-state view after the loader is
                    // hidden, showing it for zero videos and hiding it otherwise.
                    if (VideoInfoHolder.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.no_item).visibility =
                            View.VISIBLE
                    }else {
                        requireView().findViewById<LinearLayout>(R.id.no_item).visibility =
                            View.GONE
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        fragment_view = inflater.inflate(R.layout.fragment_videos, container, false)
        return fragment_view
    }

    suspend fun onload(): ArrayList<VideoHolder> {
        val temp: ArrayList<VideoHolder> = ArrayList()
        var cursor: Cursor? = null

        var imagePath: String? = null
        // Newest first, ordered by the time each video was added.
        val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"
        // A null projection asks for every column; the query may return null, which leaves the
        // result list empty.
        cursor = requireActivity().contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null,
            sortOrder
        )

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 for a missing column, while the DATA column uses
                    // getColumnIndexOrThrow, which throws IllegalArgumentException; the
                    // SQLiteException catch below does not handle that.
                    val _id = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    val _name = cursor.getColumnIndex(MediaStore.Video.Media.TITLE)
                    val fileName =
                        cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME) // Display name of each video
                    val albumName =
                        cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME) // Album Folder Name of each video
                    val _date_added = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                    val _size = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
                    val _mimeType = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
                    val ceate = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

                    do {
                        try {
                            // An exception while reading the path is swallowed, and the row is
                            // still processed with whatever imagePath holds.
                            imagePath = cursor.getString(ceate)
                        } catch (e: Exception) {
                        }

                        val id = cursor.getLong(_id)
                        val name = cursor.getString(_name)
                        val fName = cursor.getString(fileName)
                        val aName = cursor.getString(albumName)
                        val mimeType = cursor.getString(_mimeType)
                        val date_added = cursor.getLong(_date_added)
                        val size = cursor.getLong(_size)
                        // The item's content URI is the collection URI plus the row id, e.g. id 42
                        // gives the external video URI followed by "/42".
                        val imageUri: Uri = Uri.parse(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + "/"
                                    + cursor.getInt(_id)
                        )
                        // DATE_ADDED is stored in seconds and is multiplied by 1000 to get
                        // milliseconds, e.g. 1700 becomes 1700000.
                        val video = VideoModel(
                            id,
                            name,
                            fName,
                            aName,
                            mimeType,
                            date_added*1000,
                            size,
                            imageUri
                        )
                        // The holder is created unselected; its path comes from imagePath, and the
                        // row is skipped if it is still null here.
                        imagePath?.let { temp.add(VideoHolder(video.uri, video.fileName, video.size, false, it)) }
                        // Logs the content URI of each video that was read.
                        Log.d("URI", video.uri.toString())
                    } while (cursor.moveToNext())
                }
                // Closed after every row has been read.
                cursor.close()
            } catch (e: SQLiteException) {
            }
        }
        // Empty when the query returned null, matched no rows or threw an SQLiteException.
        return temp
    }

    override fun onPicked(size: String) {
        // The adapter passes the count as text, e.g. "3" shows "3 selected.".
        requireView().findViewById<TextView>(R.id.tv_selected_count).text=size+" selected."
    }
}
