/*
 * Shows one category's screen from its navigation arguments. The header takes its background
 * colour and title from the category, and a three-tab pager is filled with the events list and the
 * category code. Tapping the `mappamondo` view navigates to the map destination with the events
 * and `convenzioni` arrays. The view binding is set in `onCreateView`, so every `binding` read
 * must come after it.
 */
package com.calteto.lyc.categoria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calteto.lyc.databinding.CategoriaFragmentBinding
import com.calteto.lyc.setupWithViewPager

class CategoriaFragment : Fragment() {

    private var _binding: CategoriaFragmentBinding? = null
    /**
     * Non-null view of `_binding`: reading it before `onCreateView` has set `_binding` throws a
     * `NullPointerException`.
     */
    private val binding get() = _binding!!
    /**
     * Built lazily from the fragment's arguments on first read; a missing or null required key
     * makes `CategoriaFragmentArgs.fromBundle` throw `IllegalArgumentException`.
     */
    val args by navArgs<CategoriaFragmentArgs>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CategoriaFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoria = args.categoria
        // `colorBackground` is used as a colour resource id and resolved against the current
        // context; `requireContext` throws if the fragment is not attached.
        binding.title.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                categoria.colorBackground
            )
        )
        binding.title.text = categoria.title
        val eventi = args.eventi
        val convenzioni = args.convenzioni
        args.convenzioniOnline
        // The events array is copied into a new `ArrayList` for the adapter, along with the
        // category code.
        val adapter = CategoriaPagerAdapter(
            this,
            eventi.toCollection(ArrayList()),
            categoria.codice_categoria
        )
        binding.pagerCategoria.adapter = adapter
        binding.tabs.setupWithViewPager(binding.pagerCategoria, listOf("Promo","Web","Eventi"))
        binding.mappamondo.setOnClickListener {
            // Only `eventi` and `convenzioni` go to the map destination; `convenzioniOnline` is
            // not passed on.
            val directions =
                CategoriaFragmentDirections.actionCategoriaFragmentToMapConvenzioniEventiFragment(
                    eventi,
                    convenzioni
                )
            findNavController().navigate(directions)
        }
    }


}
