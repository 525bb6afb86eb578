/*
 * Supplies three search-result pages to a ViewPager2. Positions 0 and 1 show promo and promoWeb in
 * SearchConvenzioniResult pages, and position 2 shows eventi in a SearchEventiFragment.
 */
package com.calteto.lyc.ricerca

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome

class SearchPagerAdapter(
    fragment: Fragment,
    val promo: ArrayList<ConvenzioneHome>,
    val promoWeb: ArrayList<ConvenzioneHome>,
    val eventi: ArrayList<EventoHome>
) : FragmentStateAdapter(fragment) {
    /**
     * The count is fixed at three, which matches the positions handled in createFragment.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position other than 1 or 2 gets the promo page.
        return when (position) {
            0 -> SearchConvenzioniResult.getInstance(promo)
            1 -> SearchConvenzioniResult.getInstance(promoWeb)
            2 -> SearchEventiFragment.getInstance(eventi)
            else -> SearchConvenzioniResult.getInstance(promo)
        }
    }
}
