/*
 * Supplies the four media tabs of a ViewPager: tab 0 is images, 1 is videos, 2 is audio and 3 is
 * other files. Each page is built fresh through its fragment's newInstance(). The tab count comes
 * from the caller as totalTabs, and the state-saving base class lets pages be destroyed and
 * rebuilt as the user swipes.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.velnezo.simplefilesharing.fragment.LocalShare.Audio2Fragment
import com.velnezo.simplefilesharing.fragment.LocalShare.FileFragment
import com.velnezo.simplefilesharing.fragment.LocalShare.ImagesFragment
import com.velnezo.simplefilesharing.fragment.LocalShare.VideosFragment
import com.velnezo.simplefilesharing.listener.ListSizeChanged

class BackupPagerAdapter(
    private val myContext: Context,
    fm: FragmentManager,
    comm: ListSizeChanged,
    internal var totalTabs: Int
) :
    FragmentStatePagerAdapter(fm) {
    val comm: ListSizeChanged

    // this is for fragment tabs
    override fun getItem(position: Int): Fragment {
        // Only positions 0 to 3 produce a fragment, so totalTabs must stay at most 4.
        when (position) {
            0 -> {
                return ImagesFragment.newInstance()
            }
            1 -> {
                return VideosFragment.newInstance()
            }
            2 -> {
                return Audio2Fragment.newInstance()
            }
            3 -> {
                return FileFragment.newInstance()
            }
            else -> return null!!
        }
    }

    // this counts total number of tabs
    override fun getCount(): Int {
        return totalTabs
    }

    init {
        this.comm = comm
    }
}
