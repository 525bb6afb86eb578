/*
 * Robolectric tests of the home screen against the stub server: its sections and images, the
 * static page at launch, pull-to-refresh, taps from its rows and headers to other screens, the
 * category screen, and the bottom menu for a guest and for a signed-in, unverified user. Tests
 * launch MainActivity through Host, click views and poll with Host.waitFor. Screens that prompt
 * for location are answered "deny" through open or denying, so that navigation can go on. The
 * system properties stub.offline and stub.latency switch the stub's behaviour and are
 * process-wide, so they are cleared after each test together with Koin. main.homeModel holds the
 * loaded home data, and tests check screen arguments against it.
 */
package com.calteto.lyc.home

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.categoria.CategoriaFragment
import com.calteto.lyc.convenzioni.ConvenzioniDetailFragment
import com.calteto.lyc.convenzioni.ConvenzioniFragment
import com.calteto.lyc.convenzioni.ConvenzioniPagerFragment
import com.calteto.lyc.eventi.EventiFragment
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.news.NewsDetail
import com.calteto.lyc.news.NewsFragment
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import com.google.android.material.tabs.TabLayout
import androidx.navigation.findNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class HomeTest {
    @After
    fun stop() {
        // Cleared even after a failure, so a later test never starts offline or slowed.
        System.clearProperty("stub.offline")
        System.clearProperty("stub.latency")
        stopKoin()
    }

    private fun shown(main: MainActivity) = Host.shown(main)!!

    /**
     * findViewHolderForAdapterPosition is null until the row has been laid out, so it is polled.
     */
    private fun row(home: Fragment, list: Int, position: Int = 0) =
        Host.waitFor { home.requireView().findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position) }.itemView

    /** Does [action], waits for the next screen (denying its location prompt if it [asks]) and returns it. */
    private fun open(main: MainActivity, asks: Boolean = false, action: () -> Unit): Fragment {
        // The screen before the action is kept so the wait can tell the new screen by identity,
        // even when both are of the same class.
        val from = shown(main)
        action()
        // The prompt is answered only after the new screen is shown, because that screen raises
        // it.
        return Host.waitFor { shown(main).takeIf { it !== from } }.also { if (asks) Host.answerPermissions(main, false) }
    }

    private fun back(main: MainActivity) {
        main.onBackPressed()
        Host.waitFor { shown(main) as? HomeFragment }
    }

    /**
     * Pulls the list down. The widget calls its refresh listener when its spinner animation ends, on a drawn
     * frame; Robolectric draws none, so the listener is called here as the widget would.
     */
    private fun pull(swipe: SwipeRefreshLayout) {
        // One time value serves all four events. The drag runs from y 10 to 1200, long enough that
        // releasing starts the refresh, which the next assert checks.
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 80f,
                MotionEvent.ACTION_MOVE to 1200f, MotionEvent.ACTION_UP to 1200f))
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        assertTrue(swipe.isRefreshing)
        // The private mListener field is read by reflection, so this depends on the widget's
        // internal field name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Waits for [what], answering "deny" to each location prompt that comes up meanwhile. */
    private fun <T> denying(main: MainActivity, what: () -> T?): T = Host.waitFor {
        // A pending permission request is denied; any other started activity is taken off the
        // queue so it does not sit ahead of later prompts.
        shadowOf(main).peekNextStartedActivity()?.let {
            if (it.action == "android.content.pm.action.REQUEST_PERMISSIONS") Host.answerPermissions(main, false)
            else shadowOf(main).nextStartedActivity
        }
        // Only the result of what() ends the wait.
        what()
    }

    @Test
    fun homeShowsTheServersItemsWithItsImages() {
        val main = Host.launch()
        val home = shown(main)
        // The wait ends once the home's texts include one item from the server, so the remaining
        // items can be checked at once.
        val texts = Host.waitFor { Host.texts(home.requireView()).takeIf { "Orienta Giovani" in it } }
        for (item in listOf("Estate Romana: il programma", "Cultura tempo libero", "Cinema a metà prezzo",
                "Corsi di lingue online", "Nuove convenzioni per lo sport"))
            assertTrue(item, item in texts)
        assertEquals(3, home.requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount)
        // Images come from the server (its 4:3 pictures), not the square error placeholder.
        val images = listOf(R.id.convenzioni_list to R.id.image_logo_convenzione, R.id.eventi_list to R.id.imageView,
            R.id.news_list to R.id.imageView).map { (list, image) -> row(home, list).findViewById<ImageView>(image) } +
            home.childFragmentManager.fragments.first { it is TopImageFragment }.requireView().findViewById<ImageView>(R.id.imageCard)
        // A 4:3 bitmap passes, for example 400x300 gives 1200 == 1200, while a square 100x100
        // gives 300 against 400 and fails.
        Host.waitFor { images.all { (it.drawable as? BitmapDrawable)?.bitmap?.run { width * 3 == height * 4 } == true }.takeIf { it } }
    }

    @Test
    fun recycledRowsShowTheAddressAndDistanceOfTheirNewItem() {
        // The app's theme is applied so that rows using theme attributes can be inflated without
        // an activity.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Lyc))
        fun promo(distance: String, online: Boolean) = ConvenzioneHome("Promo", "", distance, "", "Via Roma 1", 1, "", null, null, 1, online)
        val promos = ConvenzioniAdapter(arrayListOf(promo("WEB", true), promo("0 KM", false), promo("2 KM", false))) {}
        val promoRow = promos.createViewHolder(parent, 0)
        // One holder is bound to each position in turn, the way a recycled row is. It first shows
        // an online promo, then physical ones, so it must end with address and distance visible.
        for (position in 0..2) promos.bindViewHolder(promoRow, position)
        fun event(distance: String) = EventoHome("Estate", 1, "", distance, 1, null, "", null, null, null, 1, 1, "Evento")
        val events = EventiAdapter(listOf(event("0 KM"), event("3 KM"))) {}
        val eventRow = events.createViewHolder(parent, 0)
        // The same for an event row, bound first with 0 KM and then with 3 KM.
        for (position in 0..1) events.bindViewHolder(eventRow, position)
        for ((row, id) in listOf(promoRow to R.id.address, promoRow to R.id.distance_box, promoRow to R.id.distance,
                eventRow to R.id.distance_box, eventRow to R.id.distance))
            assertEquals(View.VISIBLE, row.itemView.findViewById<View>(id).visibility)
    }

    @Test
    fun staticPageShowsAtLaunchUntilItsBoxIsTicked() {
        val main = Host.launch()
        // The static page is the one shown dialog that holds the dialog_check box.
        val page = Host.waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<View>(R.id.dialog_check) != null } }
        assertTrue(Host.texts(page.window!!.decorView).first().startsWith("Benvenuto"))
        page.findViewById<View>(R.id.dialog_check).performClick()
        page.findViewById<View>(R.id.dialog_ok).performClick()
        assertFalse(page.isShowing)
        main.finish()
        // The launch after ticking the box must show no second page. The sleep plus a waitFor that
        // passes at once gives any delayed dialog time to appear.
        Host.launch()
        Thread.sleep(1000)
        Host.waitFor { true }
        // Shown dialogs accumulate within a test, so a count of 1 means only the first launch
        // showed the page.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.dialog_check) != null })
    }

    @Test
    fun pullToRefreshReloadsWithLoadingDialogAndTellsOfNoConnection() {
        val main = Host.launch()
        val home = shown(main) as HomeFragment
        val swipe = home.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
        // The current model is kept so the refresh can be recognized by a new model object.
        val before = main.homeModel
        // A latency of 1500 keeps the request open long enough for the loading dialog to be seen
        // showing.
        System.setProperty("stub.latency", "1500")
        pull(swipe)
        // The refresh asks for the location, and the prompt is denied.
        Host.answerPermissions(main, false)
        Host.waitFor { home.dialog!!.isShowing.takeIf { it } }
        Host.waitFor { main.homeModel.takeIf { it !== before } }
        System.clearProperty("stub.latency")
        // Once the new data is in, both the loading dialog and the refresh spinner are gone.
        assertFalse(home.dialog!!.isShowing || swipe.isRefreshing)
        // The refreshed data keeps the news row's one spacing.
        assertEquals(1, home.requireView().findViewById<RecyclerView>(R.id.news_list).itemDecorationCount)

        // Offline, the refresh ends with a connection error dialog and still clears the loading
        // dialog and the spinner.
        System.setProperty("stub.offline", "true")
        pull(swipe)
        Host.answerPermissions(main, false)
        Host.waitFor { ShadowDialog.getLatestDialog().takeIf { "Errore di connessione" in Host.texts(it.window!!.decorView) } }
        assertFalse(home.dialog!!.isShowing || swipe.isRefreshing)
    }

    @Test
    fun tapsOpenTheirScreensWithTheirItems() {
        val main = Host.launch()
        val home = shown(main)
        val data = main.homeModel!!
        val top = home.childFragmentManager.fragments.first { it is TopImageFragment }.requireView().findViewById<View>(R.id.card)
        // The top image card opens NewsDetail with the id of the first top news item.
        assertEquals(data.topNews[0].id, (open(main) { top.performClick() } as NewsDetail).args.id)
        back(main)
        assertEquals(data.news[0].id, (open(main) { row(home, R.id.news_list).performClick() } as NewsDetail).args.id)
        back(main)
        // Both promo rows, physical and online, open the detail with their item passed as the
        // "convenzione" parcelable.
        for ((list, item) in listOf(R.id.convenzioni_list to data.convenzioni[0], R.id.convenzioni_web_list to data.convenzioniWeb[0])) {
            val detail = open(main) { row(home, list).performClick() } as ConvenzioniDetailFragment
            assertEquals(item, detail.requireArguments().getParcelable<ConvenzioneHome>("convenzione"))
            back(main)
        }
        // An event row opens the events screen for its macro event, which prompts for location.
        val macro = open(main, asks = true) { row(home, R.id.eventi_list).performClick() } as EventiFragment
        assertEquals(data.eventi[0].id to data.eventi[0].titleMacro, macro.args.idMacroevento to macro.args.nomeMacroevento)
        back(main)
        // Returns a click on a section header as a lambda, so it can be passed as open's action.
        fun header(id: Int) = { home.requireView().findViewById<View>(id).performClick(); Unit }
        assertTrue(open(main, action = header(R.id.altriNews)) is NewsFragment)
        back(main)
        // The events header opens the events screen with idMacroevento 0, unlike a row, which
        // passes its item's id.
        assertEquals(0, (open(main, true, header(R.id.altriEventi)) as EventiFragment).args.idMacroevento)
        back(main)
        for (id in listOf(R.id.altriPromo, R.id.altriPromoweb)) {
            assertTrue(open(main, true, header(id)) is ConvenzioniPagerFragment)
            back(main)
        }
        // This header opens the pager with both promo arrays, sized as in the home data.
        val pager = open(main, true, header(R.id.textConvenzioni)).requireArguments()
        assertEquals(data.convenzioni.size to data.convenzioniWeb.size,
            pager.getParcelableArray("convenzioni")!!.size to pager.getParcelableArray("convenzioniOnline")!!.size)
    }

    @Test
    fun categoryScreenLoadsEachTabFromTheServerWithTheCategory() {
        val main = Host.launch()
        val home = shown(main)
        // The fourth category row is Sport, with code 4.
        val sport = open(main) { row(home, R.id.list_categoria, 3).performClick() } as CategoriaFragment
        assertEquals("Sport" to 4, sport.args.categoria.title to sport.args.categoria.codice_categoria)
        fun tab(i: Int): Fragment {
            sport.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.select()
            // ViewPager2's fragment adapter tags each page "f" plus its item id, which by default
            // is the position. Resumed means the page is the current one.
            return Host.waitFor { sport.childFragmentManager.findFragmentByTag("f$i")?.takeIf { it.isResumed } }
        }
        // The tabs ask for the location as they are made (neighbours ahead of time): each prompt is denied.
        val promos = tab(0) as ConvenzioniFragment
        // "Lezioni di surf" is on the server's second page without the filter, and not among the home's promos.
        denying(main) { promos.adapter.list.map { it.title }.takeIf { "Lezioni di surf" in it } }
        assertTrue(promos.adapter.list.all { it.idCategoria == 4 })
        val web = tab(1) as ConvenzioniFragment
        denying(main) { web.adapter.list.takeIf { it.isNotEmpty() } }
        // The second tab holds only online promos of the category.
        assertTrue(web.adapter.list.all { it.idCategoria == 4 && it.online })
        val events = tab(2) as EventiFragment
        denying(main) { events.adapter.list.takeIf { it.isNotEmpty() } }
        assertTrue(events.adapter.list.all { it.categoria == 4 })
        val map = open(main, asks = true) { sport.requireView().findViewById<View>(R.id.mappamondo).performClick() }.requireArguments()
        val data = main.homeModel!!
        // The map gets the home's promos and events filtered to category 4, in the home's order.
        assertEquals(data.convenzioni.filter { it.idCategoria == 4 } to data.eventi.filter { it.categoria == 4 },
            map.getParcelableArray("convenzioni")!!.toList() to map.getParcelableArray("eventi")!!.toList())
    }

    @Test
    fun bottomMenuOpensItsScreensAndAGuestGetsNoCoupons() {
        val main = Host.launch()
        val data = main.homeModel!!
        val menu = main.binding.bottomMenu
        // For a guest, the fifth menu item reads Login.
        assertEquals("Login", menu.menu.getItem(4).title)
        fun select(id: Int, asks: Boolean = false) = open(main, asks) { menu.selectedItemId = id }.requireArguments()
        val pager = select(R.id.convenzioniPagerFragment, asks = true)
        assertEquals(data.convenzioni, pager.getParcelableArray("convenzioni")!!.toList())
        assertEquals(data.news, select(R.id.newsFragment).getParcelableArray("ARG_LIST")!!.toList())
        // From the menu, the events screen gets -1 as its category.
        assertEquals(-1, select(R.id.eventiFragment, asks = true).getInt(EventiFragment.ARG_CATEGORIA))
        val at = shown(main)
        menu.selectedItemId = R.id.couponListFragment
        val refusal = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(main.getString(R.string.user_verified_required) in Host.texts(refusal.window!!.decorView))
        // Coupons are refused with the user_verified_required dialog, and the screen shown before
        // stays the same object.
        assertTrue(at === shown(main))
    }

    @Test
    fun unverifiedUserGetsMyCardEntryToTheProfileAndNoCoupons() {
        val main = Host.launch()
        // Signing in as the stub's unverified user renames the fifth item to My Card.
        Host.signIn(main, "luca.verdi", "luca123")
        val menu = main.binding.bottomMenu
        assertEquals("My Card", menu.menu.getItem(4).title)
        menu.selectedItemId = R.id.couponListFragment
        val refusal = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(main.getString(R.string.user_verified_required) in Host.texts(refusal.window!!.decorView))
        refusal.dismiss()
        menu.selectedItemId = R.id.lycCardFragment
        // For that user, My Card leads to the profile update screen instead of the card.
        Host.waitFor { main.findNavController(R.id.container).currentDestination?.takeIf { it.id == R.id.update_profilo_fragment } }
    }
}
