/*
 * Shows a list of images with checkboxes and turns each check or uncheck into changes to a
 * selection store. The store is chosen by NewFlowActivity.isRemoteActivity(). In the remote case,
 * resolved file paths go into the host CustomBackupFilePickerActivity's mPathsList. Otherwise,
 * names, sizes, uris and SendingFilesListModel entries go into collections reached through the
 * ListSizeChanged callback. Every toggle swaps the ImagesInfoHolder at that position for a copy
 * carrying the new checked flag, so rebinding shows the right box. count is reported as a string
 * through AddedItems after each change, and toggleSelection handles select-all and deselect-all
 * for the local store.
 */
package com.velnezo.simplefilesharing.adapter.ViewPager

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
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
import com.velnezo.simplefilesharing.model.ImagesInfoHolder
import com.velnezo.simplefilesharing.model.SendingFilesListModel

/**
 * imagesinfoHolder is the backing list. It is declared nullable, but every read goes through !!,
 * so it must be non-null whenever rows are bound or toggled.
 */
class ImageAdapter(
    var imagesinfoHolder: ArrayList<ImagesInfoHolder>? = ArrayList(),
    private val context: Context,
    val comm: ListSizeChanged,
    val addedItems: AddedItems
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    /**
     * Number of images checked through this adapter. Each toggle moves it up or down by one, and
     * toggleSelection recomputes it from zero.
     */
    var count = 0

    var c2 = false
    /**
     * Every row uses the same image_item layout; viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageAdapter.ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_item, parent, false)
        return ImageViewHolder(view)
    }


    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Keeps this holder from being reused for another row, so the position captured by the
        // listeners below stays tied to this view.
        holder.setIsRecyclable(false)
        // Restores the stored flag. The model is already updated before notifyDataSetChanged runs,
        // so on rebind this value matches the box and the listener left from the previous bind
        // does not fire.
        holder.check.isChecked = imagesinfoHolder!!.get(position).checked
        // Tapping the picture flips the checkbox, which runs the same change listener as a direct
        // tap on the box.
        holder.image.setOnClickListener {
            holder.check.isChecked = !holder.check.isChecked
        }
        // Loads from the stored path, shows ic_images until the load completes, and center-crops
        // the result into the view.
        Glide.with(context).load(imagesinfoHolder!!.get(position).path)
            .placeholder(R.drawable.ic_images)
            .centerCrop()
            .into(holder.image)

        // Both branches pass the new flag through unchanged, so only isRemoteActivity() decides
        // which store is edited.
        holder.check.setOnCheckedChangeListener{button: CompoundButton, isChecked: Boolean ->
            if(isChecked){
                if(NewFlowActivity.isRemoteActivity()){
                    isRemoteActivity_Function(position,holder,isChecked)
                }else{
                    isLocalShare_Function(position,isChecked)
                }
            }else{
                if(NewFlowActivity.isRemoteActivity()){
                    isRemoteActivity_Function(position,holder,isChecked)
                }else{
                    isLocalShare_Function(position,isChecked)
                }

            }
            // Rebinds every row so each checkbox reflects the model just replaced in
            // imagesinfoHolder.
            notifyDataSetChanged()
        }

    }

    /**
     * Forwards the selected count, already a string, to the AddedItems listener.
     */
    fun on_selected(size :String){
        addedItems.onPicked(size.toString())
    }

    override fun getItemCount(): Int = imagesinfoHolder!!.size

    /**
     * Looks up the MediaStore DATA column for the uri. Calling loadInBackground directly runs the
     * query on the calling thread, and only the first row is read. getColumnIndexOrThrow throws if
     * the column is missing, and a null cursor fails at the !!.
     */
    private fun getRealPathFromURI(contentUri: Uri): String {
        val proj =
            arrayOf(MediaStore.Images.Media.DATA)
        val loader =  CursorLoader(context, contentUri, proj, null, null, null)
        val cursor = loader.loadInBackground()!!
        val column_index =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val result: String = cursor.getString(column_index)
        cursor.close()
        return result
    }


    /**
     * Caches the checkbox (R.id.circle) and the image view so binding avoids repeated lookups.
     */
    class ImageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val check = itemView.findViewById<CheckBox>(R.id.circle)
        val image = itemView.findViewById<ImageView>(R.id.bucket_image)

    }




    /**
     * Remote selection. On check, the path is wrapped as an "Image" FileToSendPath and appended to
     * the host's mPathsList. On uncheck, an equal-shaped FileToSendPath is built so getRefference
     * can find the stored instance to remove. Both branches then report count and call the host's
     * UpdateView.
     */
    private fun isRemoteActivity_Function(position: Int,holder :ImageViewHolder,isChecked :Boolean){
        if(isChecked){
            //checked
            count++
            //Add To Remote
            val uri = imagesinfoHolder!!.get(position).getUri();
            val path = getRealPathFromURI(uri!!);
            val data = FileToSendPath();
            data.path = path;
            println("path::>"+path);
            data.type = "Image";
            // If the host context is not a CustomBackupFilePickerActivity, the add is skipped
            // silently, but count and the model below still change.
            try {
                (holder.itemView.context as CustomBackupFilePickerActivity).mPathsList.add(data)
            } catch (e: ClassCastException) {
            }
            // Rebuilds the item with checked set to true, keeping its uri, name, size and path, so
            // the next bind shows it ticked.
            val model = ImagesInfoHolder(imagesinfoHolder!!.get(position).getUri()!!, imagesinfoHolder!!.get(position).getFileName(),
                imagesinfoHolder!!.get(position).getSize(), true, imagesinfoHolder!!.get(position).getPath());
            imagesinfoHolder!!.set(position,model);


        }else{
            //unchecked
            count--
            //Remove From Remote
            val uri = imagesinfoHolder!!.get(position).getUri();
            val path = getRealPathFromURI(uri!!);
            val data = FileToSendPath();
            data.path = path;
            println("path::>"+path);
            data.type = "Image";

            // Removal is by the reference that getRefference returns for a path match; a null
            // result throws at the !!.
            val ref = (holder.itemView.context as CustomBackupFilePickerActivity).getRefference(data)!!
            (holder.itemView.context as CustomBackupFilePickerActivity).mPathsList.remove(ref)
            val model = ImagesInfoHolder(imagesinfoHolder!!.get(position).getUri()!!, imagesinfoHolder!!.get(position).getFileName(),
                imagesinfoHolder!!.get(position).getSize(), false, imagesinfoHolder!!.get(position).getPath());
            imagesinfoHolder!!.set(position, model);

        }
        on_selected(count.toString())
        (holder.itemView.context as CustomBackupFilePickerActivity).UpdateView()
    }

    /**
     * Local selection keeps three parallel lists on comm (names, lengths, uris) plus the
     * SendingFilesListModel list. A check appends to all four in the same order.
     */
    private fun isLocalShare_Function(position: Int,isChecked: Boolean){
        try {
            if(isChecked){
                count++
                //File name
                comm.getFilesNames().add(if(imagesinfoHolder!!.get(position).getFileName() == null) "photo" +position else imagesinfoHolder!!.get(position).getFileName()!!);
                //File Length
                comm.getFilesLength().add(imagesinfoHolder!!.get(position).getSize() !!)
                //File uri
                comm.getmArrayUri().add(imagesinfoHolder!!.get(position).getUri() !!);
                // Tells the callback the new selection size, measured by the names list.
                comm.listSize(comm.getFilesNames().size)

                //ListUpdate
                var model = ImagesInfoHolder(imagesinfoHolder!!.get(position).getUri()!!, imagesinfoHolder!!.get(position).getFileName(),
                    imagesinfoHolder!!.get(position).getSize(), true, imagesinfoHolder!!.get(position).getPath());
                imagesinfoHolder!!.set(position, model);

                //List

                 val filename :String = if(imagesinfoHolder!!.get(position).getFileName() == null) "Image" +position else imagesinfoHolder!!.get(position).getFileName()!!
                 // The empty string and false are fixed values for every entry created here.
                 val model2 :SendingFilesListModel = SendingFilesListModel(filename,imagesinfoHolder!!.get(position).getSize()!!,imagesinfoHolder!!.get(position).getUri()!!,
                 "",false)
                comm.get_SendingItemsList().add(model2);
            }else{
                count--
                //File name
                if (comm.getFilesNames().size != 0) comm.getFilesNames().remove(imagesinfoHolder!!.get(position).getFileName() ?: "photo" + position);
                //File Length
                if (comm.getFilesLength().size != 0) comm.getFilesLength().removeAt(comm.getmArrayUri().indexOf(imagesinfoHolder!!.get(position).getUri()!!));
                //File uri
                if (comm.getmArrayUri().size != 0) comm.getmArrayUri().remove(imagesinfoHolder!!.get(position).getUri()!!);
                comm.listSize(comm.getFilesNames().size)
                //Update Model
                var model = ImagesInfoHolder(imagesinfoHolder!!.get(position).getUri()!!, imagesinfoHolder!!.get(position).getFileName(),
                    imagesinfoHolder!!.get(position).getSize(), false, imagesinfoHolder!!.get(position).getPath());
                imagesinfoHolder!!.set(position, model);

                //List

                val filename :String = if(imagesinfoHolder!!.get(position).getFileName() == null) "Image" +position else imagesinfoHolder!!.get(position).getFileName()!!
                val model2 :SendingFilesListModel = SendingFilesListModel(filename,imagesinfoHolder!!.get(position).getSize()!!,imagesinfoHolder!!.get(position).getUri()!!,
                    "",false)
                // Removes whichever stored entry is equal to a freshly built model, so matching
                // relies on SendingFilesListModel's equals.
                comm.get_SendingItemsList().remove(model2);
            }// else ends

            // A NullPointerException from any !! above jumps past this call, so that toggle is not
            // reported.
            on_selected(count.toString())

            }catch (e :NullPointerException){
            // nothing
        }


    }

    /**
     * Select-all or deselect-all for the local store only; mPathsList is not touched. When
     * checking, a removal pass first strips any entries each item already has, then an add pass
     * appends every item once. When unchecking, only the removal pass runs.
     */
    fun toggleSelection(isChecked: Boolean){
        count = 0
        if(isChecked){
            //All Has to be picked
            //Change ModelBoolean
            for(x in 0..imagesinfoHolder!!.size -1 ){
                imagesinfoHolder!!.get(x).checked = isChecked
                count = 0
                // Names and uris are removed by value, and lengths by value too rather than by
                // index, so the first equal size is dropped.
                if (comm.getFilesNames().size != 0) comm.getFilesNames().remove(imagesinfoHolder!!.get(x).getFileName() ?: "photo" + x);
                //File Length
                if (comm.getFilesLength().size != 0) comm.getFilesLength().remove(imagesinfoHolder!!.get(x).getSize());
                //File uri
                if (comm.getmArrayUri().size != 0) comm.getmArrayUri().remove(imagesinfoHolder!!.get(x).getUri()!!);
                // Called once per item, so the callback sees every intermediate size during the
                // pass.
                comm.listSize(comm.getFilesNames().size)

                var model = ImagesInfoHolder(imagesinfoHolder!!.get(x).getUri()!!, imagesinfoHolder!!.get(x).getFileName(),
                    imagesinfoHolder!!.get(x).getSize(), false, imagesinfoHolder!!.get(x).getPath());
                // After this pass every model is unchecked, so the add pass starts from a cleared
                // state.
                imagesinfoHolder!!.set(x, model);

                val filename :String = if(imagesinfoHolder!!.get(x).getFileName() == null) "Image" +x else imagesinfoHolder!!.get(x).getFileName()!!
                val model2 :SendingFilesListModel = SendingFilesListModel(filename,imagesinfoHolder!!.get(x).getSize()!!,imagesinfoHolder!!.get(x).getUri()!!,
                    "",false)
                comm.get_SendingItemsList().remove(model2);
            }//For Loop Ends
            //Add elements to the list
            if (imagesinfoHolder != null){
                if ((imagesinfoHolder as ArrayList<ImagesInfoHolder?>).size > 0) {
                    for (x in 0..imagesinfoHolder!!.size -1 ) {
                        imagesinfoHolder!!.get(x).checked = isChecked
                        // count ends equal to the number of images. For example, 5 images leave
                        // count at 5 and add five names.
                        count++
                        //Add To list
                        comm.getFilesNames().add(if(imagesinfoHolder!!.get(x).getFileName() == null) "photo" +x else imagesinfoHolder!!.get(x).getFileName()!!);
                        //File Length
                        comm.getFilesLength().add(imagesinfoHolder!!.get(x).getSize() !!)
                        //File uri
                        comm.getmArrayUri().add(imagesinfoHolder!!.get(x).getUri() !!);
                        comm.listSize(comm.getFilesNames().size)

                        //ReMake the Model
                        var model = ImagesInfoHolder(imagesinfoHolder!!.get(x).getUri()!!, imagesinfoHolder!!.get(x).getFileName(),
                            imagesinfoHolder!!.get(x).getSize(), true, imagesinfoHolder!!.get(x).getPath());
                        imagesinfoHolder!!.set(x, model);

                        //List

                        val filename :String = if(imagesinfoHolder!!.get(x).getFileName() == null) "Image" +x else imagesinfoHolder!!.get(x).getFileName()!!
                        val model2 :SendingFilesListModel = SendingFilesListModel(filename,imagesinfoHolder!!.get(x).getSize()!!,imagesinfoHolder!!.get(x).getUri()!!,
                            "",false)
                        // Each item gets a new sending entry, and the removal pass above keeps it
                        // from being added twice.
                        comm.get_SendingItemsList().add(model2);

                    }//For ENds
                }
            }

        }else{

                //Remove all from the list
                if (imagesinfoHolder != null){
                    if ((imagesinfoHolder as ArrayList<ImagesInfoHolder?>).size > 0) {

                        //Remove to list
                        for (x in 0..imagesinfoHolder!!.size -1 ) {
                            imagesinfoHolder!!.get(x).checked = isChecked
                            count = 0
                            if (comm.getFilesNames().size != 0) comm.getFilesNames().remove(imagesinfoHolder!!.get(x).getFileName() ?: "photo" + x);
                            //File Length
                            if (comm.getFilesLength().size != 0) comm.getFilesLength().remove(imagesinfoHolder!!.get(x).getSize());
                            //File uri
                            if (comm.getmArrayUri().size != 0) comm.getmArrayUri().remove(imagesinfoHolder!!.get(x).getUri()!!);
                            comm.listSize(comm.getFilesNames().size)

                            var model = ImagesInfoHolder(imagesinfoHolder!!.get(x).getUri()!!, imagesinfoHolder!!.get(x).getFileName(),
                                imagesinfoHolder!!.get(x).getSize(), false, imagesinfoHolder!!.get(x).getPath());

                            imagesinfoHolder!!.set(x, model);

                            //List
                            var filename :String = if(imagesinfoHolder!!.get(x).getFileName() == null) "Image" +x else imagesinfoHolder!!.get(x).getFileName()!!
                            var model2:SendingFilesListModel = SendingFilesListModel(filename,imagesinfoHolder!!.get(x).getSize()!!,imagesinfoHolder!!.get(x).getUri()!!,
                                "",false)
                            // Same equality-based removal as in isLocalShare_Function, applied to
                            // every item.
                            comm.get_SendingItemsList().remove(model2);
                        }
                    }
                }
        }//Ends Else

        // Reports the final count, which is zero after deselect-all.
        on_selected(count.toString())
        // Rebinds all rows so every checkbox matches the replaced models.
        notifyDataSetChanged()// forcefull Update
    }

}// class Ends
