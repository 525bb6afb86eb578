/*
 * Shows a list of EventoHome items handed in through the fragment arguments, or an empty-state
 * view when there are none. getInstance stores the list in a bundle under ARG_EVENTI, and
 * onViewCreated reads it back. It then hides the title group and progress indicator and binds an
 * EventiAdapter. Tapping an item navigates to the event detail through the search-results
 * navigation action.
 */
package com.calteto.lyc.ricerca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calteto.lyc.databinding.EventiFragmentBinding
import com.calteto.lyc.home.EventiAdapter
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.VerticalSpaceItemDecoration

class SearchEventiFragment : Fragment() {

    private var _binding: EventiFragmentBinding? = null
    /**
     * Reading binding before onCreateView has set _binding throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EventiFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventi =
            requireArguments().getParcelableArrayList<EventoHome>(ARG_EVENTI)
        // A null list and an empty list both show the empty view; otherwise the empty view is
        // removed.
        if (eventi == null || eventi.isEmpty()) {
            binding.empty.show()
        } else {
            binding.empty.remove()
        }
        // The click callback builds the detail action from the value the adapter passes, then
        // navigates with this fragment's nav controller.
        val adapter = EventiAdapter(eventi!!) {
            val action =
                RisultatiRicercaFragmentDirections.actionRisultatiRicercaFragmentToEventiDetail(
                    it
                )
            findNavController().navigate(action)
        }
        binding.titleGroup.remove()
        binding.progress.remove()
        binding.eventiList
            .addItemDecoration(VerticalSpaceItemDecoration(36))
        binding.eventiList.adapter = adapter
    }


    companion object {
        const val ARG_EVENTI = "EVENTI"

        fun getInstance(eventi: ArrayList<EventoHome>) =
            SearchEventiFragment().apply {
                arguments = bundleOf(ARG_EVENTI to eventi)
            }
    }
}
