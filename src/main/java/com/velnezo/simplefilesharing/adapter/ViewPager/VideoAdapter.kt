/*
 * Shows a grid of video thumbnails, each with a checkbox, and turns every check change into
 * selection bookkeeping. Each change takes one of two paths, chosen by
 * NewFlowActivity.isRemoteActivity(). The remote path adds or removes a file-path entry in the
 * hosting CustomBackupFilePickerActivity's mPathsList. The local path keeps the listener's URI,
 * name, size and sending-item lists in step. Both paths replace the item's VideoHolder with the
 * new checked flag, adjust count and report it through AddedItems.onPicked. toggleSelection clears
 * every item, optionally adds them all back, and then rebinds the whole list.
 */
package com.velnezo.simplefilesharing.adapter.ViewPager

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.activity.NewFlowActivity
import com.velnezo.simplefilesharing.listener.AddedItems
import com.velnezo.simplefilesharing.listener.ListSizeChanged
import com.velnezo.simplefilesharing.model.FileToSendPath
import com.velnezo.simplefilesharing.model.SendingFilesListModel
import com.velnezo.simplefilesharing.model.VideoHolder

/**
 * VideoInfoHolder holds the selection state that each rebind reads, so every selection change
 * writes a new VideoHolder at that index rather than leaving the change only in the checkbox.
 */
class VideoAdapter(var VideoInfoHolder: ArrayList<VideoHolder> = ArrayList(), private val context: Context, val comm: ListSizeChanged, val addedItems: AddedItems) :
    RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {
    var c3=false
    /**
     * Number of items this adapter counts as selected. A check adds one and an uncheck subtracts
     * one. toggleSelection resets it to zero and then, when selecting, adds one per item. The
     * value is always passed on as a string through on_selected.
     */
    var count=0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoAdapter.VideoViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.image_item, parent, false)
        return VideoAdapter.VideoViewHolder(v)
    }

    override fun onBindViewHolder(holder: VideoAdapter.VideoViewHolder, i: Int) {
        // A recycled holder still carries the listener from its previous position. Clearing it
        // first stops the isChecked assignment on the next line from firing that old listener and
        // adding or removing the wrong item.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = VideoInfoHolder[i].checked
        // Tapping the thumbnail only flips the checkbox, so the checkbox listener below runs the
        // same bookkeeping for both kinds of tap.
        holder.image.setOnClickListener {
            holder.check.isChecked = !holder.check.isChecked
        }
        Glide
                .with(context)
                .load(VideoInfoHolder[i].path)
                .placeholder(R.drawable.ic_videos)
                .centerCrop()
                .into(holder.image)
        // The listener captures i, the position at bind time. Both branches pass isChecked on
        // unchanged, so each helper decides for itself whether to add or remove.
        holder.check.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                if (NewFlowActivity.isRemoteActivity()){
                    isRemoteActivity_Function(i,holder,isChecked)
                }else{
                    isLocalShare_Function(i,isChecked)
                }
            } else {
                if (NewFlowActivity.isRemoteActivity()){
                    isRemoteActivity_Function(i,holder,isChecked)
                }else{
                    isLocalShare_Function(i,isChecked)
                }
            }
        }
    }

    override fun getItemCount(): Int = VideoInfoHolder.size

    class VideoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image: ImageView = v.findViewById(R.id.bucket_image)
        val check: CheckBox = v.findViewById(R.id.circle)
    }
    /**
     * Forwards the count string to the AddedItems listener as the number of picked items.
     */
    fun on_selected(size:String) {
        addedItems.onPicked(size.toString())
    }


    /**
     * Remote path. A check resolves the item's content URI to a file path and adds a
     * FileToSendPath of type "Video" to the activity's mPathsList. If the context is not that
     * activity, the ClassCastException from the add is caught and ignored. After either branch,
     * the activity's UpdateView is called.
     */
    private fun isRemoteActivity_Function(i: Int, holder: VideoAdapter.VideoViewHolder, isChecked:Boolean) {

        if (isChecked) {
            val uri=VideoInfoHolder[i].uri
            val realPath=getRealPathFromURI(uri!!)
            var pathInfo=FileToSendPath()
            pathInfo.path=realPath
            System.out.println("path::>$realPath")
            pathInfo.type="Video"
            try{
                (holder.itemView.context as (CustomBackupFilePickerActivity)).mPathsList.add(pathInfo)
            }catch (e:ClassCastException){

            }
            count++
            VideoInfoHolder[i] = VideoHolder(
                    VideoInfoHolder[i].uri,
                    VideoInfoHolder[i].videoName,
                    VideoInfoHolder[i].size,
                    true,
                    VideoInfoHolder[i].path)

            (holder.itemView.context as (CustomBackupFilePickerActivity)).UpdateView()
        } else {
            // An uncheck builds a new FileToSendPath with the same path and type, and
            // getRefference returns the entry that is then removed from mPathsList. The !! throws
            // if getRefference returns null.
            count--
            val uri=VideoInfoHolder[i].uri
            val realPath=getRealPathFromURI(uri!!)
            var path2=FileToSendPath()
            path2.path=realPath
            System.out.println("path::>$realPath")
            path2.type="Video"
            (holder.itemView.context as (CustomBackupFilePickerActivity)).mPathsList.remove((holder.itemView.context as (CustomBackupFilePickerActivity)).getRefference(path2)!!)

            VideoInfoHolder[i] = VideoHolder(
                    VideoInfoHolder[i].uri,
                    VideoInfoHolder[i].videoName,
                    VideoInfoHolder[i].size,
                    false,
                    VideoInfoHolder[i].path)

            (holder.itemView.context as (CustomBackupFilePickerActivity)).UpdateView()
        }
        // Runs after both branches, so the listener always receives the count after the change.
        on_selected(count.toString());
    }
    /**
     * Local path. All of its steps sit inside a catch for NullPointerException. If the size or URI
     * is null, the !! throws and the rest of that step is skipped, including on_selected. In the
     * check branch the size is read before count changes, so a null size leaves count and every
     * list untouched.
     */
    private fun isLocalShare_Function(i: Int, isChecked:Boolean) {

        try
        {
            if (isChecked) {
                val size=VideoInfoHolder[i].size!!
                count++
                comm.getmArrayUri().add(VideoInfoHolder[i].uri!!)
                // A missing name falls back to "video" plus the position, e.g. "video3" for index
                // 3, and the sending model below uses the same fallback.
                comm.getFilesNames().add(VideoInfoHolder[i].videoName?:"video$i")
                comm.getFilesLength().add(size)
                // Reports the length of the name list after the add. For example, two names before
                // the add gives listSize(3).
                comm.listSize(comm.getFilesNames().size)
                VideoInfoHolder[i] = VideoHolder(
                    VideoInfoHolder[i].uri,
                    VideoInfoHolder[i].videoName,
                    VideoInfoHolder[i].size,
                    true,
                    VideoInfoHolder[i].path)
                // The sending model holds the same name fallback, the size, the URI, an empty
                // string and false. The uncheck branch builds a model with the same values and
                // removes it, so that removal depends on SendingFilesListModel's equals.
                val videoModel=SendingFilesListModel(
                    VideoInfoHolder[i].videoName?:"video$i",
                    VideoInfoHolder[i].size,
                    VideoInfoHolder[i].uri!!,
                    "",
                    false
                )
                comm.get_SendingItemsList().add(videoModel)
            } else {
                // Names and URIs are removed by value; the size goes at the URI's index, as two
                // files can share a size.
                count--
                comm.getFilesNames().remove(VideoInfoHolder[i].videoName?:"video$i")
                // This line must run before the URI is removed on the next line, because it needs
                // the URI's index. For example, with URIs [a, b, c], unchecking b removes the size
                // at index 1.
                comm.getFilesLength().removeAt(comm.getmArrayUri().indexOf(VideoInfoHolder[i].uri!!))
                comm.getmArrayUri().remove(VideoInfoHolder[i].uri!!)
                comm.listSize(comm.getFilesNames().size)

                VideoInfoHolder[i] = VideoHolder(
                    VideoInfoHolder[i].uri,
                    VideoInfoHolder[i].videoName,
                    VideoInfoHolder[i].size,
                    false,
                    VideoInfoHolder[i].path)
                val videoModel=SendingFilesListModel(
                    VideoInfoHolder[i].videoName?:"video$i",
                    VideoInfoHolder[i].size,
                    VideoInfoHolder[i].uri!!,
                    "",
                    false
                )

                comm.get_SendingItemsList().remove(videoModel)
            }


            on_selected(count.toString());
        }
        catch (e: NullPointerException) {}

    }

    /**
     * Selects or clears every item at once. The first loop removes each item's name, size, URI and
     * sending model and marks it unchecked. When isChecked is true, a second loop adds each item
     * back and marks it checked. For example, four videos end with count 4 and onPicked("4"). When
     * isChecked is false, count stays 0.
     */
    fun toggleSelection(isChecked: Boolean) {
        count=0
        if (isChecked) {
            // Drop any earlier selection before adding every item again
            for (i in 0 until VideoInfoHolder.size ) {
                // The entry is replaced below with checked false, so after this loop every item is
                // unchecked until the second loop runs.
                VideoInfoHolder[i].checked = isChecked
                count=0
                comm.getFilesNames().remove(VideoInfoHolder[i].videoName?:"video$i")
                comm.getFilesLength().remove(VideoInfoHolder[i].size!!)

                comm.getmArrayUri().remove(VideoInfoHolder[i].uri!!)
                comm.listSize(comm.getFilesNames().size)
                VideoInfoHolder[i]=
                    VideoHolder(
                        VideoInfoHolder[i].uri,
                        VideoInfoHolder[i].videoName,
                        VideoInfoHolder[i].size,
                        false,
                        VideoInfoHolder[i].path)
                val videoModel=SendingFilesListModel(
                    VideoInfoHolder[i].videoName?:"video$i",
                    VideoInfoHolder[i].size,
                    VideoInfoHolder[i].uri!!,
                    "",
                    false
                )

                comm.get_SendingItemsList().remove(videoModel)
            }
            // The second loop starts from lists that no longer hold any of this adapter's items,
            // so each item is added exactly once.
            if (VideoInfoHolder != null) {
                if (VideoInfoHolder.size > 0) {
                    for (i in 0 until VideoInfoHolder.size ) {
                        VideoInfoHolder[i].checked = isChecked
                        count++
                        comm.getmArrayUri().add(VideoInfoHolder[i].uri!!)
                        comm.getFilesNames().add(VideoInfoHolder[i].videoName?:"video$i")
                        comm.getFilesLength().add(VideoInfoHolder[i].size!!)
                        comm.listSize(comm.getFilesNames().size)

                        VideoInfoHolder[i]=VideoHolder(
                            VideoInfoHolder[i].uri,
                            VideoInfoHolder[i].videoName,
                            VideoInfoHolder[i].size,
                            true,
                            VideoInfoHolder[i].path)
                        val videoModel=SendingFilesListModel(
                            VideoInfoHolder[i].videoName?:"video$i",
                            VideoInfoHolder[i].size,
                            VideoInfoHolder[i].uri!!,
                            "",
                            false
                        )
                        comm.get_SendingItemsList().add(videoModel)

                    }
                }
            }

        } else {
            // Clears every item the same way the first loop above does. This leaves count at 0.
            if (VideoInfoHolder != null) {
                if (VideoInfoHolder.size > 0) {
                    for (i in 0 until VideoInfoHolder.size ) {
                        VideoInfoHolder[i].checked = isChecked
                        count=0
                        comm.getFilesNames().remove(VideoInfoHolder[i].videoName?:"video$i")
                        comm.getFilesLength().remove(VideoInfoHolder[i].size!!)
                        comm.getmArrayUri().remove(VideoInfoHolder[i].uri!!)
                        comm.listSize(comm.getFilesNames().size)
                        VideoInfoHolder[i]=VideoHolder(
                            VideoInfoHolder[i].uri,
                            VideoInfoHolder[i].videoName,
                            VideoInfoHolder[i].size,
                            false,
                            VideoInfoHolder[i].path)
                        val videoModel=SendingFilesListModel(
                            VideoInfoHolder[i].videoName?:"video$i",
                            VideoInfoHolder[i].size,
                            VideoInfoHolder[i].uri!!,
                            "",
                            false
                        )

                        comm.get_SendingItemsList().remove(videoModel)

                    }
                }
            }


        }

        on_selected(count.toString());
        // Rebinds every row, and onBindViewHolder then shows the checked flags written above.
        notifyDataSetChanged()
    }


    // Resolves a content URI to a file system path through the media "_data" column
    private fun getRealPathFromURI(contentUri:Uri):String {
        // The Images DATA constant is the shared media "_data" column name, so it also works for
        // video URIs.
        val proj= arrayOf( MediaStore.Images.Media.DATA )
        val loader= CursorLoader(context, contentUri, proj, null, null, null)
        // loadInBackground runs the query directly on the calling thread, which here is the thread
        // that ran the checkbox listener. The !! throws if the query returns no cursor.
        val cursor = loader.loadInBackground()!!
        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        // Only the first row is read, which matches a URI that points to a single media item.
        cursor.moveToFirst()
        val result = cursor.getString(columnIndex)
        cursor.close()
        return result
    }
}
