/*
 * Checks the map screen reached from search results by calling its view model's searchPoints with
 * a point and an optional kind, then reading the LiveData it fills. openMap gets there by a
 * "cinema" search through SearchTest's companion helpers and the globe button, so these tests
 * depend on that flow working. The expected ids are those of the stub data: promos and events near
 * Rome with the categories that pick their pins, ids that must stay out, and a point in Madrid
 * whose answer arrives as a discount list instead.
 */
package com.calteto.lyc.maps

import com.calteto.lyc.R
import com.calteto.lyc.ricerca.SearchTest
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

@RunWith(HostRunner::class)
class MapTest {
    @After
    fun stop() = stopKoin()

    private fun openMap(): MapConvenzioniEventiFragment {
        val main = Host.launch()
        SearchTest.search(main, "cinema")
        SearchTest.results(main).requireView().findViewById<android.view.View>(R.id.mappamondo).performClick()
        // The map is whatever fragment is shown once navigation from the results has settled.
        return Host.waitFor { Host.shown(main) as? MapConvenzioniEventiFragment }
    }

    @Test
    fun searchHereInItalyGivesNearPromosAndEventsAsMarkers() {
        val map = openMap()
        // A null kind asks for both kinds; the third test passes 1 for promos only and 2 for
        // events only.
        map.vModel.searchPoints(LatLng(41.9, 12.49), null)
        val found = Host.waitFor { map.vModel.mapResponseLive.value }
        val promos = found.convenzioni.associate { it.id to it.idCategoria }
        val events = found.eventi.associate { it.idSottoscritto to it.categoria }
        // In-store promos and events within 50 km of Rome, with their categories (which pick the pins).
        val nearPromos = mapOf(101 to 1, 104 to 4, 106 to 3, 108 to 6, 111 to 6, 112 to 4)
        // filterKeys keeps only the listed ids, so extra results don't fail the test while each
        // listed id must be present with its category.
        assertEquals(nearPromos, promos.filterKeys { it in nearPromos })
        // The returned keys are the failure message, so a failure shows which ids came back.
        assertTrue(promos.keys.toString(), promos.keys.none { it in setOf(113, 114, 117, 118, 151) })
        val nearEvents = mapOf(302 to 1, 305 to 4, 307 to 4, 311 to 2)
        assertEquals(nearEvents, events.filterKeys { it in nearEvents })
        assertTrue(events.keys.toString(), events.keys.none { it in setOf(306, 308, 310) })
        // Every returned item must carry both coordinates, since each one is placed as a marker.
        assertTrue(found.convenzioni.all { it.lat != null && it.lng != null })
        assertTrue(found.eventi.all { it.lat != null && it.lng != null })
    }

    @Test
    fun searchHereTappedBeforeTheMapIsReadyDoesNothing() {
        val map = openMap()
        // Tapped straight after opening, before the map is ready, search-here must leave
        // mapResponseLive unset.
        map.requireView().findViewById<android.view.View>(R.id.button_cerca).performClick()
        assertNull(map.vModel.mapResponseLive.value)
    }

    @Test
    fun searchHereKeepsOneKindForOneKindListsAndAbroadAsksEyca() {
        val map = openMap()
        map.vModel.searchPoints(LatLng(41.9, 12.49), 1)
        val promosOnly = Host.waitFor { map.vModel.mapResponseLive.value }
        assertTrue(promosOnly.eventi.isEmpty() && promosOnly.convenzioni.isNotEmpty())
        map.vModel.searchPoints(LatLng(41.9, 12.49), 2)
        // The LiveData still holds the promos-only answer, so the test waits for a different
        // object.
        val eventsOnly = Host.waitFor { map.vModel.mapResponseLive.value?.takeIf { it !== promosOnly } }
        assertTrue(eventsOnly.convenzioni.isEmpty() && eventsOnly.eventi.isNotEmpty())
        // A point in Madrid is abroad, and its results come through discountsLive rather than
        // mapResponseLive.
        map.vModel.searchPoints(LatLng(40.42, -3.7), null)
        val discounts = Host.waitFor { map.vModel.discountsLive.value }
        assertEquals(listOf("Museo Joven Madrid"), discounts.map { it.title })
    }
}
