/*
 * Supplies a ViewPager2 with two ConvenzioniFragment pages that differ only in the online flag,
 * neither with a categoria filter.
 */
package com.calteto.lyc.convenzioni

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ConvenzioniPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * number of created ConvenzioniFragment
     */
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * return createFragment with parameters
     */
    override fun createFragment(position: Int): Fragment {
        // Position 0 is offline and 1 is online; any other position falls back to offline.
        return when(position) {
            0 -> ConvenzioniFragment.getInstance(false)
            1 -> ConvenzioniFragment.getInstance(true)
            else -> ConvenzioniFragment.getInstance(false)
        }
    }
}
