/*
 * Drives the Altro menu, the help screen and the tutorial. A guest sees the menu's items, the
 * version label and the readme dialog, and each item leads to its destination. An unread
 * notification written to the app database marks the history entry. The help screen's mail row
 * sends a SENDTO intent, and the tutorial steps through four pages and then finishes.
 */
package com.calteto.lyc.altro

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.calteto.lyc.BuildConfig
import com.calteto.lyc.FragmentAiuto
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.convenzioni.Screens
import com.calteto.lyc.model.Notification
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import com.calteto.lyc.tutorial.TutorialActivity
import com.calteto.lyc.tutorial.pager.TutorialPagerAdapter
import com.calteto.lyc.utils.AppDatabase
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

@RunWith(HostRunner::class)
class AltroTest {
    /**
     * Ends the global Koin context after each test, so no module state carries into the next
     * launch.
     */
    @After
    fun stop() = stopKoin()


    /**
     * Reopens the menu before each tap, because an earlier tap has left it for another screen. The
     * returned id is the current destination of whatever fragment shows next.
     */
    private fun tap(main: MainActivity, item: Int): Int {
        Screens.openAltro(main).findViewById<View>(item).performClick()
        return Host.waitFor { Host.shown(main)?.findNavController()?.currentDestination?.id }
    }

    @Test
    fun guestMenuShowsItsItemsAndEachOpensItsScreenOrDialog() {
        val main = Host.launch()
        val menu = Screens.openAltro(main)
        val texts = Host.texts(menu)
        assertTrue(texts.toString(), texts.containsAll(listOf("Storico notifiche", "EYCA", "Assistenza", "Leggimi")))
        assertFalse(texts.toString(), "Profilo" in texts || "Logout" in texts)
        val version = menu.findViewById<TextView>(R.id.versionName).text.toString().removePrefix("Versione ")
        // The label is "Versione " plus five characters, and those must begin
        // BuildConfig.VERSION_NAME; for example, "1.2.3" passes for a version "1.2.3-debug".
        assertTrue(version, version.length == 5 && BuildConfig.VERSION_NAME.startsWith(version))

        menu.findViewById<View>(R.id.leggimi).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.dialog_description).text.isNotBlank())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_check).visibility)
        dialog.findViewById<View>(R.id.dialog_ok).performClick()
        assertFalse(dialog.isShowing)

        assertEquals(R.id.storicoNotificheFragment, tap(main, R.id.storico_notifiche))
        assertEquals(R.id.eycamappickerfragment, tap(main, R.id.eyca))
        assertEquals(R.id.fragmentAiuto, tap(main, R.id.assistenza))
    }

    @Test
    fun unreadNotificationTurnsTheHistoryEntryRed() {
        val main = Host.launch()
        val entry = Screens.openAltro(main).findViewById<TextView>(R.id.storico_notifiche)
        // The write runs on its own thread and is joined, so it has finished before the entry is
        // watched.
        thread {
            AppDatabase.getInstance(main).getNotificationDao().setNotification(
                Notification("news", "Nuova news", "Testo", 0L, System.currentTimeMillis(), idnews = "1"))
        }.join()
        // The block yields null until the entry gains a start compound drawable, the marker the
        // test name calls red.
        Host.waitFor { entry.compoundDrawablesRelative[0] }
    }

    @Test
    fun helpMailRowSendsTheMailIntentAndInstagramIsALink() {
        val main = Host.launch()
        // The device has a mail client.
        val mail = ComponentName("mail.client", "mail.client.Compose")
        // Robolectric's package manager knows no mail app, so one is added with a SENDTO filter on
        // mailto for the help screen's mail intent to resolve.
        shadowOf(main.packageManager).addActivityIfNotPresent(mail)
        shadowOf(main.packageManager).addIntentFilterForActivity(mail,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        tap(main, R.id.assistenza)
        val help = (Host.shown(main) as FragmentAiuto).requireView()
        val ig = help.findViewById<TextView>(R.id.textIg).text as Spanned
        // A single URLSpan over the Instagram text makes it a link.
        assertEquals(1, ig.getSpans(0, ig.length, URLSpan::class.java).size)

        help.findViewById<View>(R.id.mail_linear).performClick()
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("mailto", sent.data?.scheme)
        assertEquals(main.getString(R.string.segnalazione_errore_LYC), sent.getStringExtra(Intent.EXTRA_SUBJECT))
        // The recipient must be the address the help screen shows, passed as a one-element array.
        assertArrayEquals(arrayOf(help.findViewById<TextView>(R.id.textMail).text.toString()),
            sent.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun tutorialPagesThroughFourPagesWithADotEach() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val pager = tutorial.findViewById<ViewPager>(R.id.tutorialPager)
        val dots = tutorial.findViewById<DotsIndicator>(R.id.pageIndicator)
        val next = tutorial.findViewById<View>(R.id.nextButton)
        // The indicator's first child is a row with one container per page, and each container
        // holds its dot as its first child.
        val row = dots.getChildAt(0) as ViewGroup
        // one dot a page, the first page's dot the wide one
        val widths = Host.waitFor {
            (0 until row.childCount).map { (row.getChildAt(it) as ViewGroup).getChildAt(0).layoutParams.width }
                .takeIf { it.size == 4 }
        }
        // Only index 0 may be wider than the narrowest dot; for example, widths [12, 8, 8, 8] have
        // a minimum of 8 and give [0].
        assertEquals(listOf(0), widths.indices.filter { widths[it] > widths.minOrNull()!! })
        for (page in 0 until 4) {
            // Each Next tap must have moved the pager before that page's text is read.
            Host.waitFor { pager.currentItem.takeIf { it == page } }
            val text = (pager.adapter as TutorialPagerAdapter).getItem(page).requireView().findViewById<TextView>(R.id.tutorialText)
            assertTrue(text.isShown && text.text.isNotBlank())
            next.performClick()
        }
        assertTrue(tutorial.isFinishing)
    }
}
