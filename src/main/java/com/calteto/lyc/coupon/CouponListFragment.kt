/*
 * Shows the user's ticket history in a list, requesting it from CouponListViewModel each time the
 * view is created and observing the result. Each emitted list replaces the adapter, and tapping a
 * coupon navigates to the detail screen with that coupon as the argument. Error messages from the
 * view model appear in a dialog.
 */
package com.calteto.lyc.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.coupon.lista_coupon.ListaCouponFragmentDirections
import com.calteto.lyc.databinding.CouponListBinding
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.VerticalSpaceItemDecoration
import org.koin.android.viewmodel.ext.android.viewModel

class CouponListFragment : MenuOptionsFragment() {

    private var _binding: CouponListBinding? = null

    /**
     * Throws if read while _binding is null, so it is usable only after onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!

    val vModel: CouponListViewModel by viewModel()


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        vModel.getStoricoBiglietti()

        _binding = CouponListBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.addItemDecoration(VerticalSpaceItemDecoration(48))

        // An empty list still sets an adapter and also shows the no-coupon message; otherwise the
        // message view is removed.
        vModel.storicoBigliettiLive.observe(viewLifecycleOwner, { coupons ->
            val couponAdapter = CouponAdapter(requireContext(), coupons, { coupon ->
                val action = ListaCouponFragmentDirections.actionCouponListFragmentToCouponDetail(coupon)
                findNavController().navigate(action)
            })

            binding.list.adapter = couponAdapter
            if (coupons.isEmpty()) {
                binding.empty.text = requireContext().getText(R.string.no_coupon)
                binding.empty.show()
            } else {
                binding.empty.remove()
            }
        })

        vModel.errorLive.observe(viewLifecycleOwner, {
            AlertDialog.Builder(requireContext())
                .setMessage(it)
                .show()
        })
    }
}
