/*
 * Supplies ViewPager2 with exactly two pages. Position 0 builds a CouponPrenotatiFragment and
 * position 1 a CouponListFragment, each created new when the pager asks for it.
 */
package com.calteto.lyc.coupon.lista_coupon

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calteto.lyc.coupon.CouponListFragment
import com.calteto.lyc.coupon.lista_coupon_prenotati.CouponPrenotatiFragment

class ListaCouponPagerAdapter(fragment: Fragment,val categoria:Int):FragmentStateAdapter(fragment){
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment {
        return when(position){
            0->CouponPrenotatiFragment()
            1->CouponListFragment()
            else-> CouponListFragment()
        }

    }


}
