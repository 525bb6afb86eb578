/*
 * Holds Screens, the helpers that every feature's tests use for toolbar taps, permission answers,
 * dialogs, started intents, row taps and installed apps, along with the promo tests. The private
 * helpers chain together. pager selects the promos item in the bottom menu. list denies location
 * and waits for the in-store or online child list to reach a given row count. detail taps a promo
 * by id in the ten-row in-store list and waits until its detail is bound. The tests cover paging,
 * a connection error, the detail's links, materials, contacts and booking, and restoring the pager
 * after the process ends.
 */
package com.calteto.lyc.convenzioni

import android.app.Dialog
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.FragmentAltro
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.convenzioni.api.ConvenzioneRepo
import com.calteto.lyc.home.ConvenzioniAdapter
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.stub.Host
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.calteto.lyc.stub.HostRunner
import java.io.File

/** What the user and the device do around the app's screens, for every feature's test. */
object Screens {

    /** Taps "Altro" in the toolbar and returns the menu's view. */
    fun openAltro(main: MainActivity): View {
        // performIdentifierAction runs the toolbar's own menu handling, just as a tap on the item
        // would.
        main.binding.toolbar.menu.performIdentifierAction(R.id.altro, 0)
        return Host.waitFor { (Host.shown(main) as? FragmentAltro)?.view }
    }

    /** A screen asks for the location: the user denies it. */
    fun denyLocation(main: MainActivity) = Host.answerPermissions(main, false)

    /** The message of the latest dialog shown, once it is another than [old]. */
    fun dialogMessage(old: Dialog? = null): String = Host.waitFor {
        // Passing the dialog shown before an action makes this wait for a newer one. A dialog with
        // no android.R.id.message view keeps the block at null.
        lastDialog()?.takeIf { it !== old && it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    fun lastDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The next screen of another app the app starts, past the system's permission prompts and its own screens. */
    fun nextStarted(main: MainActivity): Intent = Host.waitFor {
        // Robolectric records a permission request as a started activity with this action, so such
        // requests are skipped along with the app's own screens.
        shadowOf(main).nextStartedActivity?.takeIf {
            it.action != "android.content.pm.action.REQUEST_PERMISSIONS" && it.component?.packageName != main.packageName
        }
    }

    /** Scrolls [list] to the row at [position] and taps it. */
    fun tapRow(list: RecyclerView, position: Int) {
        // Scrolling first lets the list lay out the row, because findViewHolderForAdapterPosition
        // yields null for rows that are not attached.
        list.scrollToPosition(position)
        Host.waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    }

    /** Installs an app on the device, handling [action] on [scheme] URIs when given. */
    fun install(main: MainActivity, component: ComponentName, action: String? = null, scheme: String? = null) {
        val packages = shadowOf(main.packageManager)
        packages.addActivityIfNotPresent(component)
        // With no action only the activity is added, which is enough for an intent aimed at its
        // package. With an action, the filter also needs the data scheme and the default category
        // that implicit intents carry.
        action?.let { packages.addIntentFilterForActivity(component, IntentFilter(it).apply { addDataScheme(scheme); addCategory(Intent.CATEGORY_DEFAULT) }) }
    }
}

@RunWith(HostRunner::class)
class ConvenzioniTest {
    @After
    fun stop() = stopKoin()

    private fun pager(main: MainActivity): ConvenzioniPagerFragment {
        main.binding.bottomMenu.selectedItemId = R.id.convenzioniPagerFragment
        return Host.waitFor { Host.shown(main) as? ConvenzioniPagerFragment }
    }

    private fun list(main: MainActivity, pager: ConvenzioniPagerFragment, online: Boolean, size: Int): RecyclerView {
        Screens.denyLocation(main)
        return Host.waitFor {
            // The pager holds both lists as child fragments, and online tells the in-store list
            // (false) from the online list (true).
            pager.childFragmentManager.fragments.filterIsInstance<ConvenzioniFragment>().firstOrNull { it.online == online }
                ?.view?.findViewById<RecyclerView>(R.id.convenzioni_list)?.takeIf { it.adapter?.itemCount == size }
        }
    }

    /** Opens promo [id] from the In Store list of the promos pager. */
    private fun detail(main: MainActivity, id: Int): ConvenzioniDetailFragment {
        // The promo is found by id in the first ten in-store rows, so its row position doesn't
        // matter.
        val list = list(main, pager(main), false, 10)
        Screens.tapRow(list, (list.adapter as ConvenzioniAdapter).list.indexOfFirst { it.id == id })
        val detail = Host.waitFor { Host.shown(main) as? ConvenzioniDetailFragment }
        // A visible scroll view with the title set means the promo has been loaded and bound.
        Host.waitFor { detail.binding.nestedScrollView.takeIf { it.visibility == View.VISIBLE && detail.binding.title.text.isNotEmpty() } }
        return detail
    }

    @Test
    fun pagerPagesThroughInStoreThenShowsOnline() {
        val main = Host.launch()
        val pager = pager(main)
        val inStore = list(main, pager, false, 10)
        inStore.scrollToPosition(9)
        // Scrolling to the last of the 10 rows must bring in the next page, for 18 rows in all.
        Host.waitFor { inStore.adapter!!.itemCount.takeIf { it == 18 } }

        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val online = list(main, pager, true, 7)
        assertTrue(Host.texts(online).toString(), "eBook scontati" in Host.texts(online))

        pager.requireView().findViewById<View>(R.id.mappamondo).performClick()
        // The globe button leads to the shared map of promos and events.
        assertEquals(R.id.mapConvenzioniEventiFragment, pager.findNavController().currentDestination!!.id)
    }

    @Test
    fun listTellsOfAConnectionError() {
        val main = Host.launch()
        // The connection error text is expected, so stub.offline has to make the loads fail. The
        // finally block clears it, so a failed assertion can't leave later tests offline.
        System.setProperty("stub.offline", "true")
        try {
            val pager = pager(main)
            Screens.denyLocation(main)
            val error = main.getString(R.string.connection_error)
            Host.waitFor { pager.view?.findViewById<TextView>(android.R.id.empty)?.takeIf { it.isShown && it.text == error } }
        } finally {
            System.clearProperty("stub.offline")
        }
    }

    @Test
    fun detailShowsThePromoAndSharesADownloadedMaterial() {
        val main = Host.launch()
        val detail = detail(main, 101)
        val b = detail.binding
        assertEquals("Ingresso ridotto al Cinema Farnese", b.title.text.toString())
        assertEquals("Sconto 30%", b.tipoSconto.text.toString())
        assertEquals("Piazza Campo de' Fiori 56 - Roma (RM)", b.address.text.toString().trim())
        assertEquals(View.GONE, b.textExpireDate.visibility)
        val links = links(b.description)
        // The phone number and the site in the description become URLSpans, and one of them is a
        // tel: link.
        assertTrue(links.toString(), links.any { it.startsWith("tel:") } && "https://cinemafarnese.example" in links)

        b.materialeInformativo.performClick()
        Screens.tapRow(b.fileList, 0)
        val share = Screens.nextStarted(main)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The material is saved under cacheDir/pdf and shared as a content URI through the app's
        // provider, not as a file path.
        assertEquals("content://com.calteto.lyc.provider/cache/pdf/listino-cinema.pdf",
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        assertTrue(File(main.cacheDir, "pdf/listino-cinema.pdf").length() > 0)

        b.linkText.performClick()
        Screens.tapRow(b.linkList, 0)
        assertEquals("https://cinemafarnese.example/programma", Screens.nextStarted(main).dataString)

        // A description whose sites are written with www or the plain http scheme links to those sites.
        detail.vModel.convenzioneLive.value = detail.dettaglioConvenzione.copy(
            description = "<p>Orari su www.cinemafarnese.example e http://cinemafarnese.example/orari</p>")
        assertEquals(listOf("https://www.cinemafarnese.example", "http://cinemafarnese.example/orari"), links(b.description))
    }

    private fun links(text: TextView) = (text.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }.map { it.url }

    @Test
    fun promosPagerComesBackAfterTheSystemEndsTheApp() {
        val main = Host.launch()
        val pager = pager(main)
        Screens.denyLocation(main)
        // The ids of the loaded in-store promos are kept in order, to compare them after the
        // restore.
        val inStore = Host.waitFor { pager.convenzioni?.takeIf { it.isNotEmpty() } }.map { it.id }
        // The user leaves the app; the system saves its state, ends the process and later restores it.
        val state = Bundle()
        // Pause, stop and save run in the order the system uses. Writing the Bundle to a Parcel
        // and reading it back leaves only the parceled state, as after the process has ended.
        Instrumentation().run { callActivityOnPause(main); callActivityOnStop(main); callActivityOnSaveInstanceState(main, state) }
        val saved = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) }.readBundle(main.classLoader)
        // A new MainActivity is built from the same intent and set up with the saved state, and it
        // must show the pager with the same promos.
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(saved).get()
        assertEquals(inStore, Host.waitFor { (Host.shown(again) as? ConvenzioniPagerFragment)?.convenzioni }.map { it.id })
    }

    @Test
    fun contactsCallMailReportBrowseAndNavigate() {
        val main = Host.launch()
        // Each contact action needs an app to handle it: the dialer gets a tel filter, the mail
        // app a mailto filter, and the maps package only its activity.
        Screens.install(main, ComponentName("com.example.dialer", "Dialer"), Intent.ACTION_DIAL, "tel")
        Screens.install(main, ComponentName("com.example.mail", "Mail"), Intent.ACTION_SENDTO, "mailto")
        Screens.install(main, ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"))
        val b = detail(main, 101).binding
        b.contattiText.performClick()

        b.phone.performClick()
        // Granting CALL_PHONE lets the phone button go on to its dial intent.
        Host.answerPermissions(main, true)  // CALL_PHONE
        assertEquals("tel:333 5551010", Screens.nextStarted(main).dataString)
        b.mail.performClick()
        Screens.nextStarted(main).let {
            assertEquals("info@cinemafarnese.example", it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertEquals("Richiesta informazioni sulla convenzione Ingresso ridotto al Cinema Farnese", it.getStringExtra(Intent.EXTRA_SUBJECT))
        }
        b.alert.performClick()
        // The report button mails the address kept in the app's string resources.
        assertEquals(main.getString(R.string.backnur_laziocrea_it),
            Screens.nextStarted(main).getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        b.web.performClick()
        assertEquals("https://cinemafarnese.example", Screens.nextStarted(main).dataString)
        b.address.performClick()
        assertEquals("com.google.android.apps.maps", Screens.nextStarted(main).component!!.packageName)
    }

    @Test
    fun bookButtonFollowsUserStatusAndThePromoRules() {
        val main = Host.launch()
        // A guest who taps book is asked to log in.
        detail(main, 106).binding.bookTicketButton.performClick()
        assertEquals(main.getString(R.string.login_required), Screens.dialogMessage())

        Host.signIn(main, "mario.rossi", "mario123")
        // Each promo id maps to the message its booking rules show. old makes each wait see the
        // new dialog rather than the one before.
        val rules = mapOf(110 to R.string.show_your_lyc_card, 105 to R.string.coupon_terminati, 107 to R.string.show_your_lyc_card)
        for ((id, message) in rules) {
            val old = Screens.lastDialog()
            detail(main, id).binding.bookTicketButton.performClick()
            assertEquals("promo $id", main.getString(message), Screens.dialogMessage(old))
        }
        // Not bookable, with a coupon file: the coupon is downloaded and offered to share.
        detail(main, 103).binding.bookTicketButton.performClick()
        assertEquals(Intent.ACTION_SEND, Screens.nextStarted(main).action)
    }

    @Test
    fun bookingCouponsShowsTheResultThenTheServerRefusal() {
        val main = Host.launch()
        Host.signIn(main, "giulia.bianchi", "giulia123")
        detail(main, 102).binding.bookTicketButton.performClick()
        val book = Host.waitFor { Host.shown(main) as? BookConvenzione }
        val plus = book.requireView().findViewById<View>(R.id.plus)
        val prenota = book.requireView().findViewById<View>(R.id.buttonPrenota)
        // One plus raises the quantity to two, the count the server's list must then hold for
        // promo 102.
        plus.performClick()
        prenota.performClick()
        assertEquals("Prenotazione effettuata", Screens.dialogMessage())

        val token = SharedPreferenceUtils.getAuthState(main.application)!!.accessToken!!
        // The server's list of booked coupons is fetched with the stored access token, outside the
        // UI.
        val booked = runBlocking { ConvenzioneRepo().getCouponPrenotati(token) } as ResultWrapper.Success
        assertEquals(2, booked.data!!.body()!!.coupons.count { it.coupon.id_aderisce == 102 })

        val old = Screens.lastDialog()
        plus.performClick()
        // A further plus gives 3, more than is left, so the server refuses and its own text fills
        // the dialog.
        assertEquals("3", book.requireView().findViewById<TextView>(R.id.ticket_quantity).text.toString())
        prenota.performClick()
        assertEquals("È disponibile solo 1 coupon", Screens.dialogMessage(old))
    }
}
