/*
 * Shows the discounts returned for the coordinates passed in the navigation arguments. onCreate
 * asks the shared EycaViewModel for the first 50 results. onViewCreated observes discountsLive and
 * copies each non-null list into one local list, which both the adapter and the map button read.
 * Each update rebuilds the adapter and toggles the empty view, the map button and the list.
 * Tapping an item opens the detail, and tapping the map button passes the current list to the map
 * screen.
 */
package com.calteto.lyc.eyca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calteto.lyc.databinding.EycaListBinding
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.remove
import com.calteto.lyc.show
import org.koin.android.viewmodel.ext.android.sharedViewModel

class EycaListFragment : Fragment() {

    /**
     * The view model is scoped to the activity, so discountsLive and its cleared state are shared
     * with other fragments that use the same view model.
     */
    val vModel: EycaViewModel by sharedViewModel()
    val args: EycaListFragmentArgs by navArgs()

    var root: View? = null
    private var _binding: EycaListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    lateinit var lat: String
    lateinit var lng: String

    lateinit var adapter: EycaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lat = args.lat
        lng = args.lng

        // The coordinates arrive as strings and are parsed here; a non-numeric value throws
        // NumberFormatException before any request is made.
        vModel.callEycaAgreements(
            lat = lat.toDouble(), lng = lng.toDouble(),
            skip = 0, limit = 50
        )

        // Clear the loaded discounts before leaving the list
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            vModel.discountsLive.postValue(null)
            findNavController().popBackStack()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EycaListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Created once per view and captured by both the observer and the map click listener, so
        // the map always receives the most recently loaded results.
        val discounts = ArrayList<Convenzione>()

        vModel.discountsLive.observe(viewLifecycleOwner) { t ->
            t?.let {

                if (!discounts.isNullOrEmpty()) {
                    discounts.clear()
                }
                discounts.addAll(t)

                populateList(discounts)
                if (this::adapter.isInitialized)
                    adapter.notifyDataSetChanged()
            }
        }

        binding.map.setOnClickListener {
            findNavController().navigate(
                EycaListFragmentDirections.actionEycaListFragmentToEycaMap(
                    discounts.toTypedArray(),
                    args.lat,
                    args.lng,
                    false
                )
            )
        }

    }

    fun getLastLocation() {
        vModel.locationData.observe(viewLifecycleOwner) {
            vModel.callEycaAgreements(
                lat = it!!.latitude!!, lng = it.longitude!!,
                skip = 0, limit = 50
            )
        }
    }

    fun populateList(discounts: List<Convenzione>) {

        // The adapter is given this same list instance, so later clear and addAll calls change its
        // contents directly.
        adapter = EycaAdapter(discounts as MutableList) {

            findNavController()
                .navigate(
                    EycaListFragmentDirections.actionEycaListFragmentToEycaDetail(it)
                )

        }

        binding.discountList.adapter = adapter

        if (discounts.isEmpty()) {

            binding.emptyEyca.show()
            binding.map.remove()
            binding.discountList.remove()

        } else {

            // The map button is shown only with two or more discounts; a single result hides it,
            // just as an empty list does.
            if (discounts.size < 2)
                binding.map.remove()
            else
                binding.map.show()


            binding.emptyEyca.remove()
            binding.discountList.show()
        }

        binding.progressBar.remove()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        root = null
    }
}
