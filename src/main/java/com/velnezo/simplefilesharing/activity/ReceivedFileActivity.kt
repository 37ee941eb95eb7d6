/*
 * Lists the received files recorded in the local database and lets the user narrow them by type
 * tab, by name or date text, or by tag, and handles pin, delete and rename requests. loadFiles
 * appends every database row to getDownloadFilelits. Each tab copies its subset into fileList and
 * points filterlistFiles at that list, and key records which tab is active. The text, date and tag
 * searches run over filterlistFiles and push their results into the shared AllFileAdapter. After a
 * database change, callers clear getDownloadFilelits and call loadDbFiles, which uses key to
 * rebuild the same tab. A banner ad is added below the list depending on network, purchase state
 * and a remote flag.
 */
package com.velnezo.simplefilesharing.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.AllFileAdapter
import com.velnezo.simplefilesharing.adapter.common.AssignToDialogAdapter
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.listener.CheckTagsListener
import com.velnezo.simplefilesharing.listener.DBDeleteFileListener
import com.velnezo.simplefilesharing.listener.DBRenameFileListener
import com.velnezo.simplefilesharing.listener.DownloadPinnedFileListener
import com.velnezo.simplefilesharing.listener.MyConstants
import com.velnezo.simplefilesharing.listener.customlistener.CusDBRenameFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CustomDBDeleteFileListener
import com.velnezo.simplefilesharing.model.AllDownloadFilesModels
import com.velnezo.simplefilesharing.model.AllTags
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity itself implements every listener interface listed here, so onCreate can pass this
 * for all four AllFileAdapter constructor arguments and store it in checkListner for the tag
 * dialog adapters.
 */
class ReceivedFileActivity : LocalizationActivity(), DownloadPinnedFileListener,
    DBDeleteFileListener, DBRenameFileListener, AssignToDialogAdapter.OnCheckClickListener,
    CheckTagsListener, CustomDBDeleteFileListener,
    CusDBRenameFileListener {
    /**
     * Created with the exit dialog theme in onCreate and dismissed in onDestroy if showing. Inside
     * the cl_filter handler a local BottomSheetDialog also named dialog shadows this field, so
     * dialog.dismiss() calls there close the bottom sheet.
     */
    lateinit var dialog: Dialog
    /**
     * These five TextViews act as tabs. The selected one gets orange text and select_tab_bg, and
     * the others get dark grey text and no background. The tab-to-key pairs are all_fragment to
     * "all", faces_fragment to "image", celebs_fragment to "video", audio_fragment to "audio" and
     * recent_fragment to "other".
     */
    lateinit var all_fragment: TextView
    lateinit var faces_fragment: TextView
    lateinit var celebs_fragment: TextView
    lateinit var recent_fragment: TextView
    lateinit var audio_fragment: TextView
    /**
     * Opens the bottom sheet that switches between tag, name and date search.
     */
    private lateinit var cl_filter: ImageView
    /**
     * Holds every row returned by DBManager.fetch. loadFiles only appends, so every reload path
     * clears this list first.
     */
    private val getDownloadFilelits = ArrayList<AllDownloadFilesModels>()
    /**
     * Reassigned to a fresh DBManager before most database calls in this class.
     */
    lateinit var helper: DBManager
    private lateinit var rv_file: RecyclerView
    private lateinit var iv_no_data: ImageView
    private lateinit var tv_msg: TextView
    /**
     * One adapter instance serves every view of the list. AddData and filterList replace what it
     * shows, and rv_file.adapter is set again after each change.
     */
    lateinit var adapter: AllFileAdapter
    private lateinit var mAdView: AdView
    private lateinit var adContainerView: FrameLayout
    /**
     * Set to this in onCreate and handed to each AssignToDialogAdapter, so tag checkbox changes
     * reach this activity's OnCheckClickListener methods.
     */
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener
    /**
     * Reused buffer for the active type tab, cleared and refilled on each switch. filterlistFiles
     * is assigned this same object, not a copy, so clearing fileList also empties what the
     * searches run over.
     */
    private val fileList=ArrayList<AllDownloadFilesModels>()
    /**
     * Colour of the most recently checked tag, applied to the chip cross when the search icon adds
     * a chip.
     */
    var cross_color=0
    /**
     * Tag ids as strings, cleared whenever the tag dialog opens. Each file that matches a checked
     * tag adds one copy of the id, so an id can appear several times, and unchecking removes only
     * a single copy.
     */
    var searchedListTagsForEditText = ArrayList<String>()
    /**
     * Result of the tag filter, cleared at the start of each check callback before it is rebuilt.
     */
    val filteredListTags=ArrayList<AllDownloadFilesModels>()
    /**
     * tag_id and tag_name come from the last checked tag. tag_name is the label the search icon
     * adds as a chip.
     */
    var tag_id = 0
    var tag_name=""
    private var fileDate=""
    /**
     * The list that name, date and tag searches read from. It aliases getDownloadFilelits on the
     * "all" tab and fileList on the other tabs.
     */
    var filterlistFiles=ArrayList<AllDownloadFilesModels>()
    /**
     * Active tab key. loadDbFiles compares it against "all", "image", "video", "audio" and "other"
     * to decide which subset to rebuild.
     */
    var key=""

    private lateinit var fm_back: FrameLayout
    lateinit var datePickerDialog: DatePickerDialog
    private lateinit var tv_search: TextView
    private lateinit var edt_search: EditText
    private lateinit var iv_cancel: ImageView


    /**
     * Hold today's date, read in initDatePickerDialog and used as the picker's starting date.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0

    /**
     * Binds the views, styles the "all" tab as selected, loads the files, attaches the adapter and
     * wires every listener, then decides whether to show the banner. loadFiles has to run before
     * AddData, because the adapter is handed the very list that loadFiles fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_received_file)
        checkListner=this
        // ID Section.........................................
        all_fragment = findViewById(R.id.all_fragment)
        faces_fragment = findViewById(R.id.faces_fragment)
        celebs_fragment = findViewById(R.id.celebs_fragment)
        recent_fragment = findViewById(R.id.recent_fragment)
        audio_fragment = findViewById(R.id.audio_fragment)
        fm_back = findViewById(R.id.fm_back)
        adContainerView = findViewById(R.id.addViewContainer)
        rv_file = findViewById(R.id.rv_file)
        iv_no_data = findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)
        cl_filter = findViewById(R.id.cl_filter)
        tv_search = findViewById(R.id.tv_search)
        edt_search = findViewById(R.id.edt_search)
        iv_cancel = findViewById(R.id.iv_cancel)


        // The starting tab styling matches what all_fragment's click handler applies.
        faces_fragment.setBackgroundResource(0)
        celebs_fragment.setBackgroundResource(0)
        recent_fragment.setBackgroundResource(0)
        audio_fragment.setBackgroundResource(0)
        all_fragment.setTextColor(resources.getColor(R.color.orange))
        all_fragment.setBackgroundResource(R.drawable.select_tab_bg)
        faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
        celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
        recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
        audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))

        dialog = Dialog(this, R.style.Theme_ExitDialogBox)
        rv_file.layoutManager = LinearLayoutManager(this)
        initDatePickerDialog();
        rv_file.itemAnimator = DefaultItemAnimator()
        // Fills getDownloadFilelits, which is empty on first entry, so the list holds exactly one
        // entry per database row.
        loadFiles()
        adapter = AllFileAdapter(this, this, this,this)
        // Reference assignment: from here on, filterlistFiles and getDownloadFilelits are the same
        // list object.
        filterlistFiles=getDownloadFilelits
        adapter!!.AddData(filterlistFiles)
        rv_file.adapter = adapter
        key="all"

        // When the database has no rows, the adapter has zero items, so the no-file message and
        // image are shown instead of an empty list.
        if (rv_file!!.adapter!!.itemCount == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text=applicationContext.resources.getString(R.string.msg_no_file)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }

        // Every change re-runs filter with the whole current text. Clearing the field with
        // setText("") also fires this, and an empty string is contained in every name, so the
        // whole current tab comes back.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged
                        (s: CharSequence,start: Int,before: Int,count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                filter(s.toString())

            }
        })


        // Builds a new bottom sheet on each click and shows the last chosen search mode in blue.
        // MyConstants.cashitemClick keeps that choice across clicks: "1" is tags, "2" is name and
        // "3" is date.
        cl_filter.setOnClickListener {
                val view =layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog,null)
                val dialog = BottomSheetDialog(this,R.style.Theme_bottomDialogBox)
                dialog.setContentView(view)
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                val tv_name = dialog.findViewById<TextView>(R.id.tv_name)
                val tv_day = dialog.findViewById<TextView>(R.id.tv_day)
                val tv_tags = dialog.findViewById<TextView>(R.id.tv_tags)


                if (MyConstants.cashitemClick == "1") {
                    tv_tags!!.setTextColor(resources.getColor(R.color.blue));
                } else if (MyConstants.cashitemClick == "2") {
                    tv_name!!.setTextColor(resources.getColor(R.color.blue));
                } else if (MyConstants.cashitemClick == "3") {
                    tv_day!!.setTextColor(resources.getColor(R.color.blue));
                }

                // The tags option forgets earlier tag ids, closes the sheet and opens a dialog
                // that lists every stored tag with a search box and a chip area.
                tv_tags!!.setOnClickListener {
                    MyConstants.cashitemClick = "1"
                    dialog.dismiss();
                    searchedListTagsForEditText.clear()
                    dialog.dismiss();
                    // Touching outside does not close this dialog; it closes through back or Ok.
                    val dialog_search_tags = Dialog(this)
                    dialog_search_tags.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog_search_tags.setContentView(R.layout.search_dialog_tags)
                    dialog_search_tags.setCancelable(true)
                    dialog_search_tags.setCanceledOnTouchOutside(false)
                    dialog_search_tags.show();
                    val tagcontainerLayout = dialog_search_tags.findViewById<TagContainerLayout>(R.id.tagcontainerLayout);
                    val btnClear = dialog_search_tags.findViewById<TextView>(R.id.btnClear);
                    val btnOk = dialog_search_tags.findViewById<TextView>(R.id.btnOk);
                    val searchImageview =
                        dialog_search_tags.findViewById<ImageView>(R.id.searchImageview);
                    val editTagName = dialog_search_tags.findViewById<EditText>(R.id.editTagName);
                    val noResultLayout = dialog_search_tags.findViewById<RelativeLayout>(R.id.noResultTextviewLayout);
                    val recyclerview = dialog_search_tags.findViewById<RecyclerView>(R.id.recyclerview);


                    recyclerview.setHasFixedSize(true)

                    val mLayoutManager: RecyclerView.LayoutManager =
                        GridLayoutManager(applicationContext, 1)
                    recyclerview.layoutManager = mLayoutManager;

                    // Reads the _id, tag and color columns of every tag row into AllTags models,
                    // then closes the cursor and this local helper at once, because nothing else
                    // reads them.
                    val myTagList: ArrayList<AllTags> = ArrayList<AllTags>()
                    val helper = DBManager(this)
                    val cursor: Cursor = helper!!.get_all_tags()!!

                    while (cursor.moveToNext()) {
                        val models = AllTags()
                        val id = cursor.getInt(cursor.getColumnIndex("_id"))
                        val tag = cursor.getString(cursor.getColumnIndex("tag"))
                        val color = cursor.getInt(cursor.getColumnIndex("color"))
                        models.setId(id)
                        models.setTag(tag)
                        models.setColor(color)
                        myTagList.add(models)
                    }
                    cursor.close()
                    helper!!.close()


                    var adapter : AssignToDialogAdapter? = AssignToDialogAdapter(myTagList, checkListner)
                    recyclerview.adapter = adapter;
                    editTagName.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(s: Editable) {
                            // Narrow the tag list down to the typed text
                            val filteredTags = ArrayList<AllTags>()
                            // The match is a case-insensitive substring match, so typing "WO"
                            // keeps "work" and "Network". Empty text keeps every tag, and each
                            // keystroke builds a new adapter over the matches.
                            for (item in myTagList) {
                                if (item.tag.toLowerCase(Locale.ROOT).contains(s.toString().toLowerCase(Locale.ROOT))) {
                                    filteredTags.add(item)
                                }
                            }
                            adapter = AssignToDialogAdapter(filteredTags, checkListner)
                            recyclerview.adapter = adapter
                        }
                    });

                    //btn Clear..........................................
                    btnClear.setOnClickListener {
                        // This also fires the text watcher above, which rebuilds the tag list from
                        // myTagList before it is cleared and reloaded below.
                        editTagName.setText("")

                        tagcontainerLayout.removeAllTags();

                        // Reloads the tags from the database so the dialog shows the complete tag
                        // list again.
                        myTagList.clear()
                        val helper = DBManager(this)
                        val cursor: Cursor = helper!!.get_all_tags()!!

                        while (cursor.moveToNext()) {
                            val models = AllTags()
                            val id = cursor.getInt(cursor.getColumnIndex("_id"))
                            val tag = cursor.getString(cursor.getColumnIndex("tag"))
                            val color = cursor.getInt(cursor.getColumnIndex("color"))
                            models.setId(id)
                            models.setTag(tag)
                            models.setColor(color)
                            myTagList.add(models)
                        }
                        cursor.close()
                        helper!!.close()

                        tv_msg!!.visibility = View.GONE
                        iv_no_data!!.visibility = View.GONE


                        adapter  = AssignToDialogAdapter(myTagList, checkListner);
                        recyclerview.adapter = adapter
                        // Puts the main list back to every loaded file, whichever type tab is
                        // selected.
                        this@ReceivedFileActivity.adapter.filterList(getDownloadFilelits)
                        rv_file.adapter=this@ReceivedFileActivity.adapter



                    }

                    // btn Ok.............................................
                    btnOk.setOnClickListener {

                        // Reattaches the main adapter and closes both the tag dialog and the
                        // bottom sheet behind it.
                        rv_file.adapter=this@ReceivedFileActivity.adapter
                        dialog_search_tags.dismiss();
                        dialog.dismiss();
                    }
                    searchImageview.setOnClickListener{
                        // Adds a chip labelled with the last checked tag and colours its cross to
                        // match that tag.
                        tagcontainerLayout.addTag(tag_name)
                        tagcontainerLayout.crossColor=cross_color

                    }

                }

                // Name mode shows the edit field in place of the date label. Its text is cleared
                // first, which re-runs filter with empty text and shows the whole tab.
                tv_name!!.setOnClickListener{
                    MyConstants.cashitemClick = "2";
                    dialog.dismiss();
                    edt_search.setText("")
                    edt_search.visibility=View.VISIBLE
                    tv_search.visibility=View.GONE

                    edt_search.setHint("Search By Name")

                }
                // Date mode hides the edit field, shows tv_search as the tap target and opens the
                // picker at once. Each time this is chosen, the tap listener on tv_search is
                // replaced.
                tv_day!!.setOnClickListener{
                    MyConstants.cashitemClick = "3";
                    dialog.dismiss();

                    edt_search.visibility=View.GONE
                    tv_search.visibility=View.VISIBLE
                    tv_search.setText("Search By Date")
                    showDatePickerDialog();

                    tv_search.setOnClickListener {
                        // Showing a dialog for an activity that is finishing or destroyed can fail
                        // with a bad window token, so the picker opens only while the activity is
                        // still alive.
                        if (!(this.isDestroyed || this.isFinishing)) {
                            showDatePickerDialog();
                        }
                    }

                }
                dialog.show()
        }

        // Clearing the edit field re-runs filter with empty text, so the whole current tab is
        // shown again, and the date label goes back to its prompt.
        iv_cancel.setOnClickListener {
            edt_search.setText("")
            tv_search.setText("")
            tv_search.setText("Search By Date")
        }


        // FM back................................
        fm_back.setOnClickListener {
            // CLEAR_TOP closes any activities above an existing RemoteActivity in the task. This
            // handler also calls finish(), unlike onBackPressed.
            val intent = Intent(this, RemoteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }


        // All Fragment..............................
        all_fragment.setOnClickListener{
            // Switches to the "all" tab: it shows every loaded file and makes filterlistFiles
            // alias getDownloadFilelits again.
            faces_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            all_fragment.setTextColor(resources.getColor(R.color.orange))
            all_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))


            adapter!!.AddData(getDownloadFilelits)
            rv_file.adapter=adapter

            filterlistFiles=getDownloadFilelits


            if (rv_file!!.adapter!!.itemCount == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text=applicationContext.resources.getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }

            key="all"


        }

        // The image tab keeps paths ending in .png, .jpg or .jpeg. endsWith is case-sensitive, so
        // "photo.PNG" is left out here and falls into the "other" tab instead. A null filepath
        // throws at the !! operator.
        faces_fragment.setOnClickListener{

            all_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            faces_fragment.setTextColor(resources.getColor(R.color.orange))
            faces_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))

            // fileList is shared by all type tabs, so it must be emptied before it is refilled.
            fileList.clear()
            for(models in getDownloadFilelits){
                if (models.filepath!!.endsWith(".png") || models.filepath!!.endsWith(".jpg") || models.filepath!!.endsWith(".jpeg")) {
                    fileList.add(models)
                }

            }
            adapter.AddData(fileList)

            rv_file.adapter=adapter

            // From here on, searches run over the image subset, because filterlistFiles now refers
            // to fileList.
            filterlistFiles=fileList


            if (rv_file!!.adapter!!.itemCount == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text=applicationContext.resources.getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }

            key="image"

        }

        // The video tab keeps paths ending in .mp4, .wmv, .flv or .mov, with the same
        // case-sensitive matching as the image tab.
        celebs_fragment.setOnClickListener {

            all_fragment.setBackgroundResource(0)
            faces_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            celebs_fragment.setTextColor(resources.getColor(R.color.orange))
            celebs_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))




            fileList.clear()
            for(models in getDownloadFilelits){
                if (models.filepath!!.endsWith(".mp4") || models.filepath!!.endsWith(".wmv") ||
                    models.filepath!!.endsWith(".flv") || models.filepath!!.endsWith(".mov") ) {
                    fileList.add(models)
                }
            }
            adapter.AddData(fileList)

            rv_file.adapter=adapter
            filterlistFiles=fileList

            if (rv_file!!.adapter!!.itemCount == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text=applicationContext.resources.getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }


            key="video"

        }

        // The audio tab keeps paths ending in .mp3, .wav, .wma or .aac.
        audio_fragment.setOnClickListener {

            all_fragment.setBackgroundResource(0)
            faces_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setTextColor(resources.getColor(R.color.orange))
            audio_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))

            fileList.clear()
            for(models in getDownloadFilelits){
                if (models.filepath!!.endsWith(".mp3") || models.filepath!!.endsWith(".wav") ||
                    models.filepath!!.endsWith(".wma") || models.filepath!!.endsWith(".aac") ) {
                    fileList.add(models)
                }
            }


            adapter.AddData(fileList)

            rv_file.adapter=adapter
            filterlistFiles=fileList

            if (rv_file!!.adapter!!.itemCount == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text=applicationContext.resources.getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }


            key="audio"

        }

        // This tab sets key to "other" and keeps only paths that end in none of the eleven
        // extensions the image, video and audio tabs use. No extension in those lists is a suffix
        // of another, so each file lands in exactly one of the four type tabs.
        recent_fragment.setOnClickListener {
            all_fragment.setBackgroundResource(0)
            faces_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            recent_fragment.setTextColor(resources.getColor(R.color.orange))
            recent_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))

            fileList.clear()
            for(models in getDownloadFilelits){
                if (!models.filepath!!.endsWith(".png") && !models.filepath!!.endsWith(".jpg") && !models.filepath!!.endsWith(".jpeg")
                    && !models.filepath!!.endsWith(".mp4") && !models.filepath!!.endsWith(".wmv") && !models.filepath!!.endsWith(".flv") && !models.filepath!!.endsWith(".mov")
                    && !models.filepath!!.endsWith(".mp3") && !models.filepath!!.endsWith(".wav") && !models.filepath!!.endsWith(".wma") && !models.filepath!!.endsWith(".aac")
                    ) {
                    fileList.add(models)
                }
            }

            // This is assigned before AddData, unlike in the other tabs. The order makes no
            // difference, because both refer to the same fileList object.
            filterlistFiles=fileList
            adapter.AddData(fileList)


            rv_file.adapter=adapter

            if (rv_file!!.adapter!!.itemCount == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text=applicationContext.resources.getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }


            key="other"
        }



        /**
         * Ads Work.....
         */
        if (!Constant.isNetworkAvailable(applicationContext)) {
            // With no network the container becomes INVISIBLE, which keeps its layout space. The
            // other paths below use GONE, which removes the space.
            adContainerView.visibility = View.INVISIBLE
        } else{
            // A purchase hides the banner. Otherwise the banner appears only when
            // MyAmplifyApp.rec_file_banner is true, and only then is an AdView created.
            if (MyAmplifyApp().isPurchased(applicationContext)) {
                Log.d("adDisplayStatus", "ad not shown")
                adContainerView.visibility= View.GONE

            } else {
                if (MyAmplifyApp.rec_file_banner) {
                    adContainerView.visibility=View.VISIBLE
                    Log.d("adDisplayStatus", "ad shown")
                    initializeAds()
                } else {
                    adContainerView.visibility= View.GONE
                }
            }
        }
    }

    private fun initDatePickerDialog() {
        // Built once in onCreate, starting at the device's current date. Picking a date writes it
        // into fileDate and tv_search and filters the current tab by that text.
        val c = Calendar.getInstance()
        mYear = c[Calendar.YEAR]
        mMonth = c[Calendar.MONTH]
        mDay = c[Calendar.DAY_OF_MONTH]
        // monthOfYear is zero-based, hence the +1. The text is zero-padded like the stored dates:
        // dayOfMonth 5 and monthOfYear 2 give "05-03-" followed by the year.
        datePickerDialog = DatePickerDialog(this,
            { view, year, monthOfYear, dayOfMonth ->
                fileDate = String.format("%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year)
                tv_search!!.text = fileDate

                // filter checks both aliance and dateTime, so a file whose name contains the
                // picked date text also matches.
                filter(fileDate)
            },
            mYear,
            mMonth,
            mDay
        )
    }

    private fun showDatePickerDialog() {
        datePickerDialog!!.show()
    }

    /**
     * Appends one AllDownloadFilesModels per row of DBManager.fetch, reading each column by name.
     * The list is never cleared here, so calling this twice without clearing lists each file
     * twice.
     */
    private fun loadFiles() {
        helper = DBManager(this)
        val cursor: Cursor = helper!!.fetch()!!
        // moveToFirst returns false on an empty cursor, so no model is added and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                val path = cursor.getString(cursor.getColumnIndex("filepath"))
                val name = cursor.getString(cursor.getColumnIndex("name"))
                val alianace = cursor.getString(cursor.getColumnIndex("aliance"))
                val datetime = cursor.getString(cursor.getColumnIndex("uploadtime"))
                val is_dpinned = cursor.getInt(cursor.getColumnIndex("is_dpinned"))
                val fileSize = cursor.getString(cursor.getColumnIndex("filesize"))
                val filetags = cursor.getString(cursor.getColumnIndex("tags"))
                val models = AllDownloadFilesModels()
                models.ID = id
                models.filepath = path
                models.name = name
                models.aliance = alianace
                models.dateTime = datetime
                models.is_dpinned = is_dpinned
                models.filesize = fileSize
                models.tags=filetags

                getDownloadFilelits.add(models)
            } while (cursor.moveToNext())
        }
        cursor.close()
    }

    /**
     * Opens RemoteActivity with the same flags as fm_back but does not call finish() or super.
     * This activity closes only when CLEAR_TOP finds a RemoteActivity below it in the task.
     */
    override fun onBackPressed(){
        val intent = Intent(this, RemoteActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }



    /**
     * Ads Integration
     */
    /**
     * Ads section Start
     */
    fun initializeAds() {
        // Creates a new AdView, adds it to the container and loads it. onCreate calls this at most
        // once.
        adContainerView!!.visibility =View.VISIBLE
        mAdView = AdView(this)
        mAdView!!.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adContainerView!!.addView(mAdView)
        banner()
    }

    fun banner() {
        try {
            // Sizes the banner to the screen width, asks AdMob for a collapsible banner anchored
            // to the top, and hides the container if loading fails. The listener is attached after
            // loadAd is called, and any exception here is swallowed, leaving the banner unloaded.
            val adSize = getAdSize()
            mAdView!!.setAdSize(adSize!!)
            val extras = Bundle()
            // A "collapsible" network extra with the value "top" asks AdMob for a collapsible
            // banner that expands from its top edge.
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            mAdView!!.loadAd(adRequest)
            mAdView!!.adListener =object:AdListener(){
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adContainerView?.visibility= View.INVISIBLE
                }
                override fun onAdClicked() {
                }
                override fun onAdClosed() {

                }
                override fun onAdLoaded() {

                }
                override fun onAdOpened() {

                }
            }

        } catch (ignored: Exception) {
        }
    }

    fun getAdSize(): AdSize? {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // Converts the width from pixels to dp. For example, 1080 px at density 2.75 is 392.7,
        // which truncates to 392.
        val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
        // Returns an anchored adaptive size for the current orientation at that width, so the
        // banner height follows the device.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
    /**
     * Ads section Ends
     */


    override fun onPinnedFileListener(position: Int, data: ArrayList<AllDownloadFilesModels>, is_dpinned: Boolean) {

        // Both branches write the flag for the row ID taken from the caller's list and differ only
        // in the context and the snackbar text. The list is then reloaded so the change shows in
        // the current tab.
        if (is_dpinned) {
            helper = DBManager(applicationContext)
            helper!!.updateDownloadPinned(data[position].ID, is_dpinned)
            Constant.showSuccessSnackBarMsg(this, "File Pinned Successfully!")
        } else {
            helper = DBManager(this)
            helper.updateDownloadPinned(data[position].ID, is_dpinned)
            Constant.showSuccessSnackBarMsg(this, "File UnPinned Successfully!")
        }

        // Must be cleared before loadDbFiles, because loadFiles appends to this list.
        getDownloadFilelits.clear()
        loadDbFiles()
    }

    /**
     * Rebuilds the tab named by key from fresh database rows. Any name, date or tag filter on
     * screen is not reapplied, and the empty-state views are left to the caller. On "all",
     * filterlistFiles is not reassigned because it already aliases getDownloadFilelits.
     */
    private fun loadDbFiles() {
        if(key=="all"){
            loadFiles()

            adapter.AddData(getDownloadFilelits)

            rv_file.adapter=adapter

        }else if(key=="image"){

            // The order matters: fileList is emptied first, the rows are reloaded, and then the
            // subset is recopied with the same extension rules as the matching tab handler.
            fileList.clear()
            loadFiles()
            for(models in getDownloadFilelits){
                if (models.filepath!!.endsWith(".png") || models.filepath!!.endsWith(".jpg") || models.filepath!!.endsWith(".jpeg")) {
                    fileList.add(models)
                }

            }
            adapter.AddData(fileList)

            rv_file.adapter=adapter

            filterlistFiles=fileList

        }else if(key=="video"){

            fileList.clear()
            loadFiles()
            for(models in getDownloadFilelits){
                if (models.filepath!!.endsWith(".mp4") || models.filepath!!.endsWith(".wmv") || models.filepath!!.endsWith(".flv") || models.filepath!!.endsWith(".mov") ) {
                    fileList.add(models)
                }

            }
            adapter.AddData(fileList)

            rv_file.adapter=adapter
            filterlistFiles=fileList

        }else if(key=="audio"){

            fileList.clear()
            loadFiles()
            for(models in getDownloadFilelits){
                if (models.filepath!!.endsWith(".mp3") || models.filepath!!.endsWith(".wav") || models.filepath!!.endsWith(".wma") || models.filepath!!.endsWith(".aac") ) {
                    fileList.add(models)
                }

            }
            adapter.AddData(fileList)

            rv_file.adapter=adapter
            filterlistFiles=fileList

        }else if(key=="audio"){

            fileList.clear()
            loadFiles()
            for(models in getDownloadFilelits){
                if (models.filepath!!.endsWith(".mp3") || models.filepath!!.endsWith(".wav") || models.filepath!!.endsWith(".wma") || models.filepath!!.endsWith(".aac") ) {
                    fileList.add(models)
                }

            }
            adapter.AddData(fileList)

            rv_file.adapter=adapter
            filterlistFiles=fileList

        }else if(key=="other") {

            // Rebuilds the "other" tab with the same eleven-extension exclusion as
            // recent_fragment's handler.
            fileList.clear()
            loadFiles()
            for (models in getDownloadFilelits) {
                if (!models.filepath!!.endsWith(".png") && !models.filepath!!.endsWith(".jpg") && !models.filepath!!.endsWith(".jpeg")
                    && !models.filepath!!.endsWith(".mp4") && !models.filepath!!.endsWith(".wmv") && !models.filepath!!.endsWith(".flv") && !models.filepath!!.endsWith(".mov")
                    && !models.filepath!!.endsWith(".mp3") && !models.filepath!!.endsWith(".wav") && !models.filepath!!.endsWith(".wma") && !models.filepath!!.endsWith(".aac")
                ) {
                    fileList.add(models)
                }
            }

            filterlistFiles = fileList
            adapter.AddData(fileList)


            rv_file.adapter = adapter

        }
    }





    /**
     * Passes the confirmation text, position and list to Constant.customDBFileDeleteDialog, with
     * this activity as its listener. onCusDBDeleteListener below is this activity's implementation
     * of that listener and performs the removal.
     */
    override fun onDeleteListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        var query = resources.getString(R.string.msg_delete)
        Constant.customDBFileDeleteDialog(this, query, position,data,this)
    }

    /**
     * Passes the position and list to Constant.customDBFileRenameDialog, with this activity as its
     * listener. onCusDBRenameListener below is this activity's implementation of that listener.
     */
    override fun onRenameListener(position: Int, data:  ArrayList<AllDownloadFilesModels>) {

        Constant.customDBFileRenameDialog(this, position,data,this)
    }

    /**
     * Reloads the current tab, then keeps only the files whose tags text contains the checked
     * tag's id among its ", "-joined ids.
     * Whatever the state, the screen ends up showing filteredListTags.
     */
    override fun onCheckChangeSearchDialog(state: Boolean, checkItem: AllTags?) {
        // Clearing both lists and reloading first means the matching runs over fresh rows of the
        // current tab, held in filterlistFiles.
        getDownloadFilelits.clear()

        filteredListTags.clear()

        loadDbFiles()

        // checkItem must be non-null, because the !! operator throws otherwise. The tag's id, name
        // and colour are kept for the chip added by the search icon.
        tag_id = checkItem!!.id
        tag_name=checkItem.tag
        cross_color=checkItem.color
        if (state) {
            for (models in filterlistFiles) {

                // The tags text is split on ", " and compared element by element. For example, "3,
                // 12" becomes ["3", "12"], so tag 12 matches and tag 2 does not. A value written
                // as "3,12" without the space would not split.
                if (models.tags.toString().split(", ").contains(tag_id.toString())) {
                    Log.d("thegfitemxffx2dwqqd",models.tags.toString())
                    searchedListTagsForEditText.add(tag_id.toString())
                    filteredListTags.add(models)
                }
                else{
                    adapter.filterList(filteredListTags)
                    rv_file.adapter = adapter
                }
            }

        }
        else{
            // Unchecking removes the id and shows every file of the tab again.
            searchedListTagsForEditText.remove(tag_id.toString())
            filteredListTags.addAll(filterlistFiles)
        }
        adapter.filterList(getDownloadFilelits)
        rv_file.adapter = adapter

        // With no matching file, the no-file message and image are shown over the empty list.
        if(filteredListTags.size==0){
            tv_msg!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.VISIBLE
            tv_msg.text=applicationContext.resources.getString(R.string.msg_no_file)
            adapter!!.filterList(filteredListTags)
            rv_file.adapter = adapter
        }else{
            tv_msg!!.visibility = View.GONE
            iv_no_data!!.visibility = View.GONE
            adapter!!.filterList(filteredListTags)
            rv_file.adapter = adapter
        }


    }

    /**
     * Reloads the current tab from the database and drops any tag results, whether the box was
     * checked or not.
     */
    override fun onCheckChange(state: Boolean, checkItem: AllTags?) {
        getDownloadFilelits.clear()

        filteredListTags.clear()

        loadDbFiles()



    }





    /**
     * Keeps the files in filterlistFiles whose aliance or dateTime contains the text, ignoring
     * case. For example, "rep" keeps "Report.pdf". Empty text keeps every file. A null dateTime
     * throws at the !! operator.
     */
    private fun filter(text: String) {
        val filteredlist = ArrayList<AllDownloadFilesModels>()
        for (item in filterlistFiles!!) {
            if (item.aliance.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)) || item.dateTime!!.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                filteredlist.add(item)
            }
        }
        adapter.filterList(filterlistFiles)
        rv_file!!.adapter = adapter
        // An empty result shows the no-file message, and the adapter is still given the empty list
        // so no stale rows remain.
        if (filteredlist.size == 0) {
            tv_msg!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.VISIBLE
            tv_msg.text=applicationContext.resources.getString(R.string.msg_no_file)
            adapter.filterList(filteredlist)
            rv_file!!.adapter = adapter
        } else {
            tv_msg!!.visibility = View.GONE
            iv_no_data!!.visibility = View.GONE
            adapter.filterList(filteredlist)
            rv_file!!.adapter = adapter
        }
    }



    /**
     * Parses text in Date.toString form (day name, month name, day, time, zone, year) with a US
     * locale. It returns "dd-MM-yyyy hh:mm a" in the default locale on a 12-hour clock, so hour 14
     * becomes "02 PM". Unparseable input makes it return null.
     */
    fun parseDateToddMMyyyy(time:String): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd-MM-yyyy hh:mm a"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date? = null
        var str: String? = null
        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * Open dialogs are dismissed before the activity's window goes away. datePickerDialog is
     * always initialised in onCreate, so the isShowing check is safe to call here.
     */
    override fun onDestroy() {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }

        if (datePickerDialog.isShowing) {
            datePickerDialog.dismiss()
        }
        super.onDestroy()
    }

    /**
     * When the file exists and deleting it succeeds, its database row is removed and the row
     * leaves the adapter. If the file is already gone, only the row is removed. If deleting fails,
     * the row stays. In every case the tab is then rebuilt from the database and the empty state
     * is rechecked.
     */
    override fun onCusDBDeleteListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        val file1 = File(data[position].filepath!!)
        if (file1.exists()) {
            if (file1.delete()) {
                helper = DBManager(this)
                helper!!.delete(data[position].ID)
                adapter.deleteItem(position)
            } else {
                println("file not Deleted ELSE:")
            }
        } else {
            helper = DBManager(this)
            helper!!.delete(data[position].ID)
        }

        // Must be cleared before loadDbFiles, because loadFiles appends to this list.
        getDownloadFilelits.clear()
        loadDbFiles()



        if (rv_file.adapter!!.itemCount == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text=applicationContext.resources.getString(R.string.msg_no_file)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
    }


    /**
     * The new name is the typed text plus the old extension. Only the database row and the
     * in-memory model are updated to the new name, and a name that already exists on disk just
     * prints a stack trace before the update still runs.
     */
    override fun onCusDBRenameListener(position: Int, data: ArrayList<AllDownloadFilesModels>, edtValue: String) {
        // The extension is the text after the last ".": "a.b.mp4" keeps "mp4", and a name with
        // no dot stays without one.
        val ext: String = data[position].aliance.substringAfterLast(".", "")
        val oldName = data[position].aliance
        val newName_original = if (ext.isEmpty()) edtValue else "$edtValue.$ext"
        // The folder is the public Downloads directory plus the app name with its spaces removed.
        // For example, an app name of "My App" gives "Download/MyApp".
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator +getString(R.string.app_name).replace(" ","")
        val from = File(dir, oldName)
        val to = File(dir, newName_original)
        if (to.exists()) {
            try {
                throw IOException("File already exists!")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }



        var pinned=false
        // The stored pin flag is an Int; any nonzero value counts as pinned.
        pinned = data[position].is_dpinned != 0



        helper = DBManager(this)
        // Rewrites the whole row: it keeps the ID, name, date, pin state and size, and only
        // aliance takes the new name.
        helper.update(
            data.get(position).ID,
            data.get(position).name,
            newName_original,
            data.get(position).dateTime,
            pinned,
            data.get(position).filesize
        )

        Constant.showSuccessSnackBarMsg(this, "File Renamed Successfully!")

        // Updates the model in the caller's list and refreshes only that row, without reloading
        // from the database. An active filter stays as it is.
        val models = data.get(position)
        models.aliance=newName_original
        data[position]=models
        adapter.notifyItemChanged(position)


    }




}
