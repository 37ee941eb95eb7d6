/*
 * Shows every stored tag in a one-column list and lets the user add, rename, recolor and delete
 * tags through dialogs. Each change is written through DBManager, and then refresh_data reloads
 * the whole table and installs a new AddTagsAdapter instead of updating the old one. The activity
 * passes itself to that adapter as both the rename and the delete listener, so row actions come
 * back to onRename and onDelete. currentColor and isColorPicker are shared by the add and rename
 * dialogs and hold the color the next save will use. A bottom banner is shown only when the
 * network checks, the purchase check and the tags_banner flag allow it.
 */
package com.velnezo.simplefilesharing.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.AddTagsAdapter
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.listener.DeleteTagListener
import com.velnezo.simplefilesharing.listener.EditTagNameListener
import com.velnezo.simplefilesharing.model.AllTags
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import java.util.ArrayList

import yuku.ambilwarna.AmbilWarnaDialog

@Suppress("DEPRECATION")
class TagActivity : LocalizationActivity(),EditTagNameListener,DeleteTagListener {

    var tag_id = 0
    private lateinit var iv_no_data: ImageView
    private lateinit var tv_msg: TextView
    lateinit var dbManager: DBManager
    lateinit var recyclerView: RecyclerView
    lateinit var tag_name : String
    lateinit var tag_text : String
    lateinit var tag_color : String
    /**
     * Shared by the add and rename dialogs: each picker opens at this value, and each save writes
     * it.
     */
    var currentColor: Int = 0
    lateinit var addTagsAdapter: AddTagsAdapter
    lateinit var addTagImageView: ImageView
    /**
     * Replaced by a new list on every reload, never cleared in place, because each reload also
     * builds a new adapter around the new list.
     */
    var arrayList = ArrayList<AllTags>()
    lateinit var editTagNameListener : EditTagNameListener
    lateinit var deleteTagListener : DeleteTagListener
    /**
     * Set to true by an OK in either color picker. The add dialog reads it to choose between the
     * picked color and its fallback constant, and only a successful insert resets it to false.
     */
    var isColorPicker = false
    private lateinit var adContainerView: FrameLayout
    private lateinit var fm_back: FrameLayout

    // About banner
    private lateinit var mAdView : AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tag)
        addTagImageView = findViewById(R.id.addTagImageView)
        adContainerView = findViewById(R.id.addViewContainer)
        fm_back = findViewById(R.id.fm_back)
        iv_no_data = findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)

        // These fields point back at this activity, so each AddTagsAdapter built here routes row
        // actions to onRename and onDelete.
        editTagNameListener = this
        deleteTagListener = this
        recyclerView = findViewById(R.id.recyclerview)
        recyclerView.setHasFixedSize(true)

        // add a layout manager
        val mLayoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(applicationContext, 1)
        recyclerView.setLayoutManager(mLayoutManager)

        dbManager = DBManager(applicationContext)

        // The first load reads id, name, color and is_default for every row before the adapter is
        // built, so the first frame already shows the stored tags.
        val cursor = dbManager.get_all_tags()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val contact = AllTags()
                val tag_id = cursor.getInt(cursor.getColumnIndex("_id"))
                val tag_name =
                    cursor.getString(cursor.getColumnIndex("tag"))
                val tag_color =
                    cursor.getInt(cursor.getColumnIndex("color"))
                val tag_default =
                    cursor.getInt(cursor.getColumnIndex("is_default"))

                contact.id = tag_id
                contact.tag = tag_name
                contact.color = tag_color
                contact.is_default = tag_default
                arrayList.add(contact)
            }
        }
        cursor!!.close()
        dbManager.close()

        // Everything after this point, including the empty-state check further down, depends on
        // this adapter already being attached.
        addTagsAdapter = AddTagsAdapter(arrayList,editTagNameListener,deleteTagListener)
        recyclerView.setAdapter(addTagsAdapter)

        addTagImageView.setOnClickListener {
            // add tag dialog
            val dialog = Dialog(this)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.add_tag_dialog)
            dialog.setCancelable(true)
            // Back can still close the dialog, but a touch outside it cannot, so a half-typed name
            // is not lost by accident.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            val btnNo: TextView = dialog.findViewById(R.id.btnNo)
            val btnYes: TextView = dialog.findViewById(R.id.btnYes)
            val editTagName: EditText = dialog.findViewById(R.id.editTagName)
            val colorPicker :ImageView = dialog.findViewById<View>(R.id.colorPicker) as ImageView
            val colorBg :ImageView = dialog.findViewById<View>(R.id.color_bg) as ImageView

            colorPicker.setOnClickListener {
                val colorPickers = AmbilWarnaDialog(
                    this,
                    currentColor,
                    false,
                    object : AmbilWarnaDialog.OnAmbilWarnaListener {
                        override fun onCancel(dialog: AmbilWarnaDialog?) {
                        }

                        // Only OK changes the pending color and the preview swatch. Cancel leaves
                        // currentColor as it was.
                        override fun onOk(dialog: AmbilWarnaDialog?, color: Int) {
                            currentColor = color
                            isColorPicker = true
                            colorBg.setBackgroundColor(color)
                        }
                    }
                )
                colorPickers.show()
            }

            // Builds a new list and opens a new DBManager before it checks the name, so those two
            // steps run even when the name turns out to be empty.
            btnYes.setOnClickListener {
                tag_text = editTagName.text.toString()
                arrayList = java.util.ArrayList<AllTags>()
                dbManager = DBManager(applicationContext)

                // When nothing was picked since the last successful insert, the color is reset to
                // this fixed value before saving.
                if (!isColorPicker){
                    currentColor = -12602627
                }

                // Only a non-empty name is saved, and the check is not trimmed, so a name of only
                // spaces still passes. An empty name shows a toast and leaves the dialog open.
                if(tag_text.isNotEmpty()){
                    dbManager.insert_tags(tag_text, currentColor, 0)
                    dbManager.close()

                    isColorPicker = false
                    dbManager = DBManager(applicationContext)
                    // Reloads the table right after the insert so the new row, with the id the
                    // database gave it, is in the list.
                    val cursor = dbManager.get_all_tags()
                    while (cursor!!.moveToNext()) {
                        val contact = AllTags()
                        val tag_id =
                            cursor.getInt(cursor.getColumnIndex("_id"))
                        val tag_name =
                            cursor.getString(cursor.getColumnIndex("tag"))
                        val tag_color =
                            cursor.getInt(cursor.getColumnIndex("color"))
                        contact.id = tag_id
                        contact.tag = tag_name
                        contact.color = tag_color
                        arrayList.add(contact)
                    }
                    cursor.close()
                    dbManager.close()

                    addTagsAdapter = AddTagsAdapter(arrayList,editTagNameListener,deleteTagListener)
                    recyclerView.setAdapter(addTagsAdapter)

                    // Reloads once more through refresh_data, which also reads is_default and
                    // updates the empty-state views. That second pass is the state that stays on
                    // screen.
                    refresh_data()

                    dialog.dismiss()
                }else{
                    Toast.makeText(applicationContext, "Please add Tag name first.", Toast.LENGTH_LONG).show()
                }
            }

            btnNo.setOnClickListener {
                dialog.dismiss()
            }
        }

        // Without a network the container is made INVISIBLE, so it still takes up its space. A
        // purchase makes it GONE. Otherwise the tags_banner flag alone decides whether an ad is
        // requested.
        val isInternetCheck = Constant.isNetworkAvailable(applicationContext)
        if (!isInternetCheck){
            adContainerView.visibility = View.INVISIBLE
        }else{
            if (MyAmplifyApp().isPurchased(applicationContext)){
                Log.d("adDisplayStatus", "ad not shown")
                adContainerView.visibility = View.GONE

            }else{

                if(MyAmplifyApp.tags_banner){
                    adContainerView.visibility = View.VISIBLE
                    Log.d("adDisplayStatus", "ad shown")
                    initializeAds()
                }else{
                    adContainerView.visibility = View.GONE
                }
            }
        }

        // The back button in the layout behaves the same way as the system Back key handled in
        // onBackPressed.
        fm_back.setOnClickListener {
            val intent = Intent(this@TagActivity, NewFlowActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        // An empty table on first load triggers seeding. The empty message is shown, three default
        // tags are inserted with is_default set to 1, and refresh_data reloads them, which hides
        // the message again once rows exist.
        if (recyclerView.adapter!!.itemCount == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text =
                applicationContext.getResources().getString(R.string.msg_no_tag)
            val tags1: String =getString(R.string.work)
            dbManager.insert_tags(tags1, getResources().getColor(R.color.red),1)
            val tags2: String =getString(R.string.family)
            dbManager.insert_tags(tags2, getResources().getColor(R.color.green),1)
            val tags3: String =getString(R.string.friends)
            dbManager.insert_tags(tags3, getResources().getColor(R.color.blue),1)

            refresh_data()
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the list from the database in cursor order, attaches a new adapter to the
     * RecyclerView, and then shows the empty-state image and text only when the adapter holds zero
     * items. Every add, rename and delete ends by calling this.
     */
    fun refresh_data(){
        arrayList = java.util.ArrayList<AllTags>()
        dbManager = DBManager(applicationContext)
        val cursor = dbManager.get_all_tags()
        while (cursor!!.moveToNext()) {
            val contact = AllTags()
            val tag_id = cursor.getInt(cursor.getColumnIndex("_id"))
            val tag_name = cursor.getString(cursor.getColumnIndex("tag"))
            val tag_color = cursor.getInt(cursor.getColumnIndex("color"))
            val tag_default = cursor.getInt(cursor.getColumnIndex("is_default"))
            contact.id = tag_id
            contact.tag = tag_name
            contact.color = tag_color
            contact.is_default = tag_default
            arrayList.add(contact)
        }
        cursor.close()
        dbManager.close()

        addTagsAdapter = AddTagsAdapter(arrayList,editTagNameListener,deleteTagListener)
        recyclerView.setAdapter(addTagsAdapter)

        // The check reads the adapter that was just installed, so it always matches the rows
        // loaded in this call.
        if (recyclerView.adapter!!.itemCount == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text =
                applicationContext.getResources().getString(R.string.msg_no_tag)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
    }
    /**
     * Asks for confirmation before deleting. The position argument is not used; the row is found
     * by the tag's database id.
     */
    override fun onDelete(position: Int, allTags: AllTags?) {
        val dialog = Dialog(this@TagActivity, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.delete_tags_dialog)

        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        val btnNo: TextView = dialog.findViewById(R.id.btnNo)
        val btnYes: TextView = dialog.findViewById(R.id.btnYes)

        btnYes.setOnClickListener {
            val manager = DBManager(applicationContext)
            // Deletes by id and closes the manager before reloading, so the reload sees the
            // committed change.
            manager.delete_tag(allTags!!.id)
            manager.close()

            refresh_data()
            dialog.dismiss()
        }
        btnNo.setOnClickListener {
            dialog.dismiss()
        }
        // The dialog is not shown once the activity is finishing, because a finishing activity's
        // window cannot reliably host a new dialog.
        if (!isFinishing) {
            runOnUiThread {
                dialog.show()
            }
        }
    }

    /**
     * Opens the edit dialog filled in with the tag's current name and color. Saving updates the
     * row in place by its id and then reloads the list.
     */
    override fun onRename(position: Int, allTags: AllTags?) {
        val dialog = Dialog(this)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.edit_tag_dialog)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val btnNo: TextView = dialog.findViewById(R.id.btnNo)
        val btnYes: TextView = dialog.findViewById(R.id.btnYes)
        val editTagName: EditText = dialog.findViewById(R.id.editTagName)
        val colorPicker: ImageView = dialog.findViewById<View>(R.id.colorPicker) as ImageView
        val colorBg: ImageView = dialog.findViewById<View>(R.id.color_bg) as ImageView

        // Fills in the name and swatch from the tapped item, and sets currentColor to the tag's
        // own color so an unchanged save keeps that color.
        editTagName.setText(allTags!!.tag.toString())
        colorBg.setBackgroundColor(allTags.color)
        currentColor = allTags.color
        colorPicker.setOnClickListener {
            // The picker opens at currentColor, which starts as this tag's own color.
            val colorPickers = AmbilWarnaDialog(
                this,
                currentColor,
                false,
                object : AmbilWarnaDialog.OnAmbilWarnaListener {
                    override fun onCancel(dialog: AmbilWarnaDialog?) {
                    }

                    override fun onOk(dialog: AmbilWarnaDialog?, color: Int) {
                        currentColor = color
                        isColorPicker = true
                        colorBg.setBackgroundColor(color)
                    }
                }
            )
            colorPickers.show()
        }

        btnYes.setOnClickListener {
            // The name is not trimmed before the empty check. An empty name shows a toast and
            // keeps the dialog open so the user can fix it.
            val tagText = editTagName.text.toString()
            if (tagText.isEmpty()) {
                Toast.makeText(
                    applicationContext,
                    "Please add Library name first.",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                val manager = DBManager(this@TagActivity)
                // Without a pick in this dialog, currentColor is still the tag's own color.
                manager.update_tags(allTags.id, tagText, currentColor)
                manager.close()

                refresh_data()
                dialog.dismiss()
            }
        }

        btnNo.setOnClickListener {
            dialog.dismiss()
        }
    }

    // make a method for ads
    fun initializeAds() {
        // Sets the container to VISIBLE again here, so this method also works when it is reached
        // from some other path.
        adContainerView.visibility = View.VISIBLE
        mAdView = AdView(this)
        mAdView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adContainerView.addView(mAdView)
        banner()
    }

    // make a method for banner ads
    fun banner() {
        try {
            // Sizes the banner to the full screen width in dp before the request is built.
            val adSize = adSize
            mAdView.adSize = adSize
            val extras = Bundle()
            // Passes a collapsible extra with the value top to the AdMob adapter as part of the
            // request.
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            mAdView.loadAd(adRequest)
            mAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                }

                // A failed load hides the banner but keeps its space, the same way the no-network
                // branch does.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adContainerView.visibility = View.INVISIBLE
                }

                override fun onAdOpened() {
                }

                override fun onAdClicked() {

                }

                override fun onAdClosed() {

                }
            }
        } catch (ignore: Exception) {

        }
    }

    /**
     * Turns the screen width from pixels into dp for the adaptive anchored size. For example, 1080
     * px at density 2.75 gives 392.7, which truncates to 392 dp.
     */
    val adSize: AdSize
        get() {
            val display = this.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = 0f
            adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Opens NewFlowActivity instead of calling super. With CLEAR_TOP, if that activity is already
     * in the task, the activities above it, including this one, are finished.
     */
    override fun onBackPressed() {
        val intent = Intent(this@TagActivity, NewFlowActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
