/*
 * Covers events reached from home and from the bottom menu: the category, macro-event and full
 * event lists, the event detail, and booking tickets by day. The helpers chain together. homeList
 * waits for a filled home list, pressing Back until home shows when asked. detail taps a
 * macro-event there, waits for its event list of a known size, and opens one event until its
 * subtitle is bound. The booking tests reach BookTicket, use its date picker and day arrows, and
 * check both the confirmation and the server's ticket history, which is read with the stored
 * token. One test first forces an expired token with a failing refresh.
 */
package com.calteto.lyc.eventi

import android.content.ComponentName
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.convenzioni.Screens
import com.calteto.lyc.coupon.api.CouponRepo
import com.calteto.lyc.databinding.BookTicketBinding
import com.calteto.lyc.home.CategorieAdapter
import com.calteto.lyc.home.EventiAdapter
import com.calteto.lyc.home.HomeFragment
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import com.calteto.lyc.utils.SharedPreferenceUtils
import com.google.android.material.tabs.TabLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Calendar

@RunWith(HostRunner::class)
class EventiTest {
    @After
    fun stop() = stopKoin()

    /** The event list of [screen], once the location prompt is denied and [size] events show. */
    private fun list(main: MainActivity, screen: () -> Fragment?, size: Int): RecyclerView {
        Screens.denyLocation(main)
        // The location prompt comes first and is denied, and the block stays null until the list
        // holds exactly size events.
        return Host.waitFor { screen()?.view?.findViewById<RecyclerView>(R.id.eventi_list)?.takeIf { it.adapter?.itemCount == size } }
    }

    /** A list of the home screen, once home shows with its data; [back] presses Back until it does. */
    private fun homeList(main: MainActivity, id: Int, back: Boolean = false): RecyclerView = Host.waitFor {
        val home = Host.shown(main) as? HomeFragment
        // On each run of the block that finds another screen, Back is pressed once, until home
        // shows.
        if (home == null && back) main.onBackPressed()
        home?.view?.findViewById<RecyclerView>(id)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }

    /** Opens the event [title] of the macro-event [macro] (of [size] events) from home. */
    private fun detail(main: MainActivity, macro: String, size: Int, title: String): EventiDetail {
        val macros = homeList(main, R.id.eventi_list, back = true)
        // Macro-events are matched by titleMacro and events by title, so row positions don't
        // matter.
        Screens.tapRow(macros, (macros.adapter as EventiAdapter).list.indexOfFirst { it.titleMacro == macro })
        val events = list(main, { Host.shown(main) }, size)
        Screens.tapRow(events, (events.adapter as EventiAdapter).list.indexOfFirst { it.title == title })
        val detail = Host.waitFor { Host.shown(main) as? EventiDetail }
        // A set subtitle marks the event as loaded and bound.
        Host.waitFor { detail.binding.txtSottoTitolo.text.takeIf { it.isNotEmpty() } }
        return detail
    }

    private fun laboratorio(main: MainActivity) = detail(main, "Orienta Giovani", 2, "Laboratorio di programmazione")

    @Test
    fun listShowsACategoryAMacroEventAndAllEventsPageByPage() {
        val main = Host.launch()
        val categories = homeList(main, R.id.list_categoria)
        // The category with codice_categoria 4 is opened, and its tab at index 2 must list 3
        // events, including "Open day arrampicata".
        Screens.tapRow(categories, (categories.adapter as CategorieAdapter).list.indexOfFirst { it.codice_categoria == 4 })
        val categoria = Host.waitFor { Host.shown(main) }
        Screens.denyLocation(main)  // the Promo tab
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        val sport = list(main, { categoria.childFragmentManager.fragments.firstOrNull { it is EventiFragment } }, 3)
        assertTrue("Open day arrampicata" in (sport.adapter as EventiAdapter).list.map { it.title })

        val macro = homeList(main, R.id.eventi_list, back = true)
        Screens.tapRow(macro, (macro.adapter as EventiAdapter).list.indexOfFirst { it.titleMacro == "Sapori del Lazio" })
        list(main, { Host.shown(main) }, 3)
        assertEquals("Sapori del Lazio", Host.shown(main)!!.requireView().findViewById<TextView>(R.id.title).text.toString())

        main.binding.bottomMenu.selectedItemId = R.id.eventiFragment
        val all = list(main, { Host.shown(main) }, 10)
        all.scrollToPosition(9)
        // Scrolling to row 9 of the first 10 must bring in the next page, for 13 events in all.
        Host.waitFor { all.adapter!!.itemCount.takeIf { it == 13 } }
        Host.shown(main)!!.requireView().findViewById<View>(R.id.mappamondo).performClick()
        assertEquals(R.id.mapConvenzioniEventiFragment, Host.shown(main)!!.findNavController().currentDestination!!.id)
    }

    @Test
    fun singleTicketEventDetailIsFilled() {
        val main = Host.launch()
        val b = laboratorio(main).binding
        assertEquals(View.VISIBLE, b.detEventoNestedScrollView.visibility)
        assertEquals("Orienta Giovani", b.textTitolo.text.toString())
        assertEquals("12 / 12 disponibili", b.couponNumber.text.toString())
        val day = LocalDate.now().plusDays(5)
        // The ticket day is five days after today, written as two-digit day/month; for example,
        // day 3 of month 4 gives 03/04.
        assertEquals("Valido il %02d/%02d alle 10:00".format(day.dayOfMonth, day.monthValue), b.textExpireDate.text.toString())
        assertTrue(b.textDescrizione.text.toString(), b.textDescrizione.text.isNotBlank())
        assertTrue(b.address.text.toString(), b.address.text.contains("Roma"))

        Screens.install(main, ComponentName("com.example.mail", "Mail"), Intent.ACTION_SENDTO, "mailto")
        b.alertEventi.performClick()
        assertEquals(main.getString(R.string.backnur_laziocrea_it), Screens.nextStarted(main).getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun descriptionLinksStayTappableAndAMissingFileIsReportedAsFailed() {
        val main = Host.launch()
        val detail = detail(main, "Estate Romana", 5, "Concerto all'alba sul Tevere")
        val text = detail.binding.textDescrizione.text as Spanned
        assertTrue("https://notelibere.example" in text.getSpans(0, text.length, URLSpan::class.java).map { it.url })

        detail.vModel.fetchFileFromLink("mancante.pdf", "mancante.pdf")
        // For a file the server lacks, the download LiveData must hold a result whose isValue is
        // false.
        assertEquals(false, Host.waitFor { detail.vModel.downloadedLive.value }.isValue)
    }

    @Test
    fun dayArrowsMoveOneDayWhenTwoTicketTypesShareADay() {
        val main = Host.launch()
        val detail = detail(main, "Estate Romana", 5, "Visita notturna ai Fori")
        val evento = detail.eventoDetail
        val tickets = evento.biglietti[0]
        // A second entry, a copy of the first with id_biglietto 3149, gives the day two ticket
        // types, which is the case where the arrows must still step one day.
        evento.biglietti = listOf(tickets.copy(dettaglio = tickets.dettaglio + tickets.dettaglio[0].copy(id_biglietto = 3149)))
        // Goes to BookTicket directly with the edited event, so the booking screen sees both
        // types.
        detail.findNavController().navigate(EventiDetailDirections.actionEventiDetailToBookTicket(evento))
        val book = Host.waitFor { Host.shown(main) as? BookTicket }
        val b = DataBindingUtil.getBinding<BookTicketBinding>(book.requireView())!!
        val days = (1..3).map { LocalDate.now().plusDays(it.toLong()) }
        // onDateSet is called as the picker would call it, with a 0-based month. Two future taps
        // from day 1 must then land on day 3.
        book.onDateSet(null, days[0].year, days[0].monthValue - 1, days[0].dayOfMonth)
        b.future.performClick()
        b.future.performClick()
        assertEquals("${days[2].dayOfMonth}/${days[2].monthValue}/${days[2].year}", b.selectDate.text.toString())
    }

    @Test
    fun bookButtonAsksGuestsToLogInAndUnverifiedUsersToCompleteTheProfile() {
        val main = Host.launch()
        laboratorio(main).binding.bookTicketButton.performClick()
        assertEquals(main.getString(R.string.login_required), Screens.dialogMessage())

        Host.signIn(main, "luca.verdi", "luca123")
        val old = Screens.lastDialog()
        laboratorio(main).binding.bookTicketButton.performClick()
        assertEquals(main.getString(R.string.verify_profile), Screens.dialogMessage(old))
        (Screens.lastDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button of the verify dialog must lead to the profile update screen.
        Host.waitFor { Host.shown(main)?.findNavController()?.currentDestination?.id?.takeIf { it == R.id.update_profilo_fragment } }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")  // a phone tall enough to list the day's tickets
    fun bookingTicketsForTheDayReachedWithTheArrowsShowsTheConfirmation() {
        val main = Host.launch()
        Host.signIn(main, "giulia.bianchi", "giulia123")
        val theatre = detail(main, "Estate Romana", 5, "Teatro nei giardini").binding  // natura 4: the card is shown at the event
        assertEquals(main.getString(R.string.join_event), theatre.bookTicketButton.text.toString())
        val old = Screens.lastDialog()
        theatre.bookTicketButton.performClick()
        assertEquals(main.getString(R.string.show_your_lyc_card_to_evento), Screens.dialogMessage(old))
        assertFalse(detail(main, "Lazio Sport Festival", 3, "Corsa campestre dei Castelli").binding.bookTicketButton.isEnabled)  // max_pren 0

        detail(main, "Estate Romana", 5, "Visita notturna ai Fori").binding.bookTicketButton.performClick()
        val book = Host.waitFor { Host.shown(main) as? BookTicket }
        val b = DataBindingUtil.getBinding<BookTicketBinding>(book.requireView())!!
        b.selectDate.performClick()
        // The picker's view is awaited first so that its OK button exists; the same
        // DatePickerDialog is then read for its selectable days.
        val picker = Host.waitFor { book.parentFragmentManager.fragments.filterIsInstance<DatePickerDialog>().firstOrNull()?.view }
        val dpd = book.parentFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single()
        val days = (1..3).map { LocalDate.now().plusDays(it.toLong()) }
        // Only the next three days may be selectable, and Calendar months are 0-based, hence the +
        // 1.
        assertEquals(days, dpd.selectableDays.map { LocalDate.of(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH)) })
        dpd.onDayOfMonthSelected(days[0].year, days[0].monthValue - 1, days[0].dayOfMonth)
        picker.findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        b.future.performClick()
        b.future.performClick()
        b.past.performClick()
        // From day 1, two future taps and one past tap end on day 2, shown as day/month/year
        // without padding.
        assertEquals("${days[1].dayOfMonth}/${days[1].monthValue}/${days[1].year}", b.selectDate.text.toString())
        Screens.tapRow(b.ticketList, 0)
        // The first ticket type is chosen, and plus raises its quantity to 2, the amount the
        // history must later show.
        b.plus.performClick()
        // Setting expires_at to 0 in the saved token response makes the stored AuthState hold an
        // expired access token.
        val auth = SharedPreferenceUtils.getAuthState(main.application)!!.jsonSerialize()
        auth.getJSONObject("mLastTokenResponse").put("expires_at", 0L)  // the access token has expired
        SharedPreferenceUtils.persistAuthState(AuthState.jsonDeserialize(auth), main.application)
        System.setProperty("stub.offline", "true")  // and its refresh fails
        try {
            val before = Screens.lastDialog()
            b.buttonPrenota.performClick()
            assertEquals(main.getString(R.string.error_system), Screens.dialogMessage(before))
        } finally {
            System.clearProperty("stub.offline")
        }
        // With stub.offline cleared, the same tap goes through.
        b.buttonPrenota.performClick()

        // The confirmation is found by its data_value field, and its root view is used to read the
        // other fields.
        val confirm = Host.waitFor { Screens.lastDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.data_value) }.rootView
        // The confirmation writes the date as dd-MM-yyyy, unlike the picker label.
        assertEquals("%02d-%02d-%d".format(days[1].dayOfMonth, days[1].monthValue, days[1].year),
            confirm.findViewById<TextView>(R.id.data_value).text.toString())
        assertEquals("Visita guidata", confirm.findViewById<TextView>(R.id.tipologia_value).text.toString())
        val token = SharedPreferenceUtils.getAuthState(main.application)!!.accessToken!!
        val history = runBlocking { CouponRepo().getStoricoBiglietti(token) } as ResultWrapper.Success
        val ticket = history.data!!.body()!!.biglietti.single { it.id_biglietto == 3142 }
        // Ticket type 3142 must be booked for 2 on day 2, compared with LocalDate's ISO yyyy-MM-dd
        // text.
        assertEquals(2 to days[1].toString(), ticket.quantita to ticket.data)

        confirm.findViewById<Button>(R.id.button_coupon_list).performClick()
        // The confirmation's button must lead to the coupon list.
        Host.waitFor { Host.shown(main)?.findNavController()?.currentDestination?.id?.takeIf { it == R.id.ListaCouponFragment } }
    }
}
