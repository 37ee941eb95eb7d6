/*
 * Shows file names as checkable rows and mirrors each checkbox into the hosting
 * CustomBackupFilePickerActivity's mPathsList as FileToSendPath entries of type "Files". The
 * adapter holds two parallel lists, display names and paths, which are read at the same index.
 * onBindViewHolder sets each box from the activity's getRefference lookup while the holder's
 * m_isBinding flag is raised, so that change is not recorded. A user change then adds or removes
 * an entry and calls the activity's UpdateView. Tapping the row's text area toggles the same
 * checkbox.
 */
package com.velnezo.simplefilesharing.adapter.custombackuppickeradapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.model.FileToSendPath

class CustomBUpFileAdapter : RecyclerView.Adapter<CustomBUpFileAdapter.myviewholder> {
    var m_context: Context? = null
    private var m_item: List<String>? = null
    private var m_path: List<String>? = null
    var m_selectedItem: ArrayList<Int>? = null
    var m_isRoot: Boolean? = null

    constructor(context: Context?, arrayList: ArrayList<String>?, arrayList2: ArrayList<String>?) {
        m_context = context
        m_item = arrayList
        m_path = arrayList2
        Log.d("TAG", "FilesAdapter: $m_item")
        m_selectedItem = ArrayList()
        m_context = context
    }

    /**
     * This constructor leaves m_item and m_path null, so getItemCount and onBindViewHolder throw
     * at their !! calls; the three-argument constructor is needed before the adapter is attached.
     */
    constructor()

    public override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): myviewholder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.row_custom_files, viewGroup, false)
        return myviewholder(view)
    }
    public override fun getItemCount(): Int {
        return m_item!!.size
    }


    public override fun onBindViewHolder(holder: myviewholder, position: Int) {
        Log.d("TAG", "onBindViewHolder:  " + m_item!!.get(position))

        holder.m_tvFileName.setText(m_item!!.get(position))

        var path : FileToSendPath = FileToSendPath()
        path.path = m_path?.get(position).toString()
        path.type = "Files"
        // Raised so the listener installed in init ignores the setChecked call below; without it,
        // binding a row would add or remove its path as if the user had tapped it.
        holder.m_isBinding = true
        // The row's context must be CustomBackupFilePickerActivity or the cast throws; the box is
        // checked exactly when getRefference returns a non-null entry for this path.
        holder.lr_cbCheck.setChecked((holder.itemView.context as CustomBackupFilePickerActivity).getRefference(path) != null)
        holder.m_isBinding = false
    }


    inner class myviewholder(view: View) : RecyclerView.ViewHolder(view) {
        var lr_cbCheck: CheckBox
        var m_tvFileName: TextView
        var m_tvDate: TextView? = null
        var m_ivIcon: ImageView
        var textViewRelativeLayout: RelativeLayout
        var m_isBinding: Boolean = false

        init {
            m_tvFileName = view.findViewById(R.id.lr_tvFileName)
            m_ivIcon = view.findViewById(R.id.lr_ivFileIcon)
            lr_cbCheck = view.findViewById(R.id.lr_cbCheck)
            textViewRelativeLayout = view.findViewById(R.id.textViewRelativeLayout)
            lr_cbCheck.setChecked(false)

            lr_cbCheck.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(bt: CompoundButton, b: Boolean) {
                    if (m_isBinding) return
                     var path : FileToSendPath = FileToSendPath()
                     // Here position is the holder's own position at the moment of the change, so
                     // the path comes from the row currently shown.
                     path.path = m_path?.get(position).toString()
                    path.type = "Files"
                    if (b==true) {
                        (itemView.context as CustomBackupFilePickerActivity)?.mPathsList?.add(path);
                        bt.isChecked = true
                    } else {

                        // The !! throws NullPointerException when getRefference finds nothing; it
                        // is caught and logged, and mPathsList is left unchanged.
                        try
                        {
                            (itemView.context as CustomBackupFilePickerActivity)?.mPathsList?.remove(
                                (itemView.context as CustomBackupFilePickerActivity)?.getRefference(path)!!)
                        }
                        catch (np: NullPointerException)
                        {
                            Log.d("nullCheckPointer", ""+np);
                        }
                    }

                    (itemView.context as CustomBackupFilePickerActivity)?.UpdateView()
                }
            });

            // Tapping the row toggles the checkbox
            textViewRelativeLayout.setOnClickListener {
                // setChecked fires the listener above, so a row tap updates mPathsList the same
                // way as tapping the box itself.
                if (lr_cbCheck.isChecked() == false) {
                    lr_cbCheck.setChecked(true)
                } else {
                    lr_cbCheck.setChecked(false)
                }
            }
        }


    }
}
