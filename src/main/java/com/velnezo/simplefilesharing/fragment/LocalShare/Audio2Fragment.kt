/*
 * Lists the .mp3 files found in MediaStore's external files table, with a select-all checkbox and
 * a label for the number selected. onCreateView inflates the layout and keeps it in fragment_view.
 * onViewCreated checks that the host activity implements ListSizeChanged and shows a loader. Once
 * the lifecycle is started, it runs onload on the IO dispatcher, then moves to Main to bind the
 * results to a RecyclerView through AudioAdapter. The adapter gets this fragment as AddedItems,
 * and onPicked writes the count it is given into the label.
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
import com.velnezo.simplefilesharing.adapter.ViewPager.AudioAdapter
import com.velnezo.simplefilesharing.listener.AddedItems
import com.velnezo.simplefilesharing.listener.ListSizeChanged
import com.velnezo.simplefilesharing.model.MusicModel
import com.velnezo.simplefilesharing.util.MyAmplifyApp

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Audio2Fragment : Fragment(), AddedItems {

    /**
     * Set in onCreateView and read with !! on the main thread after loading, so it must be
     * non-null by then.
     */
    var fragment_view: View? = null
    lateinit var adapter: AudioAdapter
    /**
     * Reassigned to the list that onload returns rather than filled in place, so any adapter built
     * before the load still holds the old empty list.
     */
    var musiclist: MutableList<MusicModel> = ArrayList()
    var comm: ListSizeChanged? = null

    companion object {

        fun newInstance(): Audio2Fragment = Audio2Fragment()
    }

    lateinit var addedItems: AddedItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        try {
            // If the host does not implement ListSizeChanged, this rethrows a ClassCastException
            // naming the activity.
            comm = getActivity() as ListSizeChanged
        } catch (e: ClassCastException) {
            throw ClassCastException(
                getActivity().toString() + " must implement MyInterface "
            )
        }

        addedItems = this
        requireView().findViewById<LinearLayout>(R.id.no_item).visibility = View.GONE
        val loader: ConstraintLayout = view.findViewById(R.id.loader_wrapper)
        loader.visibility = View.VISIBLE
        // Built on the still-empty list so the lateinit adapter is set before the checkbox
        // listener can read it. Reading it unset would throw outside the try block.
        adapter = AudioAdapter(musiclist, requireContext(), comm!!, addedItems)

        // Outside remote mode, purchase status decides whether select-all is shown. In remote mode
        // the layout's own visibility stays as it is.
        if (!NewFlowActivity.isRemoteActivity()) {

            val myAmplifyApp = MyAmplifyApp()
            if (myAmplifyApp.isPurchased(requireActivity())) {
                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.cb_layout).visibility = View.GONE
            }
        }

        // Tapping the row flips the checkbox, which fires the checked-change listener below.
        requireView().findViewById<LinearLayout>(R.id.cb_layout).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked =
                !requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked
        }

        requireView().findViewById<CheckBox>(R.id.cb_select_all).setOnCheckedChangeListener { _, isChecked ->

            if (adapter != null) {

                try {

                    adapter.toggleSelection(isChecked)
                } catch (e: Exception) {
                    Log.d("exception", "" + e)
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // whenStarted holds the block until the lifecycle is at least STARTED and pauses it
            // otherwise.
            whenStarted {
                val deferredResult = async(Dispatchers.IO) {
                 onload(requireContext(), ".mp3")
                }.await()
                musiclist = deferredResult
                // View lookups and adapter binding have to run on the main thread.
                withContext(Dispatchers.Main) {
                    val recycler: RecyclerView = fragment_view!!.findViewById(R.id.music_recycler)
                    if (musiclist.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.no_item).visibility =
                            View.VISIBLE
                    }

                    // A new adapter is needed because musiclist now points to the loaded list, not
                    // the one the first adapter holds.
                    adapter = AudioAdapter(musiclist, requireContext(), comm!!, addedItems)
                    recycler.layoutManager =
                        LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
                    recycler.adapter = adapter
                    adapter.notifyDataSetChanged()

                    loader.visibility = View.GONE
                    // This check settles the final empty-state visibility after the loader is
                    // hidden.
                    if (musiclist.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.no_item).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.no_item).visibility =
                            View.GONE
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragment_view = inflater.inflate(R.layout.fragment_audio2, container, false)
        return fragment_view
    }

    /**
     * Contains no suspension points, so the query blocks and has to be called off the main thread.
     * The doc argument acts only when it equals ".mp3"; any other value returns an empty list.
     */
    suspend fun onload(ctx: Context, doc: String): MutableList<MusicModel> {
        val models =
            ArrayList<MusicModel>()
        val column = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.TITLE
        )
        // Excludes only image and video rows. Audio, documents and other files pass through, and
        // the name suffix filters them below.
        val selectionMimeType = (MediaStore.Files.FileColumns.MEDIA_TYPE
                + "!="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " AND "
                + MediaStore.Files.FileColumns.MEDIA_TYPE
                + "!="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        val queryUri = MediaStore.Files.getContentUri("external")
        // Rows come newest first by date_added.
        val cursor = ctx.contentResolver.query(
            queryUri,
            column,
            selectionMimeType,
            null,
            "date_added DESC"
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // A row that throws IllegalStateException is skipped, and the loop goes on to the
                // next one.
                try {
                    // The Images.Media constants come from MediaColumns, the same column names as
                    // in the projection.
                    val filepath = cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.Images.Media.DATA
                        )
                    )

                    val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                    // Appends the row id to the external Files content URI, so id 42 gives that
                    // URI followed by /42.
                    val newUri = Uri.parse( "" + MediaStore.Files.getContentUri("external") + "/" + cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                    // File is used here only to take the last path segment as the display name.
                    val filename = File(filepath)
                    if (doc == ".mp3") {
                        val fullname = filename.name
                        // The match is case-sensitive, so "Song.MP3" is left out.
                        if (fullname.endsWith(".mp3")) {
                            val model = MusicModel(
                                fullname,
                                newUri,
                                size,
                                false
                            )
                            models.add(model)
                        }
                    }


                } catch (e: IllegalStateException) {
                }
            }
            // Closed only after every row is read. If the query returns null, an empty list is
            // returned.
            cursor.close()
        }
        return models
    }

    /**
     * A size of "3" shows as "3 selected."
     */
    override fun onPicked(size: String) {
        requireView().findViewById<TextView>(R.id.tv_selected_count).text =
            "$size selected."
    }
}
