/*
 * Feeds a ViewPager2 three pages for one categoria: ConvenzioniFragment with the flag false, then
 * with the flag true, then EventiFragment.
 */
package com.calteto.lyc.categoria

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calteto.lyc.convenzioni.ConvenzioniFragment
import com.calteto.lyc.eventi.EventiFragment
import com.calteto.lyc.model.EventoHome
import java.util.ArrayList

class CategoriaPagerAdapter(
  fragment: Fragment, val eventiList: ArrayList<EventoHome>,
  val categoria: Int
) : FragmentStateAdapter(fragment) {
  override fun createFragment(position: Int): Fragment {
    when (position) {
      0 -> {
        return ConvenzioniFragment.getInstance(false, categoria)
      }
      1 -> {
        return ConvenzioniFragment.getInstance(true, categoria)
      }
      2 -> {
        return EventiFragment.getInstance(categoria)
      }
    }
    // Any position other than 0 to 2 falls back to a ConvenzioniFragment with the flag false and
    // no categoria argument.
    return ConvenzioniFragment.getInstance(false)
  }

  override fun getItemCount(): Int {
    // Must match the three cases above.
    return 3
  }
}
