/*
 * Tests the search filter and its results: keyword, province and comune, category chips and type
 * check boxes make a query whose answer is a triple of events, in-store promos and web promos,
 * compared by id through ids. The companion helpers are shared with MapTest: openFilter taps the
 * toolbar filter item and waits for the Filter fragment's view, search types a keyword and runs
 * it, and results waits for a results fragment holding a response.
 * typeBoxesCategoriesAndPlaceChooseTheItems skips the dialog widgets and calls buildSearchQuery
 * and the view model from Koin directly. The two UI tests drive the dialog, the category list and
 * the result tabs as a user would.
 */
package com.calteto.lyc.ricerca

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class SearchTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun filterDialogSearchesByKeywordComuneCategoryAndType() {
        val main = Host.launch()
        val filter = openFilter(main)
        val v = filter.requireView()
        v.findViewById<EditText>(R.id.editCerca).setText("cinema")
        pickPlace(filter, "Roma", "Roma")
        val chips = v.findViewById<RecyclerView>(R.id.categoria_list)
        chips.scrollToPosition(2)
        Host.waitFor { chips.findViewHolderForAdapterPosition(2) }.itemView.performClick() // Cultura
        v.findViewById<CheckBox>(R.id.checkBoxConvenzioni).isChecked = true
        v.findViewById<CheckBox>(R.id.checkBoxEventi).isChecked = true
        v.findViewById<View>(R.id.button_filtra).performClick()

        val results = results(main)
        // Expected: event 302, promo 101 and no web promo.
        assertEquals(listOf(setOf(302), setOf(101), emptySet<Int>()), ids(results.vModel.searchResponse.value!!))
        val shown = Host.waitFor { Host.texts(results.requireView()).takeIf { "Cinema a metà prezzo" in it } }
        // The found texts are the message; tab labels and a result title must be among the
        // screen's texts.
        assertTrue(shown.toString(), shown.containsAll(listOf("Promo", "Web", "Eventi")))
    }

    @Test
    fun resultsOpenPromoAndEventDetailsAndTheMap() {
        val main = Host.launch()
        search(main, "cinema")
        // First row of tab 0, the in-store promos list.
        tap(item(results(main), 0, R.id.convenzioni_list))
        assertEquals(101, arg<ConvenzioneHome>(main, R.id.convenzioniDetailFragment, "convenzione").id)
        main.onBackPressed()
        val results = results(main)
        // Tab 2 holds the events; it is selected so its page fragment is created before its list
        // is read.
        results.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        tap(item(results, 2, R.id.eventi_list))
        assertEquals(302, arg<EventoHome>(main, R.id.eventiDetail, "evento").idSottoscritto)
        main.onBackPressed()
        results(main).requireView().findViewById<View>(R.id.mappamondo).performClick()
        val map = Host.waitFor { Host.shown(main) as? com.calteto.lyc.maps.MapConvenzioniEventiFragment }
        // The map receives the current results as its navigation arguments, one event and one
        // promo here.
        assertEquals(listOf(302), map.args.eventi!!.map { it.idSottoscritto })
        assertEquals(listOf(101), map.args.convenzioni!!.map { it.id })
    }

    /** Each type box combination (none = all), categories per type, and a place, over the data file. */
    @Test
    fun typeBoxesCategoriesAndPlaceChooseTheItems() {
        val main = Host.launch()
        val filter = openFilter(main)
        // The view model is taken from Koin rather than from a fragment.
        val vm = GlobalContext.get().get<RisultatiRicercaViewModel>()
        fun find(c: Boolean, w: Boolean, e: Boolean, categories: List<Int> = emptyList(), place: String = ""): List<Set<Int>> {
            // Cleared first so waitFor returns this query's response, not the previous one.
            vm.searchResponse.value = null
            // buildSearchQuery takes promos, events, web in that order, while find takes promos,
            // web, events.
            vm.searchConvenzioniEventi(filter.buildSearchQuery(categories, place, c, e, w, ""))
            return ids(Host.waitFor { vm.searchResponse.value })
        }
        for (mask in 0 until 8) {
            // Bit 1 is promos, bit 2 web, bit 4 events; mask 5 gives c=true, w=false, e=true.
            val (c, w, e) = listOf(mask and 1 != 0, mask and 2 != 0, mask and 4 != 0)
            val found = find(c, w, e).map { it.isNotEmpty() }
            // The expected list follows ids' order, events, promos, web, and mask 0 (no box)
            // expects all three non-empty; for mask 5 it is [true, true, false].
            assertEquals("c=$c w=$w e=$e", listOf(e || mask == 0, c || mask == 0, w || mask == 0), found)
        }
        val sport = listOf(4)
        // Category 4 with only the events box gives events 305, 306 and 307 and nothing else.
        assertEquals(listOf(setOf(305, 306, 307), emptySet(), emptySet()), find(false, false, true, sport))
        assertEquals(listOf(emptySet(), setOf(104, 112), emptySet()), find(true, false, false, sport))
        // With no box, category 4 returns all three kinds, including web promo 155.
        assertEquals(listOf(setOf(305, 306, 307), setOf(104, 112), setOf(155)), find(false, false, false, sport))
        // Frascati alone narrows the results to event 307 and promo 111.
        assertEquals(listOf(setOf(307), setOf(111), emptySet()), find(false, false, false, place = "Frascati"))
    }

    /** A province set back to "none" takes its comune with it; recycled category rows show their own state. */
    @Test
    fun clearedProvinceAndScrolledCategoriesSearchAsShown() {
        val main = Host.launch()
        val filter = openFilter(main)
        val v = filter.requireView()
        pickPlace(filter, "Roma", "Frascati")
        v.findViewById<View>(R.id.editProvincia).performClick()
        // Choosing "none" for the province must also clear the comune, so the later search covers
        // every place.
        pick(main.getString(R.string.nessuna))

        val chips = v.findViewById<RecyclerView>(R.id.categoria_list)
        // Holders currently attached to the RecyclerView, whatever their adapter positions.
        fun rows() = (0 until chips.childCount).map { chips.getChildViewHolder(chips.getChildAt(it)) as CategoriaFilterAdapter.CategoriaViewHolder }
        Host.waitFor { chips.findViewHolderForAdapterPosition(0) }
        // Every visible row is tapped and its adapter position kept.
        val first = rows().onEach { it.itemView.performClick() }.map { it.adapterPosition }
        // Scrolling in steps makes RecyclerView rebind the holders it recycles for later
        // positions.
        for (p in listOf(2, 4, 6)) {
            chips.scrollToPosition(p)
            Host.waitFor { chips.findViewHolderForAdapterPosition(p) }
        }
        // Rows past the last tapped one were never tapped, so a selected look there would be state
        // left from a recycled holder.
        val rest = rows().filter { it.adapterPosition > first.last() }
        assertTrue(rest.none { it.categoriaFilterItemBinding.group.isSelected })
        rest.last().itemView.performClick()
        v.findViewById<View>(R.id.button_filtra).performClick()
        // Alberghi, Corsi (the first rows) and Sport (the last one tapped), anywhere.
        assertEquals(listOf(setOf(305, 306, 307, 311, 312), setOf(104, 107, 108, 111, 112), setOf(151, 155, 157)),
            ids(results(main).vModel.searchResponse.value!!))
    }

    companion object {
        /**
         * The NavHostFragment sits in R.id.container; its child fragments are the screens shown.
         */
        fun navHost(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

        fun openFilter(main: MainActivity): Filter {
            shadowOf(main).clickMenuItem(R.id.filter)
            return Host.waitFor {
                // The first Filter with a view is taken, skipping one whose view does not exist
                // yet.
                navHost(main).childFragmentManager.fragments.filterIsInstance<Filter>().firstOrNull { it.view != null }
            }
        }

        fun search(main: MainActivity, keyword: String) {
            val v = openFilter(main).requireView()
            v.findViewById<EditText>(R.id.editCerca).setText(keyword)
            v.findViewById<View>(R.id.button_filtra).performClick()
        }

        fun results(main: MainActivity) = Host.waitFor {
            (Host.shown(main) as? RisultatiRicercaFragment)?.takeIf { it.view != null && it.vModel.searchResponse.value != null }
        }

        /** Events, promos, web promos: the ids in each list. */
        fun ids(r: Triple<List<EventoHome>, List<ConvenzioneHome>, List<ConvenzioneHome>>) =
            listOf(r.first.map { it.idSottoscritto }.toSet(), r.second.map { it.id!! }.toSet(), r.third.map { it.id!! }.toSet())
    }

    /** Picks [province] and then [comune] in the filter dialog, each once its list has arrived. */
    private fun pickPlace(filter: Filter, province: String, comune: String) {
        val v = filter.requireView()
        // The province list must hold more than one entry before its dialog is opened.
        Host.waitFor { filter.province.takeIf { it.size > 1 } }
        v.findViewById<View>(R.id.editProvincia).performClick()
        pick(province)
        // comuniBuilder is non-null once the comuni for the chosen province have arrived, so the
        // comune dialog can open.
        Host.waitFor { filter.comuniBuilder }
        v.findViewById<View>(R.id.editComune).performClick()
        pick(comune)
    }

    private fun pick(item: String) {
        val list = Host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView }
        // As in ProfiloTest, the position is found by adapter item text, and a missing item
        // throws.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == item }, 0)
    }

    /** The first item of the results tab [tab]. */
    private fun item(results: RisultatiRicercaFragment, tab: Int, list: Int) = Host.waitFor {
        // "f" plus the position is the tag ViewPager2's FragmentStateAdapter gives each page
        // fragment.
        results.childFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById<RecyclerView>(list)
            ?.findViewHolderForAdapterPosition(0)?.itemView
    }

    private fun tap(view: View) = view.performClick()

    private fun <T> arg(main: MainActivity, destination: Int, name: String): T {
        val nav = navHost(main).navController
        // Navigation is asynchronous, so the arguments are read only once the controller is at the
        // expected destination.
        Host.waitFor { nav.currentDestination?.takeIf { it.id == destination } }
        // The unchecked cast to T fails only where the caller uses the value with the wrong type.
        return nav.currentBackStackEntry!!.arguments!!.get(name) as T
    }
}
