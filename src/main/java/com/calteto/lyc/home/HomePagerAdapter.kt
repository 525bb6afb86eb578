/*
 * Feeds a ViewPager2 with one TopImageFragment page per NewsHome item. The page count follows the
 * list size, and each page is built from the item at its position.
 */
package com.calteto.lyc.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calteto.lyc.model.NewsHome

class HomePagerAdapter(fragment: Fragment, val list: List<NewsHome>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment = TopImageFragment.getInstance(list[position])
}
