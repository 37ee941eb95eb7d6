/*
 * Lets the user pick an app language from a searchable list of six and remembers the choice in the
 * default shared preferences. onCreate decides whether a native ad fills the medium frame, builds
 * the language list, attaches the RecyclerView adapter with this activity as its ApplyLanguage
 * callback, and restores the header flag and title from the stored "position". apply receives the
 * chosen row, maps its code back to an index in list, stores position, flag and language name,
 * then calls setLanguage. The indices 0 to 5 used by onCreate and apply must match the order in
 * addlanguages.
 */
package com.velnezo.simplefilesharing.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.CountryListAdapter
import com.velnezo.simplefilesharing.listener.ApplyLanguage
import com.velnezo.simplefilesharing.model.Lanaguages
import com.velnezo.simplefilesharing.util.AdManager
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.Locale

class SelectLocaleActivity : LocalizationActivity(), ApplyLanguage {
    /**
     * Created in initialiseAdapter; filter dereferences it with !!, so filtering only works once
     * initialiseAdapter has run, which onCreate ensures by registering the text watcher
     * afterwards.
     */
    private var adapter: CountryListAdapter? = null
    /**
     * Assigned this in onCreate before initialiseAdapter, which passes it to the adapter with !!.
     */
    private var applyLang: ApplyLanguage? = null
    var frameLayoutMediumNative: FrameLayout? = null
    var nativeMediumAdViewContent: NativeAdView? = null
    /**
     * Filled with a string template, so a missing "callbacklang" extra yields the four-character
     * text "null" rather than a null value.
     */
    var callbacklang: String = ""
    private var viewManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
    /**
     * Full, unfiltered language set; filter reads from it and never modifies it, and its order
     * defines the stored position indices.
     */
    var list: ArrayList<Lanaguages> = ArrayList()


    /**
     * Replaces any existing child of the medium frame, so repeated calls leave exactly one ad view
     * in it.
     */
    private fun displayNativeAd(nativeAd: NativeAd): Unit {
        val adView = layoutInflater.inflate(R.layout.native_ad, null) as NativeAdView
        populateUnifiedNativeAdView1(nativeAd, adView, true)
        frameLayoutMediumNative?.removeAllViews()
        frameLayoutMediumNative?.addView(adView)
    }

    /**
     * Registers each asset view on the NativeAdView first and only then calls setNativeAd, so the
     * ad is bound to views that are already assigned.
     */
    private fun populateUnifiedNativeAdView1(
        nativeAd: NativeAd,
        adView: NativeAdView,
        isMediumNativeAd: Boolean
    ) {

        // Set the media view.
        adView.mediaView = adView?.findViewById<MediaView>(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView?.findViewById<TextView>(R.id.ad_headline)
        adView.callToActionView = adView?.findViewById<TextView>(R.id.ad_call_to_action)

        adView.iconView = adView?.findViewById<ImageView>(R.id.ad_app_icon)

        adView.starRatingView = adView.findViewById<RatingBar>(R.id.ad_stars)


        val adbody = adView.findViewById<TextView>(R.id.ad_body)
        adView.advertiserView = adView?.findViewById<TextView>(R.id.ad_advertiser)
        (adView?.headlineView as TextView).text = nativeAd.headline

        // INVISIBLE keeps the body's space in the layout, whereas GONE would collapse it.
        if (nativeAd.body == null) {
            adbody.visibility = View.INVISIBLE
        } else {
            adbody.visibility = View.VISIBLE
            adbody.text = nativeAd.body
        }

        // The medium layout always shows the call-to-action; the other layout hides it when the ad
        // supplies none.
        if (isMediumNativeAd) {
            (adView?.callToActionView as TextView).visibility = View.VISIBLE
            (adView?.callToActionView as TextView).text = nativeAd.callToAction
        } else {
            if (nativeAd.callToAction == null) {
                (adView?.callToActionView as TextView).visibility = View.INVISIBLE
            } else {
                (adView?.callToActionView as TextView).visibility = View.VISIBLE
                (adView?.callToActionView as TextView).text = nativeAd.callToAction
            }
        }


        if (nativeAd.icon == null) {

            (adView?.iconView as ImageView).visibility = View.GONE
        } else {
            (adView?.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            (adView?.iconView as ImageView).visibility = View.GONE
        }

        if (nativeAd.starRating == null) {
            (adView?.starRatingView as RatingBar).visibility = View.INVISIBLE
        } else {
            (adView?.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            (adView?.starRatingView as RatingBar).visibility = View.INVISIBLE
        }

        if (nativeAd.advertiser == null) {
            (adView?.advertiserView as TextView).visibility = View.GONE
        } else {
            (adView?.advertiserView as TextView).text = nativeAd.advertiser
            (adView?.advertiserView as TextView).visibility = View.GONE
        }
        adView.setNativeAd(nativeAd)
        val vc = nativeAd!!.mediaContent!!.videoController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_locale)
        // Example: launched without the extra, callbacklang becomes "null".
        callbacklang = "${intent.getStringExtra("callbacklang")}"

        frameLayoutMediumNative = findViewById<FrameLayout>(R.id.nativeMedium)
        nativeMediumAdViewContent = findViewById<NativeAdView>(R.id.nativeMediumAdViewContent)
        applyLang = this
        val context = applicationContext
        val pm = context.packageManager
        val packageName = context.packageName
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = pm.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The installed versionName is compared with MyAmplifyApp.debug_ver; a match hides both ad
        // containers.
        val version = packageInfo!!.versionName
        // An ad is shown only when the network is available, the version differs from debug_ver,
        // locale_native is true and isPurchased returns false; every other branch hides both
        // containers.
        if(Constant.isNetworkAvailable(applicationContext))
        {
            if(MyAmplifyApp.debug_ver==version)
            {
                frameLayoutMediumNative!!.visibility=View.GONE
                nativeMediumAdViewContent!!.visibility= View.GONE

            }else
            {
                if(MyAmplifyApp.locale_native)
                {
                    if(!MyAmplifyApp().isPurchased(applicationContext))
                    {
                        // A cached AdManager.nativeAdLang is shown at once; otherwise a load is
                        // requested. initialize_lang and loadAd then run in either case.
                        if(AdManager.nativeAdLang !=null)
                        {
                            displayNativeAd(AdManager.nativeAdLang!!)
                        }else
                        {
                            AdManager.loadAd()
                        }
                        AdManager.initialize_lang(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                        AdManager.loadAd()
                    }else
                    {
                        frameLayoutMediumNative!!.visibility=View.GONE
                        nativeMediumAdViewContent!!.visibility= View.GONE
                    }

                }else
                {
                    frameLayoutMediumNative!!.visibility=View.GONE
                    nativeMediumAdViewContent!!.visibility= View.GONE
                }
            }
        }else
        {
            frameLayoutMediumNative!!.visibility=View.GONE
            nativeMediumAdViewContent!!.visibility= View.GONE
        }


        // The list must be filled before initialiseAdapter, which hands it to the adapter and
        // sizes the view cache from it.
        addlanguages()
        initialiseAdapter()

        findViewById<Button>(R.id.checkmark_locale).setOnClickListener {
            val intent = Intent(this, MainSplashActivity::class.java)
            startActivity(intent)
        }
        // Every edit re-runs filter with the whole current text, so deleting characters widens the
        // results again.
        findViewById<EditText>(R.id.etCountryName)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    filter(s.toString())
                }
            })

        val pref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Defaults to 2 when nothing is stored, so on a fresh install the flag is flag_en and the
        // title is English.
        val position = pref.getInt("position", 2)
        // The flag follows the stored position, since resource IDs can change between builds.
        val flag = when (position) {
            0 -> R.drawable.flag_ar
            1 -> R.drawable.flag_af
            3 -> R.drawable.flag_nl
            4 -> R.drawable.flag_fr
            5 -> R.drawable.flag_ur
            else -> R.drawable.flag_en
        }
        val ivThumb = findViewById<AppCompatImageView>(R.id.ivThumb)
        ivThumb.background = getDrawable(flag)

        // A position outside 0 to 5, such as -1 stored by apply, sets no title, and the layout's
        // own text remains.
        if (position == 0) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.arabic)

        } else if (position == 1) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.afrikans)

        } else if (position == 2) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.english)

        } else if (position == 3) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.dutch)
        } else if (position == 4) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.french)
        } else if (position == 5) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.urdu)
        }
    }

    /**
     * super is not called, so the back key does not finish this activity; it stays on the back
     * stack beneath the new MainSplashActivity.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainSplashActivity::class.java)
        startActivity(intent)
    }

    /**
     * Fixed order: 0 ar, 1 af, 2 en, 3 nl, 4 fr, 5 ur. onCreate and apply map positions with this
     * same numbering, and it is called only once, so no entries are duplicated.
     */
    private fun addlanguages() {
        var lanaguages = Lanaguages(getString(R.string.arabic), R.drawable.flag_ar, "ar", false)
        list.add(lanaguages)

        lanaguages = Lanaguages(getString(R.string.afrikans), R.drawable.flag_af, "af", false)
        list.add(lanaguages)

        lanaguages = Lanaguages(getString(R.string.english), R.drawable.flag_en, "en", false)
        list.add(lanaguages)

        lanaguages = Lanaguages(getString(R.string.dutch), R.drawable.flag_nl, "nl", false)
        list.add(lanaguages)



        lanaguages = Lanaguages(getString(R.string.french), R.drawable.flag_fr, "fr", false)
        list.add(lanaguages)
        lanaguages = Lanaguages(getString(R.string.urdu), R.drawable.flag_ur, "ur", false)
        list.add(lanaguages)
    }

    /**
     * Case-insensitive substring match on each name in the default locale; an empty query matches
     * every item and restores the full list. For example, typing "FR" keeps any name containing
     * "fr".
     */
    private fun filter(text: String) {
        // creating a new array list to filter our data.
        val filteredlist: ArrayList<Lanaguages> = ArrayList<Lanaguages>()

        // running a for loop to compare elements.
        for (item in list) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.name.toString().lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item)
            }
        }
        // The adapter receives a fresh list each time, so list itself is never shortened by
        // filtering.
        adapter!!.updateList(filteredlist)
    }

    private fun initialiseAdapter() {
        // The adapter shares list and reports choices through applyLang.
        adapter = CountryListAdapter(list, applicationContext, applyLang!!)
        findViewById<RecyclerView>(R.id.countryRV).layoutManager = viewManager
        // The cache size equals the item count, six here, so every row view can stay cached.
        findViewById<RecyclerView>(R.id.countryRV).setItemViewCacheSize(list.size)
        findViewById<RecyclerView>(R.id.countryRV).adapter = adapter
    }

    /**
     * flag is a drawable resource ID and is stored as such under "flag".
     */
    override fun apply(language: String, languagecode: String, position: Int, flag: Int) {
        val pref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val editor = pref.edit()
        // The row's position is in the (possibly filtered) list on screen; store its index in
        // addlanguages instead.
        val position = list.indexOfFirst { it.code == languagecode }
        // indexOfFirst returns -1 when no entry has that code; -1 is then stored and no "language"
        // string is written. Example: "fr" gives 4, which stores French.
        editor.putInt("position", position)
        editor.putInt("flag", flag)
        findViewById<AppCompatImageView>(R.id.ivThumb).background = getDrawable(flag)
        if (position == 0) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.arabic)
            editor.putString("language", getString(R.string.arabic))
        } else if (position == 1) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.afrikans)
            editor.putString("language", getString(R.string.afrikans))
        } else if (position == 2) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.english)
            editor.putString("language", getString(R.string.english))
        } else if (position == 3) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.dutch)
            editor.putString("language", getString(R.string.dutch))
        } else if (position == 4) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.french)
            editor.putString("language", getString(R.string.french))
        } else if (position == 5) {
            findViewById<TextView>(R.id.title_lang).text = getString(R.string.urdu)
            editor.putString("language", getString(R.string.urdu))
        }
        // commit writes synchronously, so position, flag and language are persisted before
        // setLanguage runs, and onCreate later reads position back.
        editor.commit()
        // Hands the two-letter code from addlanguages to the LocalizationActivity base class.
        setLanguage(languagecode)
    }
}
