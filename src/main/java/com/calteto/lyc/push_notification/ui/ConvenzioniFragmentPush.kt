/*
 * Screen opened from a push notification that lists convenzioni from ConvenzioniPushViewModel and
 * opens a detail screen for a tapped item. onCreateView inflates the binding, then onViewCreated
 * hides the progress view and observes the view model's list.
 */
package com.calteto.lyc.push_notification.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.databinding.ConvezioniFragmentBinding
import com.calteto.lyc.home.ConvenzioniAdapter
import com.calteto.lyc.remove
import org.koin.android.viewmodel.ext.android.viewModel

class ConvenzioniFragmentPush : MenuOptionsFragment() {

    val args: ConvenzioniFragmentPushArgs by navArgs()

    val vModel : ConvenzioniPushViewModel by viewModel()

    private var _binding: ConvezioniFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val notifica = args.notifica
        _binding = ConvezioniFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progress.remove()
        // Tied to viewLifecycleOwner, so updates stop once this fragment's view is destroyed.
        vModel.convenzioneLive.observe(viewLifecycleOwner){
            // Each emission replaces the adapter with one built on a copy of the list; a tap
            // navigates with the tapped item.
            binding.convenzioniList.adapter = ConvenzioniAdapter(ArrayList(it)) { convenzione ->
                val directions = ConvenzioniFragmentPushDirections.actionConvenzioniFragmentPushToConvenzioniDetailFragment(convenzione)
                findNavController().navigate(directions)
            }
        }
    }

}
