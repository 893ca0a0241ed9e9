/*
 * Serves a fixed list of fragments as ViewPager pages, and page n takes its title from the nth
 * category.
 */
package com.zm.sport_zy.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zm.sport_zy.bean.Category

import android.annotation.SuppressLint

/**
 * Only the page on screen is resumed; its neighbours stop at started.
 */
@SuppressLint("WrongConstant")
class XlybVpFragmentAdapter(fm: FragmentManager, fragList: List<Fragment>, tabs: List<Category>
                            ): FragmentPagerAdapter(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = fragList
    private val categories = tabs

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * tabs needs at least as many entries as fragList, since the count comes from fragList.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return categories[position].name
    }
}
