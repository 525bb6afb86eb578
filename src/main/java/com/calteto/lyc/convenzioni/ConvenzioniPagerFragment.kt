/*
 * Hosts a two-tab pager of ConvenzioneHome entries and a button that opens the map. In
 * onViewCreated the arguments are unpacked into the two array fields before the pager adapter is
 * built from this fragment, so both fields are already set when the adapter receives it. The map
 * action passes only the in-store array, with null for eventi.
 */
package com.calteto.lyc.convenzioni

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calteto.lyc.databinding.ConvenzioniPagerFragmentBinding
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.setupWithViewPager

class ConvenzioniPagerFragment : Fragment() {

    private var _binding: ConvenzioniPagerFragmentBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns the inflated
     * binding.
     */
    private val binding get() = _binding!!
    var convenzioni : Array<ConvenzioneHome>? = null
    var convenzioniOnline : Array<ConvenzioneHome>? = null

    companion object{
        const val CONVENZIONI = "convenzioni"
        const val CONVENZIONI_ONLINE = "convenzioniOnline"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ConvenzioniPagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each Parcelable is cast back so the array is typed. A missing argument or a null array
        // falls back to an empty array, so both fields are non-null after these two lines; for
        // example, no arguments bundle gives two empty arrays.
        convenzioni = arguments?.getParcelableArray(CONVENZIONI)?.map { it as ConvenzioneHome }?.toTypedArray() ?: arrayOf()
        convenzioniOnline = arguments?.getParcelableArray(CONVENZIONI_ONLINE)?.map { it as ConvenzioneHome }?.toTypedArray() ?: arrayOf()
        val adapter = ConvenzioniPagerAdapter(this)
        binding.pagerConvenzioni.adapter = adapter
        binding.tabs.setupWithViewPager(
            binding.pagerConvenzioni,
            listOf("In Store", "Online")
        )
        binding.mappamondo.setOnClickListener {
            val action = ConvenzioniPagerFragmentDirections.actionConvenzioniPagerFragmentToMapConvenzioniEventiFragment(null, convenzioni)
            findNavController().navigate(action)
        }
    }

}
