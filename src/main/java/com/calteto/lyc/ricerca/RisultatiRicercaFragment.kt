/*
 * Shows the results of a search passed in through navigation arguments, split across three tabs.
 * The search is started in onCreateView. The view observes two outputs of the view model: a triple
 * of result lists, which builds the pager and the map button, and a message, which opens a
 * blocking dialog. The progress indicator stays visible until either observer fires, and the tab
 * bar stays hidden until the pager adapter exists.
 */
package com.calteto.lyc.ricerca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.databinding.RisultatiRicercaBinding
import com.calteto.lyc.remove
import com.calteto.lyc.setupWithViewPager
import com.calteto.lyc.show
import org.koin.android.viewmodel.ext.android.viewModel

class RisultatiRicercaFragment : MenuOptionsFragment() {
    private var _binding: RisultatiRicercaBinding? = null
    /**
     * This is valid only between onCreateView and the destruction of the view; reading it at any
     * other time throws.
     */
    private val binding get() = _binding!!

    //Navigation
    val args: RisultatiRicercaFragmentArgs by navArgs()

    val vModel by viewModel<RisultatiRicercaViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val searchRequest = args.request
        // Because this is in onCreateView, the search call runs again whenever the view is
        // recreated, for example after returning from the map.
        vModel.searchConvenzioniEventi(searchRequest)
        _binding = RisultatiRicercaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tabs.remove()
        binding.progress.show()

        vModel.searchResponse.observe(viewLifecycleOwner) { searchResponse ->
            binding.progress.remove()

            // The adapter takes the second and third lists before the first, which matches the tab
            // titles Promo, Web, Eventi set below.
            val pagerAdapter = SearchPagerAdapter(
                this,
                searchResponse.second,
                searchResponse.third,
                searchResponse.first
            )
            binding.pagerCategoria.adapter = pagerAdapter
            binding.tabs.setupWithViewPager(
                binding.pagerCategoria,
                listOf("Promo", "Web", "Eventi")
            )
            binding.tabs.show()

            // The listener is set inside the observer so that it captures the latest result; the
            // map screen gets the first and second lists as arrays.
            binding.mappamondo.setOnClickListener {
                val action = RisultatiRicercaFragmentDirections
                    .actionRisultatiRicercaFragmentToMapConvenzioniEventiFragment(
                        searchResponse.first.toTypedArray(),
                        searchResponse.second.toTypedArray()
                    )
                findNavController().navigate(action)
            }
        }

        vModel.messageLive.observe(
            viewLifecycleOwner
        ) { error->
            binding.progress.remove()

            // The dialog cannot be cancelled, so the only way out is OK, which also leaves this
            // screen through navigateUp.
            val builder = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setMessage(error)
                .setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                    findNavController().navigateUp()
                    dialog.dismiss()
                }
            builder.show()
        }
    }
}
