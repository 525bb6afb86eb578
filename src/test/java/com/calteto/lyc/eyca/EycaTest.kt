/*
 * Robolectric tests, run under HostRunner, of the EYCA discount flow: the map picker reached from
 * the Altro screen, the list of discounts near a point, the map built from that list, and a
 * discount's detail with its contact actions. Each test launches MainActivity through Host, clicks
 * views and polls with Host.waitFor until the expected fragment is the shown one. The helpers
 * openPicker and openList fix the order of navigation. The list is reached by navigating the
 * picker's NavController with the action its confirm button takes, so no marker has to be placed
 * on the map.
 */
package com.calteto.lyc.eyca

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.convenzioni.Screens
import com.calteto.lyc.maps.EycaMapPickerFragment
import com.calteto.lyc.maps.EycaMapPickerFragmentDirections
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class EycaTest {
    /**
     * Koin's context is global, so it is stopped after every test; otherwise the next test's
     * launch would meet the context left by this one.
     */
    @After
    fun stop() = stopKoin()


    /** Altro in the toolbar, then EYCA. */
    private fun openPicker(main: MainActivity): EycaMapPickerFragment {
        Screens.openAltro(main).findViewById<View>(R.id.eyca).performClick()
        // The lambda yields null until the picker is the shown fragment, so this returns only once
        // navigation has finished.
        return Host.waitFor { Host.shown(main) as? EycaMapPickerFragment }
    }

    /** The list near a point, through the action the picker's confirm takes with its marker's point. */
    private fun openList(main: MainActivity, lat: String, lng: String): EycaListFragment {
        openPicker(main).findNavController()
            .navigate(EycaMapPickerFragmentDirections.actionEycamapfragmentToEycaListFragment(lat, lng))
        val list = Host.waitFor { Host.shown(main) as? EycaListFragment }
        // The progress bar turns GONE when the load near the point has ended, so callers read the
        // adapter and rows only after the discounts have arrived.
        Host.waitFor { list.view?.findViewById<View>(R.id.progressBar)?.takeIf { it.visibility == View.GONE } }
        return list
    }

    /**
     * isShown is true only when the view and every ancestor are visible, so a view inside a hidden
     * parent counts as not visible.
     */
    private fun visible(fragment: androidx.fragment.app.Fragment, id: Int) = fragment.requireView().findViewById<View>(id).isShown

    @Test
    fun pickerShowsItsTutorialOnceAndAsksForAPointBeforeConfirming() {
        val main = Host.launch(locationGranted = true)
        val picker = openPicker(main)
        assertTrue(visible(picker, R.id.tutorial_layout))
        val before = ShadowDialog.getLatestDialog()
        // While the tutorial covers the picker, confirming opens no dialog: the latest dialog is
        // still the same object as before the click.
        picker.requireView().findViewById<View>(R.id.button_conferma_eyca).performClick()
        assertSame(before, ShadowDialog.getLatestDialog())
        picker.requireView().findViewById<View>(R.id.got_it_btn).performClick()
        assertFalse(visible(picker, R.id.tutorial_layout))
        // With the tutorial closed and no point chosen, confirming shows the eyca_info_message
        // dialog instead of navigating.
        picker.requireView().findViewById<View>(R.id.button_conferma_eyca).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.eyca_info_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.dismiss()
        // A second opening of the picker in the same run keeps the tutorial hidden, so it is shown
        // only once.
        assertFalse(visible(openPicker(main), R.id.tutorial_layout))
    }

    @Test
    fun listNearAPointShowsItsDiscountsNearestFirstAndTheMapHoldsThem() {
        val main = Host.launch(locationGranted = true)
        val list = openList(main, "41.9", "12.49")
        val rv = list.requireView().findViewById<RecyclerView>(R.id.discount_list)
        val titles = listOf("Osteria dei Giovani", "Museo Interattivo della Scienza", "Urban Fit", "Libreria dei Colli")
        // Nearest first: the first discount at 41.9009, 12.493 is 0.0009 and 0.003 from the point
        // 41.9, 12.49, while the second at 41.881, 12.47 is 0.019 and 0.02 away.
        assertEquals(titles, list.adapter.discounts.map { it.title })
        // Host.texts gives the row's texts in view order: title, description, address, then the
        // discount label.
        val first = Host.texts(rv.getChildAt(0))
        assertEquals(listOf("Osteria dei Giovani", "10% discount on the whole menu for EYCA cardholders.",
            "Via Nazionale 200 - Roma", "10% sul menu"), first)
        assertFalse(visible(list, R.id.empty_eyca))

        list.requireView().findViewById<View>(R.id.map).performClick()
        val map = Host.waitFor { Host.shown(main) as? EycaMap }
        assertEquals(titles, map.args.convenzioni.map { it.title })
        assertEquals(listOf(41.9009 to 12.493, 41.881 to 12.47), map.args.convenzioni.take(2).map { it.lat to it.lng })
        // The map's arguments keep each discount's category code, in the list's order.
        assertEquals(listOf(5, 1, 4, 8), map.args.convenzioni.map { it.tipoCategoria })
        assertTrue(visible(map, R.id.list))
        map.requireView().findViewById<View>(R.id.list).performClick()
        Host.waitFor { Host.shown(main) as? EycaListFragment }
    }

    @Test
    fun pointWithNoDiscountsShowsTheEmptyTextAndNoMap() {
        val main = Host.launch(locationGranted = true)
        // The stub has no discounts near 0, 0, so the list comes back empty.
        val list = openList(main, "0.0", "0.0")
        assertTrue(visible(list, R.id.empty_eyca))
        // With nothing to show, both the map button and the list stay hidden and only the empty
        // text is shown.
        assertFalse(visible(list, R.id.map) || visible(list, R.id.discount_list))
    }

    /**
     * Registers an activity whose filter matches the action and scheme, so an intent such as
     * ACTION_DIAL with a tel: URI resolves to an installed activity in the shadow package manager.
     */
    private fun install(main: MainActivity, action: String, scheme: String) {
        val app = ComponentName("app.$scheme", "app.$scheme.Main")
        shadowOf(main.packageManager).addActivityIfNotPresent(app)
        shadowOf(main.packageManager).addIntentFilterForActivity(app,
            IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    @Test
    fun detailShowsTheDiscountAndItsContactsOpenTheirApps() {
        val main = Host.launch(locationGranted = true)
        install(main, Intent.ACTION_DIAL, "tel")
        install(main, Intent.ACTION_SENDTO, "mailto")
        // An activity in the maps package is registered so an intent aimed at that package has
        // somewhere to go.
        shadowOf(main.packageManager).addActivityIfNotPresent(
            ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"))
        shadowOf(main.application).grantPermissions(Manifest.permission.CALL_PHONE)
        val list = openList(main, "41.9", "12.49")
        val rv = list.requireView().findViewById<RecyclerView>(R.id.discount_list)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Host.waitFor { Host.shown(main) as? EycaDetail }
        val view = detail.requireView()
        val texts = Host.texts(view)
        assertTrue(texts.toString(), texts.containsAll(listOf("Osteria dei Giovani", "Pub e Ristoranti", "10% sul menu",
            "10% discount on the whole menu for EYCA cardholders.", "Via Nazionale 200 - Roma")))
        // The phone, mail and web entries are checked only after contatti_text is tapped, which
        // opens the contacts section.
        view.findViewById<View>(R.id.contatti_text).performClick()
        assertTrue(Host.texts(view).toString(), Host.texts(view).containsAll(listOf("+39 06 5554001", "osteria@giovani.example", "https://osteriadeigiovani.example")))

        // nextStartedActivity takes the intent off the shadow's queue, so each tap reads the
        // intent it started and not an earlier one.
        fun tap(id: Int): Intent { view.findViewById<View>(id).performClick(); return shadowOf(main).nextStartedActivity }
        // The number is passed into the tel: URI unchanged, spaces included.
        assertEquals("tel:+39 06 5554001", tap(R.id.phone).dataString)
        val mail = tap(R.id.mail)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("osteria@giovani.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Richiesta Informazioni Convenzione: Osteria dei Giovani", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The report button builds a mail like the one before, with a different subject prefix.
        val report = tap(R.id.alert)
        assertEquals("Richiesta Segnalazione Convenzione: Osteria dei Giovani", report.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://osteriadeigiovani.example", tap(R.id.web).dataString)
        val maps = tap(R.id.address)
        assertEquals("com.google.android.apps.maps", maps.component?.packageName)
        // The maps intent's data ends with the discount's own coordinates, 41.9009,12.493, not the
        // searched point.
        assertTrue(maps.dataString, maps.dataString!!.endsWith("41.9009,12.493"))
    }

    @Test
    fun detailLinksAWebAddressWrittenWithoutItsScheme() {
        val main = Host.launch(locationGranted = true)
        val list = openList(main, "41.9", "12.49")
        // A copy of the first discount with a description holding a web address without a scheme
        // and one with http.
        val discount = list.adapter.discounts[0].copy(description = "Menu su www.osteriadeigiovani.example o http://menu.example")
        list.findNavController().navigate(EycaListFragmentDirections.actionEycaListFragmentToEycaDetail(discount))
        val text = Host.waitFor { Host.shown(main) as? EycaDetail }.binding.descriptionEyca.text as Spanned
        assertEquals(listOf("https://www.osteriadeigiovani.example", "http://menu.example"),
            text.getSpans(0, text.length, URLSpan::class.java).map { it.url })
    }
}
