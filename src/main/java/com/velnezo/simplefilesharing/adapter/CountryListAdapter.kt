/*
 * Shows a scrollable list of languages, each row with a flag image, a name and a checkbox, and
 * reports the user's pick to an ApplyLanguage callback. A row is drawn checked when its model's
 * setSelected flag is true, or when its name equals the "language" string in the default shared
 * preferences, which reads as "English" when unset. Tapping the row or its checkbox marks that
 * model selected, redraws every row through notifyDataSetChanged, then passes name, code, position
 * and flag to the callback. updateList swaps in a new list and redraws.
 */
package com.velnezo.simplefilesharing.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.listener.ApplyLanguage
import com.velnezo.simplefilesharing.model.Lanaguages

class CountryListAdapter(list1: ArrayList<Lanaguages>, context: Context, apply: ApplyLanguage) :
    RecyclerView.Adapter<CountryListAdapter.myviewholder>() {
    /**
     * Backing list that every bind and getItemCount read; init replaces it with the constructor's
     * list and updateList replaces it again.
     */
    var list: ArrayList<Lanaguages> = ArrayList()
    var mCheckedPostion = -1
    var context2: Context = context
    var apply1: ApplyLanguage = apply

    inner class myviewholder(view: View) : RecyclerView.ViewHolder(view) {
        var ivThumb: ImageView
        var title: TextView
        var checkboxItem: CheckBox
        var parentRelativeLayout: LinearLayout

        init {
            ivThumb = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.ivThumb)
            title = view.findViewById(R.id.title)
            checkboxItem = view.findViewById(R.id.checkboxItem)
            parentRelativeLayout = view.findViewById(R.id.parentRelativeLayout)
        }
    }

    init {
        this.list = list1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): myviewholder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.country_list, viewGroup, false)
        return myviewholder(v)
    }

    override fun getItemViewType(position: Int):
            Int {
        return super.getItemViewType(position)
    }

    fun updateList(lists: ArrayList<Lanaguages>) {
        list = lists
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: myviewholder, @SuppressLint("RecyclerView") position: Int) {

        holder.ivThumb.setImageResource(list.get(position).flag)
        // Detaches any checked-change listener left on a recycled checkbox, so setting isChecked
        // below triggers none.
        holder.checkboxItem.setOnCheckedChangeListener(null)
        holder.title.text = list.get(position).name
        holder.title.isSelected = true

        holder.checkboxItem.isChecked = list.get(position).setSelected

        val selectedLang = PreferenceManager.getDefaultSharedPreferences(context2)
            .getString("language", "English")

        // Marking the model here, not just the view, keeps the saved language checked on later
        // binds that read setSelected; with no saved value, the row named "English" is the one
        // checked.
        if (selectedLang.equals(list.get(position).name)) {
            list.get(position).setSetSelected(true)
            holder.checkboxItem.setChecked(true)
        }
        // The position captured at this bind picks the model. The model is marked and every row is
        // redrawn before the callback receives that row's values.
        holder.parentRelativeLayout.setOnClickListener {
            holder.checkboxItem.setChecked(true)
            list.get(position).setSetSelected(true)
            notifyDataSetChanged()
            apply1.apply(list.get(position).name, list.get(position).code,position,list.get(position).flag)
        }

        // Repeats the row-click steps, so tapping the box itself also leaves it checked and
        // reports the same values.
        holder.checkboxItem.setOnClickListener {
            holder.checkboxItem.setChecked(true)
            list.get(position).setSetSelected(true)

            notifyDataSetChanged()
            apply1.apply(list.get(position).name, list.get(position).code,position,list.get(position).flag)

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
