/*
 * Shows a list of ConvenzioneHome items that arrive through the fragment arguments instead of
 * being loaded here. getInstance stores the list under ARG_PROMO, and onViewCreated reads it back,
 * toggles the empty view and binds a ConvenzioniAdapter. Tapping an item navigates to the detail
 * screen with that item.
 */
package com.calteto.lyc.ricerca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calteto.lyc.databinding.ConvezioniFragmentBinding
import com.calteto.lyc.home.ConvenzioniAdapter
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.remove
import com.calteto.lyc.show

class SearchConvenzioniResult : Fragment() {

    companion object {

        const val ARG_PROMO = "PROMO"

        /**
         * Arguments stay with the fragment when it is re-created, which is why onViewCreated reads
         * the list from them.
         */
        fun getInstance(convenzioni: ArrayList<ConvenzioneHome>) = SearchConvenzioniResult().apply {
            this.arguments = bundleOf(ARG_PROMO to convenzioni)
        }

    }

    private var _binding: ConvezioniFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = ConvezioniFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The data is already in the arguments, so the progress indicator is removed straight
        // away.
        binding.progress.remove()

        val convenzioni = requireArguments().getParcelableArrayList<ConvenzioneHome>(ARG_PROMO)

        if (convenzioni.isNullOrEmpty()) binding.empty.show()
        else binding.empty.remove()

        // The click lambda passes the tapped item into the generated navigation action for the
        // detail screen.
        val adapter = ConvenzioniAdapter(convenzioni!!) {
            val action =
                RisultatiRicercaFragmentDirections.actionRisultatiRicercaFragmentToConvenzioniDetailFragment(
                    it
                )
            findNavController().navigate(action)
        }

        binding.convenzioniList.adapter = adapter
    }


}
