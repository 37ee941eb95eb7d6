/*
 * Shows a two-plan purchase screen. onCreate binds the views, fills two RecyclerViews from lists
 * built in prepareFaqData and prepareFeatureData, and wires the click handlers. Tapping a plan
 * card swaps the border drawables and which tick image shows, so one card looks selected at a
 * time, with the basic card selected at start. The selection lives only in the views: the continue
 * button starts PaymentActivity with no extras, and both back and cancel close the screen.
 */
package com.velnezo.simplefilesharing.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.FaqAdapter
import com.velnezo.simplefilesharing.adapter.common.FeatureAdapter
import com.velnezo.simplefilesharing.model.FaqModels
import com.velnezo.simplefilesharing.model.FeatureModels

import java.util.ArrayList

class InAppPurchaseActivity : LocalizationActivity() {

    /**
     * Filled during onCreate and handed whole to the adapter through AddData.
     */
    private val faqList=ArrayList<FaqModels>()
    private val featureList=ArrayList<FeatureModels>()
    /**
     * Public lateinit, so reading it before onCreate assigns it throws.
     */
    lateinit var adapter: FaqAdapter
    lateinit var adapterFeature: FeatureAdapter
    private lateinit var cardViewBasic : CardView
    private lateinit var cardViewPremium : CardView
    private lateinit var iv_selected_1 : ImageView
    private lateinit var iv_selected_2 : ImageView
    private lateinit var rv_faq : RecyclerView
    private lateinit var rv_feature : RecyclerView
    private lateinit var fm_back : FrameLayout
    private lateinit var fm_cancel : FrameLayout
    private lateinit var btn_continue : Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_app_purchase)


        // These lookups need setContentView to have run first, since the views come from that
        // inflated layout.
        cardViewBasic=findViewById(R.id.cardViewBasic)
        cardViewPremium=findViewById(R.id.cardViewPremium)

        iv_selected_1=findViewById(R.id.iv_selected_1)
        iv_selected_2=findViewById(R.id.iv_selected_2)

        rv_faq=findViewById(R.id.rv_faq)
        rv_feature=findViewById(R.id.rv_feature)

        fm_back=findViewById(R.id.fm_back)
        fm_cancel=findViewById(R.id.fm_cancel)
        btn_continue=findViewById(R.id.btn_continue)


        btn_continue.setOnClickListener {

            // No plan choice is put in the intent, so PaymentActivity cannot learn which card was
            // selected from it.
            val intent= Intent(this,PaymentActivity :: class.java)
            startActivity(intent)

        }

        //faq adapter implementation
        adapter= FaqAdapter()
        // The adapter is created and attached before prepareFaqData runs because that method calls
        // adapter.AddData, which would throw on an unset lateinit property.
        rv_faq.itemAnimator= DefaultItemAnimator()
        rv_faq.adapter=adapter
        prepareFaqData()

        //feature adapter implementation
        adapterFeature= FeatureAdapter()
        rv_feature.itemAnimator= DefaultItemAnimator()
        rv_feature.adapter=adapterFeature
        prepareFeatureData()

        // This starting state matches what the basic-card click handler sets: border marks the
        // chosen card and border_white the other.
        cardViewBasic.background = applicationContext.getDrawable(R.drawable.border)
        cardViewPremium.background = applicationContext.getDrawable(R.drawable.border_white)

        iv_selected_1.visibility = View.VISIBLE
        iv_selected_2.visibility = View.GONE

        // Each handler sets both cards and both ticks, so repeated taps on the same card leave the
        // state unchanged.
        cardViewBasic.setOnClickListener {

            cardViewBasic.background = applicationContext.getDrawable(R.drawable.border)
            cardViewPremium.background = applicationContext.getDrawable(R.drawable.border_white)

            iv_selected_1.visibility = View.VISIBLE
            iv_selected_2.visibility = View.GONE

        }

        cardViewPremium.setOnClickListener {

            cardViewBasic.background = applicationContext.getDrawable(R.drawable.border_white)
            cardViewPremium.background = applicationContext.getDrawable(R.drawable.border)

            iv_selected_1.visibility = View.GONE
            iv_selected_2.visibility = View.VISIBLE

        }

        // Back and cancel do the same thing and finish the activity without setting a result.
        fm_back.setOnClickListener {

            finish()
        }

        fm_cancel.setOnClickListener {

            finish()

        }


    }


    /**
     * Builds three rows, each a label with two drawable ids. The first row uses the orange tick in
     * both slots, and the other two pair the grey cancel icon with the orange tick.
     */
    private fun prepareFeatureData(){

        val item1=  FeatureModels(
            "Unlock Full Version",
            R.drawable.ic_righttick_orange,
            R.drawable.ic_righttick_orange
        )
        featureList.add(item1)

        val item2=  FeatureModels(
            "Remove Ads",
            R.drawable.ic_cancel_grey,
            R.drawable.ic_righttick_orange
        )
        featureList.add(item2)

        val item3=  FeatureModels(
            "Online Backup With /n Different Packages",
            R.drawable.ic_cancel_grey,
            R.drawable.ic_righttick_orange
        )
        featureList.add(item3)

        adapterFeature.AddData(featureList)
    }



    /**
     * Adds three FAQ entries with the same text, then passes the list to the adapter in one call.
     */
    private fun prepareFaqData(){

        val item1=  FaqModels(
            "Lorem Ipsum dolor slt amet",

            )
        faqList.add(item1)

        val item2=  FaqModels(
            "Lorem Ipsum dolor slt amet"
        )
        faqList.add(item2)

        val item3=  FaqModels(
            "Lorem Ipsum dolor slt amet"
        )
        faqList.add(item3)

        adapter.AddData(faqList)
    }


}
