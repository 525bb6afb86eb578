/*
 * Shows a full-screen filter dialog where the user picks categories, a province and comune, result
 * types and a keyword, then turns those choices into a SearchRequest and opens the results screen
 * with it. Province and comune lists come from FilterViewModel's live data, and each is copied
 * with a leading "none" entry so picker position 0 always means clearing the choice. The comune
 * picker is built only after the comune list for a chosen province arrives, so the comune field
 * depends on the province step having run first. The filter button passes the collected state to
 * buildSearchQuery, which assembles filter, must and must_not clauses.
 */
package com.calteto.lyc.ricerca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calteto.lyc.CATEGORIA_ALBERGHI
import com.calteto.lyc.CATEGORIA_BELLEZZA
import com.calteto.lyc.CATEGORIA_CULTURA
import com.calteto.lyc.CATEGORIA_FORMAZIONE
import com.calteto.lyc.CATEGORIA_PUB
import com.calteto.lyc.CATEGORIA_SERVIZI
import com.calteto.lyc.CATEGORIA_SHOPPING
import com.calteto.lyc.CATEGORIA_SPORT
import com.calteto.lyc.CATEGORIA_VIAGGI
import com.calteto.lyc.R
import com.calteto.lyc.databinding.FilterBinding
import com.calteto.lyc.model.CategorieHome
import com.calteto.lyc.model.request.Bool
import com.calteto.lyc.model.request.EVENTO
import com.calteto.lyc.model.request.Match
import com.calteto.lyc.model.request.MatchAll
import com.calteto.lyc.model.request.MatchPhrase
import com.calteto.lyc.model.request.MultiMatch
import com.calteto.lyc.model.request.Must
import com.calteto.lyc.model.request.MustNot
import com.calteto.lyc.model.request.PROMO
import com.calteto.lyc.model.request.Query
import com.calteto.lyc.model.request.SearchRequest
import com.calteto.lyc.model.request.Should
import com.calteto.lyc.model.request.Terms
import com.calteto.lyc.model.response.NATURA_CONVENZIONE_FISICA
import com.calteto.lyc.model.response.NATURA_CONVENZIONE_ONLINE
import org.koin.android.viewmodel.ext.android.viewModel

class Filter : DialogFragment() {

    /**
     * Set in onCreateView and read through binding, which throws if used before inflation.
     */
    private var _binding: FilterBinding? = null
    private val binding get() = _binding!!
    val vModel by viewModel<FilterViewModel>()
    /**
     * Lists shown in the pickers, with the "none" label at index 0 once loaded; province stays
     * empty until the first emission, which keeps the province picker from opening.
     */
    var province = arrayListOf<String>()
    var comuni = arrayListOf<String>()
    /**
     * Null means nothing chosen; the filter button may copy the province into selectedComune when
     * the comune field is empty.
     */
    var selectedProvincia: String? = null
    var selectedComune: String? = null
    /**
     * Null until the first comune list arrives; the comune field checks this to show a wait
     * message instead of a picker.
     */
    var comuniBuilder: AlertDialog.Builder? = null

    override fun onStart() {
        super.onStart()

        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests provinces at creation so the list can arrive before the user taps the province
        // field.
        vModel.getProvince()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        vModel.provinceLive.observe(viewLifecycleOwner) {
            // Copies the emitted list and prepends the "none" label, so picker position 0 means no
            // province.
            province = arrayListOf(*it.toTypedArray())
            province.add(0, getString(R.string.nessuna))
        }
        vModel.comuniLive.observe(viewLifecycleOwner) {
            comuni = arrayListOf(*it.toTypedArray())
            comuni.add(0, getString(R.string.nessuna))
            // Rebuilt on every emission, so the comune dialog lists the most recently received
            // comuni.
            comuniBuilder = AlertDialog.Builder(requireContext())
            comuniBuilder?.setItems(comuni.toTypedArray()) { dialog, pos ->
                if (pos != 0) {
                    selectedComune = comuni[pos]
                    binding.editComune.setText(selectedComune)
                } else {
                    selectedComune = null
                    val text = binding.editComune.text.toString()
                    if (text.isNotEmpty()) {
                        binding.editComune.text.clear()
                    }
                }
            }

        }

        _binding = FilterBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Category codes currently selected in the grid; the capacity of 9 matches the nine
        // entries built by createCategorieList.
        val filterList = ArrayList<Int>(9)
        val adapter = CategoriaFilterAdapter(createCategorieList()) {
            if (it.isSelected) {
                filterList.add(it.codice_categoria)
            } else {
                // On a MutableList<Int> this remove takes the element, so the code is removed by
                // value, not by index.
                filterList.remove(it.codice_categoria)
            }
        }
        binding.categoriaList.layoutManager =
            GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        binding.categoriaList.adapter = adapter
        binding.buttonFiltra.setOnClickListener {
            // With a province chosen but an empty comune field, the province name is sent as
            // localita, so the search is scoped to the whole province.
            if (selectedProvincia != null && binding.editComune.text.toString().equals("", true)
            ) {
                selectedComune = selectedProvincia
            }

            // An empty localita means buildSearchQuery adds no location filter.
            val query = buildSearchQuery(
                filterList,
                selectedComune ?: "",
                binding.checkBoxConvenzioni.isChecked,
                binding.checkBoxEventi.isChecked,
                binding.checkBoxWeb.isChecked,
                binding.editCerca.text.toString()
            )
            val action = FilterDirections.actionFilterToRisultatiRicercaFragment(query)
            this.findNavController().navigate(action)
        }
        binding.editProvincia.setOnClickListener {
            // Empty until provinceLive has emitted, so taps before then do nothing.
            if (province.isNotEmpty()) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setItems(province.toTypedArray()) { dialog, pos ->
                    if (pos != 0) {
                        selectedProvincia = province[pos]
                        // Loads comuni for the new province; they arrive through comuniLive, which
                        // rebuilds comuniBuilder.
                        vModel.getComuni(selectedProvincia!!)
                        binding.editProvincia.setText(selectedProvincia)
                        // Any earlier comune belonged to the previous province, so it is dropped.
                        if (selectedComune != null) {
                            selectedComune = null
                            binding.editComune.text.clear()
                        }
                    } else {
                        // Choosing "none" clears both selections, because the comune field refuses
                        // to open without a province.
                        selectedProvincia = null
                        selectedComune = null
                        val text = binding.editProvincia.text.toString()
                        if (text.isNotEmpty()) {
                            binding.editProvincia.text.clear()
                            binding.editComune.text.clear()
                        }
                    }
                }
                builder.show()
            }
        }
        binding.editComune.setOnClickListener {
            if (selectedProvincia != null) {
                // The safe call yields null only when comuniBuilder is null, meaning no comune
                // list has arrived yet.
                val show = comuniBuilder?.show()
                if (show == null) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.wait_comuni_list),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.must_select_provincia_first),
                    Toast.LENGTH_LONG
                ).show()
            }
        }


    }

    /**
     * Builds the nine category tiles for the grid; each carries a selector drawable, a label, a
     * color and the category code that the adapter callback adds to or removes from filterList.
     */
    fun createCategorieList(): ArrayList<CategorieHome> {
        val categorie = ArrayList<CategorieHome>()
        categorie.add(
            CategorieHome(
                R.drawable.ic_convenzioni_alberghi_selector,
                "Alberghi - agriturismi",
                R.color.alberghi,
                CATEGORIA_ALBERGHI
            )
        )
        categorie.add(
            CategorieHome(
                R.drawable.ic_corsi_formazioni_selector,
                "Corsi - Formazione",
                R.color.formazione,
                CATEGORIA_FORMAZIONE
            )
        )
        categorie.add(
            CategorieHome(
                R.drawable.ic_convenzioni_cultura_selector,
                "Cultura -Tempo Libero",
                R.color.cultura,
                CATEGORIA_CULTURA
            )
        )
        categorie.add(
            CategorieHome(
                R.drawable.ic_convezioni_ristoranti_selector,
                "Pub - Ristoranti",
                R.color.ristoranti,
                CATEGORIA_PUB
            )
        )
        categorie.add(
            CategorieHome(
                R.drawable.ic_bellezza_selector,
                "Salute - Bellezza",
                R.color.salute,
                CATEGORIA_BELLEZZA
            )
        )
        categorie.add(
            CategorieHome(
                R.drawable.ic_shopping_selector,
                "Shopping - Vendite",
                R.color.shopping,
                CATEGORIA_SHOPPING
            )
        )
        categorie.add(
            CategorieHome(
                R.drawable.servizi_selector,
                "Servizi",
                R.color.servizi,
                CATEGORIA_SERVIZI
            )
        )
        categorie.add(
            CategorieHome(
                R.drawable.ic_sport_white_selector,
                "Sport",
                R.color.sport,
                CATEGORIA_SPORT
            )
        )
        categorie.add(
            CategorieHome(
                R.drawable.ic_travel_white_selector,
                "Viaggi",
                R.color.viaggi,
                CATEGORIA_VIAGGI
            )
        )
        return categorie
    }

    /**
     * Each non-empty input adds a clause: localita a location filter, categories a terms filter,
     * keyword a must multi_match, and the checkbox combination a must_not exclusion; the result
     * pairs the query with scoreBestResult.
     */
    fun buildSearchQuery(
        categorie: List<Int>,
        localita: String,
        searchConvenzioni: Boolean,
        searchEvent: Boolean,
        searchWeb: Boolean,
        keyword: String
    ): SearchRequest {
        // Stays 100 with a keyword; it becomes 600 only when both keyword and categories are
        // empty.
        var scoreBestResult = 100
        val filters: ArrayList<com.calteto.lyc.model.request.Filter> = arrayListOf()
        // Same codes checked against two fields: categoria_convenzione and categoria_evento.
        val term1 = Terms(categoria_convenzione = ArrayList(categorie))
        val term2 = Terms(categoria_evento = ArrayList(categorie))

        val bool = com.calteto.lyc.model.request.Bool()
        val query = Query(bool)
        // Two match_phrase clauses carry localita in different constructor positions; combined
        // under should below, a result matching either one passes the location filter.
        val matchPhrasePrefix = MatchPhrase(
            null,
            localita
        )
        val matchPhrasePrefix2 = MatchPhrase(
            localita
        )

        // Skipped for an empty localita, so no location restriction is sent.
        if (localita.isNotEmpty()) {
            val filterMust = com.calteto.lyc.model.request.Filter(
                Bool(
                    should = listOf(Should(match_phrase = matchPhrasePrefix2), Should(match_phrase = matchPhrasePrefix))
                )
            )
            filters.add(filterMust)
        }



        //categorie filter section
        if (categorie.isNotEmpty()) {
            // && binds tighter than ||, so both category fields are searched when events are
            // checked together with convenzioni or web, or when no type box is checked; for
            // example convenzioni=false, web=false, event=true fails both halves and reaches the
            // events-only branch.
            if ((searchConvenzioni || searchWeb) && searchEvent || !searchConvenzioni && !searchWeb && !searchEvent) {
                val filter = com.calteto.lyc.model.request.Filter(
                    Bool(
                        should = listOf(Should(terms = term1), Should(terms = term2))
                    )
                )
                filters.add(filter)
            } else if (!searchConvenzioni && !searchWeb){
                // Reached only with events checked alone, so only categoria_evento is searched.
                if (searchEvent) {
                    val filter =
                        com.calteto.lyc.model.request.Filter(
                            Bool(
                                should = listOf(Should(terms = term2))
                            )
                        )
                    filters.add(filter)
                }
            } else {
                // Convenzioni and/or web without events: only the categoria_convenzione field is
                // searched.
                val filter = com.calteto.lyc.model.request.Filter(
                    Bool(
                        should = listOf(Should(terms = term1))
                    )
                )
                filters.add(filter)
            }
        }
        // Stays null when the keyword is empty, so the query then carries no text match.
        var must: Must? = null
        if (keyword.isNotEmpty()) {
            // Only the query text is set on the multi_match here.
            val multiMatch = MultiMatch(
                query = keyword
            )

            must = Must(multi_match = multiMatch)
            scoreBestResult = 100

        } else if (keyword.isEmpty() && categorie.isEmpty()){
            //Must match_all in case of local filter only
            query.bool.filter?.first()?.match_all = MatchAll()
            // With neither keyword nor categories the request carries scoreBestResult 600 instead
            // of 100.
            scoreBestResult = 600
        }

        // Exclusions by checked type: events alone drops "promo", events with web drops
        // natura_convenzione 2, and events with convenzioni drops natura_convenzione 1. When all three
        // or none are checked, nothing is excluded.
        if (searchEvent && !searchConvenzioni && !searchWeb) {
            query.bool.must_not = MustNot(match = Match(PROMO))
        } else if (searchEvent && !searchConvenzioni && searchWeb) {
            query.bool.must_not = MustNot(match = Match(natura_convenzione = NATURA_CONVENZIONE_FISICA))
        } else if (searchEvent && searchConvenzioni && !searchWeb) {
            query.bool.must_not = MustNot(match = Match(natura_convenzione = NATURA_CONVENZIONE_ONLINE))
        } else if (!searchEvent && (searchConvenzioni || searchWeb)) {
            // Without events, "evento" results are excluded together with the natura_convenzione of
            // the unchecked box; with both boxes checked, "evento" alone.
            if (searchConvenzioni && searchWeb) query.bool.must_not = MustNot(match = Match(EVENTO))
            // In this branch exactly one of the three ifs holds (convenzioni only, web only, or
            // both), so no must_not assignment overwrites another; for example web only runs this
            // line and excludes results matching EVENTO or NATURA_CONVENZIONE_FISICA.
            if (!searchConvenzioni) query.bool.must_not = MustNot(bool = Bool(should = listOf(Should(match = Match(EVENTO)), Should(match = Match(natura_convenzione = NATURA_CONVENZIONE_FISICA)))))
            if (!searchWeb) query.bool.must_not = MustNot(bool = Bool(should = listOf(Should(match = Match(EVENTO)), Should(match = Match(natura_convenzione = NATURA_CONVENZIONE_ONLINE)))))
        }
        // filter and must are attached last, after all clauses are built, while must_not was
        // already set directly on query.bool above.
        query.bool.filter = filters
        query.bool.must = must
        return SearchRequest(scoreBestResult, query)

    }


}
