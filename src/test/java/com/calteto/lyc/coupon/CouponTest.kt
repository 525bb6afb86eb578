/*
 * Covers the coupons screen reached from the bottom menu: its Promo tab lists booked promo codes
 * and its Eventi tab the ticket history. The helpers find the shown ListaCouponFragment, select a
 * tab and wait for that tab's list to have rows, then tap rows by index or by ticket state. The
 * tests check copying a code, the order of states in the history, the barcode and QR images,
 * renouncing a ticket, the error when the ticket was cancelled elsewhere, and the dialog that
 * keeps guests and unverified users out.
 */
package com.calteto.lyc.coupon

import android.content.ClipboardManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.coupon.lista_coupon.ListaCouponFragment
import com.calteto.lyc.coupon.lista_coupon_prenotati.CouponPrenotatiAdapter
import com.calteto.lyc.coupon.lista_coupon_prenotati.CouponPrenotatiFragment
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import com.calteto.lyc.utils.SharedPreferenceUtils
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(HostRunner::class)
class CouponTest {
    @After
    fun stop() = stopKoin()


    /**
     * Reads only a dialog that is still showing, so the message of a dismissed dialog is never
     * returned again.
     */
    private fun dialogText() = Host.waitFor {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    private fun lista(main: MainActivity) = Host.waitFor { (Host.shown(main) as? ListaCouponFragment)?.view }

    /** The list on tab [tab] of the coupons screen shown, once it has rows. */
    private fun tab(main: MainActivity, tab: Int): RecyclerView {
        lista(main).findViewById<TabLayout>(R.id.tabs).getTabAt(tab)!!.select()
        // Tab 0 is a CouponPrenotatiFragment with convenzioni_list, and tab 1 another fragment
        // with list. The type filter picks the one for the tab, and childCount > 0 waits until
        // rows are bound.
        return Host.waitFor {
            (Host.shown(main) as? ListaCouponFragment)?.childFragmentManager?.fragments
                ?.filter { (it is CouponPrenotatiFragment) == (tab == 0) }
                ?.mapNotNull { it.view?.findViewById<RecyclerView>(if (tab == 0) R.id.convenzioni_list else R.id.list) }
                ?.firstOrNull { it.childCount > 0 }
        }
    }

    /** The coupons from the bottom menu, on tab [tab]. */
    private fun couponTab(main: MainActivity, tab: Int): RecyclerView {
        main.binding.bottomMenu.selectedItemId = R.id.couponListFragment
        return tab(main, tab)
    }

    private fun tickets(list: RecyclerView) = (list.adapter as CouponAdapter).list

    /** Taps row [i], scrolled into view. */
    private fun tap(list: RecyclerView, i: Int) {
        list.scrollToPosition(i)
        Host.waitFor { list.findViewHolderForAdapterPosition(i)?.itemView }.performClick()
    }

    /**
     * Taps the first ticket whose stato matches.
     */
    private fun tap(list: RecyclerView, stato: String) = tap(list, tickets(list).indexOfFirst { it.stato == stato })

    private fun detail(main: MainActivity) = Host.waitFor { (Host.shown(main) as? CouponDetail)?.view }

    @Test
    fun bookedPromoCouponsShowTheirCodesAndACodeCopies() {
        val main = Host.launch()
        Host.signIn(main, "mario.rossi", "mario123")
        val list = couponTab(main, 0)
        val lista = lista(main)
        assertEquals("Coupon", lista.findViewById<TextView>(R.id.title).text.toString())
        val tabs = lista.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Promo", "Eventi"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // In this adapter the tipoSconto field carries the coupon code.
        val codes = (list.adapter as CouponPrenotatiAdapter).list.map { it.tipoSconto }
        assertTrue(codes.toString(), codes.containsAll(listOf("CPN-101-00001", "CPN-106-00002")))
        val i = codes.indexOf("CPN-101-00001")
        list.scrollToPosition(i)
        // The tap goes to the code view inside the row, which copies the code to the clipboard and
        // shows a toast.
        Host.waitFor { list.findViewHolderForAdapterPosition(i)?.itemView }.findViewById<View>(R.id.convenzione_sconto).performClick()
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertEquals("CPN-101-00001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Codice sconto copiato", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ticketHistoryIsOrderedAndATicketShowsBarcodeThenQr() {
        val main = Host.launch()
        Host.signIn(main, "mario.rossi", "mario123")
        var list = couponTab(main, 1)
        val states = tickets(list).map { it.stato }
        val order = listOf("PRENOTATO", "BRUCIATO", "ANNULLATO")
        // The states must be exactly these three, grouped in the order PRENOTATO, BRUCIATO,
        // ANNULLATO. For example, [PRENOTATO, ANNULLATO, BRUCIATO] fails, because sorting moves
        // BRUCIATO ahead.
        assertTrue(states.toString(), states.toSet() == order.toSet() && states == states.sortedBy { order.indexOf(it) })
        // A row shown for a ticket with no opening time, then reused for one with a time, shows the time.
        val reused = CouponAdapter(main, listOf(tickets(list)[0].copy(time = ""), tickets(list)[0])) {}
        // One holder is bound twice, as recycling would do, first with an empty time and then with
        // a real one.
        val row = reused.createViewHolder(list, 0).also { reused.bindViewHolder(it, 0); reused.bindViewHolder(it, 1) }
        assertEquals(View.VISIBLE, row.couponItemBinding.time.visibility)

        tap(list, "ANNULLATO")
        // Tapping a cancelled ticket shows the coupon_removed toast.
        assertEquals(main.getString(R.string.coupon_removed), ShadowToast.getTextOfLatestToast())

        tap(list, "BRUCIATO")
        // A used ticket's detail hides the renounce button.
        assertEquals(View.GONE, detail(main).findViewById<View>(R.id.buttonRinuncia).visibility)
        main.onBackPressed()

        // After Back, tab 1 is selected again to fetch a current list instead of the old
        // RecyclerView.
        list = tab(main, 1)
        tap(list, tickets(list).indexOfFirst { it.ticketCode == "TKT-3011-00001" })
        val view = detail(main)
        val texts = Host.texts(view)
        assertTrue(texts.toString(), texts.containsAll(listOf("Concerto all'alba sul Tevere", "06:00", "Ingresso gratuito", "Rinuncia")))
        val code = view.findViewById<ImageView>(R.id.image_code)
        val barcode = (code.drawable as BitmapDrawable).bitmap
        // The first image is a barcode, wider than it is tall. The QR button swaps in a new,
        // square bitmap.
        assertTrue(barcode.width > barcode.height)
        view.findViewById<View>(R.id.qrcode_button).performClick()
        val qr = (code.drawable as BitmapDrawable).bitmap
        assertNotSame(barcode, qr)
        assertEquals(qr.width, qr.height)
    }

    @Test
    fun renouncingCancelsTheTicketAndAStaleTicketGivesTheSystemError() {
        val main = Host.launch()
        Host.signIn(main, "sara.neri", "sara1234")
        tap(couponTab(main, 1), "PRENOTATO")
        val title = detail(main).findViewById<TextView>(R.id.textView2).text.toString()
        detail(main).findViewById<View>(R.id.buttonRinuncia).performClick()
        assertEquals(main.getString(R.string.ticket_canceled), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        // Back on the coupons, the history shows the ticket cancelled.
        val list = Host.waitFor { tab(main, 1).takeIf { l -> tickets(l).any { it.title == title && it.stato == "ANNULLATO" } } }

        // The other ticket is cancelled elsewhere (another device) while its detail is open.
        tap(list, "PRENOTATO")
        val view = detail(main)
        val token = SharedPreferenceUtils.getAuthState(main)!!.accessToken
        val ticket = (Host.shown(main) as CouponDetail).coupon
        // The same account cancels the ticket with a direct POST to the server's annullabiglietto
        // path, so the detail still shows a ticket the server has already cancelled.
        val other = URL(System.getProperty("lyc.server") + "api/annullabiglietto").openConnection() as HttpURLConnection
        other.requestMethod = "POST"
        other.doOutput = true
        other.setRequestProperty("Authorization", "Bearer $token")
        other.outputStream.use { it.write("quantita=1&idacquisto=${ticket.idAcquisto}&idbiglietto=${ticket.idBiglietto}".toByteArray()) }
        assertEquals(200, other.responseCode)
        view.findViewById<View>(R.id.buttonRinuncia).performClick()
        // Renouncing the stale ticket brings up the system_error dialog and leaves the detail on
        // screen.
        assertEquals(main.getString(R.string.system_error), dialogText())
        assertTrue(Host.shown(main) is CouponDetail)
    }

    @Test
    fun guestAndUnverifiedUserGetTheMessageInsteadOfTheCoupons() {
        val main = Host.launch()
        main.binding.bottomMenu.selectedItemId = R.id.couponListFragment
        // A guest who taps Coupon gets the user_verified_required dialog instead of the list.
        assertEquals(main.getString(R.string.user_verified_required), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        Host.signIn(main, "luca.verdi", "luca123")
        main.binding.bottomMenu.selectedItemId = R.id.couponListFragment
        assertEquals(main.getString(R.string.user_verified_required), dialogText())
        // A user who is signed in but unverified isn't let onto the list either.
        assertTrue(Host.shown(main) !is ListaCouponFragment)
    }
}
