/*
 * Hosts a two-page ViewPager2. It inflates the view binding, colours and titles the header,
 * attaches a ListaCouponPagerAdapter, then links binding.tabs to the pager through
 * setupWithViewPager.
 */
package com.calteto.lyc.coupon.lista_coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calteto.lyc.R
import com.calteto.lyc.databinding.ListaCouponBinding
import com.calteto.lyc.setupWithViewPager

class ListaCouponFragment : Fragment() {

    private var _binding: ListaCouponBinding? = null

    /**
     * Non-null accessor over _binding, which throws if it is read before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ListaCouponBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.yellow_regione))
        binding.title.text = "Coupon"

        //mettiamo l'adapter al view pager per switchare i fragment
        val adapter = ListaCouponPagerAdapter(this,6)

        with(binding.pagerCategoria) {
            this.adapter = adapter
        }

        // The list holds two labels, one for each of the adapter's two pages.
        binding.tabs.setupWithViewPager(binding.pagerCategoria, listOf("Promo", "Eventi"))

    }

}
