/*
 * Tests push handling end to end. Data messages go to LycFirebaseMessagingService, are stored
 * through Room's notification DAO and posted to the NotificationManager. The posted tap intent is
 * then replayed through SplashActivity into MainActivity's history screen. Before each test the
 * AppDatabase singleton is closed and cleared by reflection, so each test starts with an empty
 * store. io and receive run their work on a worker thread and join it. The short sleep in receive
 * keeps message timestamps apart, since stored order rests on them. start keeps the MainActivity
 * controller so a test can recreate the screen.
 */
package com.calteto.lyc.push_notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.convenzioni.ConvenzioniDetailFragment
import com.calteto.lyc.convenzioni.Screens
import com.calteto.lyc.eventi.EventiDetail
import com.calteto.lyc.model.Notification
import com.calteto.lyc.news.NewsDetail
import com.calteto.lyc.push_notification.ui.NotificheAdapter
import com.calteto.lyc.push_notification.ui.StoricoNotificheFragment
import com.calteto.lyc.splash.SplashActivity
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import com.calteto.lyc.utils.AppDatabase
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

@RunWith(HostRunner::class)
class PushTest {
    /** Each test is a fresh install: the database singleton of an earlier test's app is dropped. */
    @Before
    fun freshInstall() = AppDatabase::class.java.getDeclaredField("instance").run {
        // The static "instance" field is private, hence isAccessible; get(null) and set(null,
        // null) act on it as a static field, and a null value, when nothing was opened yet, is
        // skipped by ?. before the field is cleared.
        isAccessible = true; (get(null) as AppDatabase?)?.close(); set(null, null)
    }

    @After
    fun stop() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Database work runs off the main thread, as Room asks. */
    private fun <T> io(work: () -> T): T { var result: T? = null; thread { result = work() }.join(); return result!! }

    /**
     * Rows come back in DAO order, which the tests expect to be newest first.
     */
    private fun stored() = io { AppDatabase.getInstance(app).getNotificationDao().getAllNotifications() }

    /** A push message as Firebase hands it to the app's messaging service, on a worker thread. */
    private fun receive(vararg data: Pair<String, String>) {
        // A new service is built through Robolectric for each message, so its create step runs
        // every time.
        val service = Robolectric.buildService(LycFirebaseMessagingService::class.java).create().get()
        Thread.sleep(5) // messages come apart in time: "newest" rests on their timestamps
        // The data pairs become the Bundle of a RemoteMessage; join makes the call finish before
        // the test goes on.
        thread { service.onMessageReceived(RemoteMessage(bundleOf(*data))) }.join()
    }

    /**
     * Each kind carries its own id key: news id_news, promo id_adesione, event id_evento plus
     * id_sottoscrizione.
     */
    private val news = arrayOf("title" to "Nuova news", "body" to "Leggi la news", "type" to "news", "id_news" to "1")
    private val promo = arrayOf("title" to "Nuova promo", "body" to "Cinema", "type" to "convenzione", "id_adesione" to "101")
    private val event = arrayOf("title" to "Nuovo evento", "body" to "Cinema all'aperto", "type" to "evento",
        "id_evento" to "1", "id_sottoscrizione" to "302")

    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications


    /**
     * Set by start and used later to recreate the activity as a rotation would.
     */
    private lateinit var mainScreen: ActivityController<MainActivity>

    /** The system starts the splash with [intent], then the MainActivity it asks for. */
    private fun start(intent: Intent): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        // nextStartedActivity is the Intent the splash asked to launch; it may come later, so it
        // is awaited.
        val next = Host.waitFor { shadowOf(splash.get()).nextStartedActivity }
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        return mainScreen.get()
    }

    private fun rows(main: MainActivity, count: Int): RecyclerView {
        val history = Host.waitFor { Host.shown(main) as? StoricoNotificheFragment }
        // Waits until the list has exactly count rows attached.
        return Host.waitFor { history.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount == count } }
    }

    @Test
    fun receivedMessagesAreStoredAndNotifiedKeepingTheNewestFive() {
        receive(*news); receive(*promo); receive(*event)
        // Stored newest first: the event received last comes first.
        assertEquals(listOf("Nuovo evento", "Nuova promo", "Nuova news"), stored().map { it.title })
        // The three id fields of each row are joined; the expected values mean each row yields
        // just the id of its own kind.
        assertEquals(listOf("302", "101", "1"), stored().map { it.id_sottoscrizione + it.id_esercente + it.idnews })
        // Only one notification is in the tray, the one for the latest message.
        assertEquals(listOf("Nuovo evento"), posted().map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
        // Android 12 and later refuse a PendingIntent that doesn't say whether it is mutable.
        assertTrue(shadowOf(posted().single().contentIntent).flags and PendingIntent.FLAG_IMMUTABLE != 0)
        // Three more messages make six in all; keeping the newest five drops "Nuova news", the
        // oldest.
        for (n in 1..3) receive("title" to "News $n", "body" to "", "type" to "news", "id_news" to "$n")
        assertEquals(listOf("News 3", "News 2", "News 1", "Nuovo evento", "Nuova promo"), stored().map { it.title })
        // A type the app doesn't know is ignored: nothing stored, nothing notified, no crash.
        receive("title" to "Sondaggio", "body" to "", "type" to "sondaggio")
        // The unknown type leaves the store at five.
        assertEquals(5, stored().size)
        // The tray still shows "News 3", so nothing was posted for the unknown type.
        assertEquals(listOf("News 3"), posted().map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
    }

    @Test
    fun notificationTapGoesThroughTheSplashToTheHistoryWithUnreadMarked() {
        receive(*news); receive(*promo)
        // savedIntent is the Intent held by the notification's PendingIntent; start replays it
        // through the splash.
        val main = start(shadowOf(posted().single().contentIntent).savedIntent)
        val list = rows(main, 2)
        val titles = (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.titolo) }
        assertEquals(listOf("Nuova promo", "Nuova news"), titles.map { it.text.toString() })
        // Both rows are unread and their titles are bold.
        assertTrue(titles.all { it.typeface?.style == Typeface.BOLD })
        // A row that showed an unread item shows a read one in plain text.
        val adapter = list.adapter as NotificheAdapter
        // Item 1 is marked read, then one new holder is bound to the unread row 0 and next to row
        // 1, so the bind must reset the bold left by the previous item; a null typeface counts as
        // normal.
        adapter.list[1].visualized = true
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0); adapter.bindViewHolder(it, 1) }
        assertEquals(Typeface.NORMAL, row.notificaItemBinding.titolo.typeface?.style ?: Typeface.NORMAL)
        // The "Altro" icon built from ic_puntini_rossi is the mark for unread items.
        fun dot(main: MainActivity) =
            Host.waitFor { main.menu.findItem(R.id.altro).icon?.takeIf { shadowOf(it).createdFromResId == R.drawable.ic_puntini_rossi } }
        dot(main)
        // A rotation hands the kept unread list to the new screen before its menu exists.
        dot(mainScreen.recreate().get())
    }

    @Test
    fun trayTapWithTheDataExtrasAtTheSplashStoresItAndOpensTheHistory() {
        val tray = Intent(app, SplashActivity::class.java)
        // The message data goes straight into the splash intent's extras, with no service call, so
        // the splash itself must store it.
        news.forEach { (key, value) -> tray.putExtra(key, value) }
        val main = start(tray)
        rows(main, 1)
        assertEquals(listOf("news" to "1"), stored().map { it.type to it.idnews })
        // MainActivity receives the message as a parcelable Notification under the "notification"
        // extra.
        assertEquals("1", main.intent.getParcelableExtra<Notification>("notification")?.idnews)
    }

    @Test
    fun aRemovedNewsOpensToItsNotAvailableText() {
        // Id 999 has no news in the stub data, so the detail has nothing to load.
        receive("title" to "News rimossa", "body" to "", "type" to "news", "id_news" to "999")
        val main = start(shadowOf(posted().single().contentIntent).savedIntent)
        rows(main, 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Host.waitFor { (Host.shown(main) as? NewsDetail)?.view }
        // The not-available text must show and the detail's progress bar must be hidden.
        Host.waitFor { detail.findViewById<TextView>(R.id.empty).takeIf { it.isShown && it.text == main.getText(R.string.not_available) } }
        assertFalse(detail.findViewById<View>(R.id.progress_det_news).isShown)
    }

    @Test
    fun emptyHistoryShowsItsTextAndNoDot() {
        val main = Host.launch()
        Screens.openAltro(main).findViewById<View>(R.id.storico_notifiche).performClick()
        val history = Host.waitFor { (Host.shown(main) as? StoricoNotificheFragment)?.view }
        Host.waitFor { history.findViewById<View>(android.R.id.empty).takeIf { it.isShown } }
        // With nothing stored, the "Altro" icon must not be the red-dot drawable.
        assertFalse(shadowOf(main.menu.findItem(R.id.altro).icon).createdFromResId == R.drawable.ic_puntini_rossi)
    }

    @Test
    fun openingEachNotificationReachesItsDetailFromTheServerAndMarksItRead() {
        receive(*news); receive(*promo); receive(*event)
        val main = start(shadowOf(posted().single().contentIntent).savedIntent)
        // Opens a row, waits for a detail of the given class showing the title fetched from the
        // server, then goes back; row 0 is the newest, the event.
        fun open(row: Int, screen: Class<*>, title: String) {
            rows(main, 3).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            val detail = Host.waitFor { Host.shown(main)?.takeIf { screen.isInstance(it) }?.view }
            Host.waitFor { Host.texts(detail).takeIf { title in it } }
            main.onBackPressed()
        }
        open(2, NewsDetail::class.java, "Nuove convenzioni per lo sport")
        open(1, ConvenzioniDetailFragment::class.java, "Ingresso ridotto al Cinema Farnese")
        open(0, EventiDetail::class.java, "Cinema sotto le stelle")
        // Opening each row once marks every stored notification as read.
        assertTrue(stored().all { it.visualized })
    }

    @Test
    fun eachPromoRowOpensItsOwnPromoOnceAndARemovedPromoOrEventTellsItIsGone() {
        // Newest first, the rows become: 0 the removed event, 1 promo 999, 2 promo 101.
        for (id in listOf("101", "999")) receive("title" to id, "body" to "", "type" to "convenzione", "id_adesione" to id)
        receive("title" to "Evento rimosso", "body" to "", "type" to "evento", "id_evento" to "1", "id_sottoscrizione" to "999")
        val main = start(shadowOf(posted().single().contentIntent).savedIntent)
        fun open(row: Int) = rows(main, 3).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        fun detail(title: String) {
            val view = Host.waitFor { (Host.shown(main) as? ConvenzioniDetailFragment)?.view }
            Host.waitFor { Host.texts(view).takeIf { title in it } }
            main.onBackPressed()
        }
        open(2); detail("Ingresso ridotto al Cinema Farnese")
        val gone = main.getString(R.string.detail_not_available)
        // Rows 1 and 0 both point at missing items, and each must show a dialog containing the
        // detail-not-available text.
        for (row in 1 downTo 0) {
            open(row)
            Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && gone in Host.texts(it.window!!.decorView) } }.dismiss()
        }
        // Row 2 must still open promo 101 after the two failed lookups.
        open(2); detail("Ingresso ridotto al Cinema Farnese")
    }
}
