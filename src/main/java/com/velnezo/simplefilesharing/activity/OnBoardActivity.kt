/*
 * Shows a first-run pager of six layouts with a row of dots that marks the current page. If
 * PrefManager reports this is not the first launch, onCreate goes straight on to NewFlowActivity.
 * The next arrow moves one page forward and leaves from the last page. Skip leaves at once. Every
 * exit goes through launchHomeScreen, which saves the launch flag, starts NewFlowActivity and
 * finishes.
 */
package com.velnezo.simplefilesharing.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.util.PrefManager

class OnBoardActivity : LocalizationActivity() {
    private lateinit var prefManager: PrefManager
    private lateinit var dotsLayout: LinearLayout
    private lateinit var layouts: IntArray
    private lateinit var myViewPagerAdapter: MyViewPagerAdapter
    private lateinit var tv_skip: TextView




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefManager = PrefManager(this)
        // finish() does not return from onCreate, so the rest of the setup below still runs before
        // the activity is destroyed.
        if (!prefManager.isFirstTimeLaunch()) {
            launchHomeScreen()
            finish()
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets the content draw behind the status bar.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        setContentView(R.layout.activity_on_board)

        tv_skip = findViewById<View>(R.id.tv_skip) as TextView;

        dotsLayout = findViewById<View>(R.id.layoutDots) as LinearLayout;


        // The order of this array is the page order. The adapter, the dots and the next button all
        // use its size, so it must be set before addBottomDots(0).
        layouts = intArrayOf(
                R.layout.on_board_layout1,
                R.layout.on_board_layout2,
                R.layout.on_board_layout3,
                R.layout.on_board_layout7,
                R.layout.on_board_layout4
                ,R.layout.on_board_layout5
        )

        addBottomDots(0)


        myViewPagerAdapter = MyViewPagerAdapter()
        findViewById<ViewPager>(R.id.view_pager).adapter = myViewPagerAdapter
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(viewPagerPageChangeListener)


        val ivNext = findViewById<ImageView>(R.id.iv_next)


        ivNext.setOnClickListener {
            // On the last page (index 5) this gives 6, which equals layouts.size, so the button
            // leaves the pager.
            var current = getItem(+1)
            if (current < layouts.size) {
                findViewById<ViewPager>(R.id.view_pager).currentItem = current
            } else {

                launchHomeScreen()
            }
        }

        tv_skip.setOnClickListener {
            launchHomeScreen()
        }

    }
    /**
     * Rebuilds every dot on each call. The inactive colour is taken at index currentPage, so
     * array_dot_inactive needs at least layouts.size (6) entries. The dot for the current page is
     * then coloured blue.
     */
    private fun addBottomDots(currentPage: Int) {
        val dots = arrayOfNulls<TextView>(layouts.size)

        val colorsInactive = resources.getIntArray(R.array.array_dot_inactive)

        dotsLayout.removeAllViews()
        for (i in dots.indices) {
            dots[i] = TextView(this)
            dots[i]!!.text = Html.fromHtml("&#8226;")
            dots[i]!!.textSize = 35f
            dots[i]!!.setTextColor(colorsInactive[currentPage])
            dotsLayout.addView(dots[i])
        }

        // The size check avoids indexing when there are no layouts.
        if (dots.size > 0) dots[currentPage]!!.setTextColor(resources.getColor(R.color.blue))
    }

    private fun getItem(i: Int): Int {
        return findViewById<ViewPager>(R.id.view_pager).currentItem + i
    }

    private fun launchHomeScreen() {
        // Called from skip, from next on the last page, and from onCreate when this is not the
        // first launch.
        prefManager.setLaunched(false)
        startActivity(Intent(this@OnBoardActivity, NewFlowActivity::class.java))
        finish()

    }


    //  viewpager change listener
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // Redraws the dots whenever the pager settles on a new page.
        override fun onPageSelected(position: Int) {
            addBottomDots(position)

            if (position == layouts.size - 1) {
            } else {

            }
        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
        override fun onPageScrollStateChanged(arg0: Int) {}
    }


    /**
     * Making notification bar transparent
     */
    private fun changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Inflates layouts[position] afresh each time a page is created and returns that view as the
     * page key. This is why isViewFromObject compares by identity and destroyItem removes the same
     * view.
     */
    inner class MyViewPagerAdapter : PagerAdapter() {
        private  lateinit var layoutInflater: LayoutInflater
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(layouts[position], container, false)
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return layouts.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            container.removeView(view)
        }
    }
}
