/*
 * Exercises the news list and detail screens. The bottom-menu list must page from 10 to 20 items
 * and stop quietly at the end. A detail opened from the "Altre news" link, the home carousel or
 * the home row must show the title of the item tapped, and its text must carry links. detailTitle
 * is the shared check: it waits until the shown fragment is a NewsDetail with its scroll view
 * visible and a non-empty title, so comparisons run against loaded content, not an empty layout.
 * Lists are read only after waitFor sees the expected adapter count or view holder.
 */
package com.calteto.lyc.news

import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.home.TopImageFragment
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

@RunWith(HostRunner::class)
class NewsTest {
    @After
    fun stop() = stopKoin()


    private fun detailTitle(main: MainActivity) = Host.waitFor {
        (Host.shown(main) as? NewsDetail)?.binding?.takeIf { it.nestedScrollView.isShown }?.root
            ?.findViewById<TextView>(R.id.textTitolo)?.text?.toString()?.takeIf { it.isNotEmpty() }
    }

    @Test
    fun bottomMenuListPagesThroughAllNewsToTheEnd() {
        val main = Host.launch()
        main.binding.bottomMenu.selectedItemId = R.id.newsFragment
        val list = Host.waitFor { (Host.shown(main) as? NewsFragment)?.view?.findViewById<RecyclerView>(R.id.news_list) }
        // The first page holds 10 items; scrolling to position 9, the last one, asks for page 2
        // and the count becomes 20.
        Host.waitFor { list.adapter?.itemCount?.takeIf { it == 10 } }
        list.scrollToPosition(9)
        Host.waitFor { list.adapter!!.itemCount.takeIf { it == 20 } }
        // Page 3 is past the end: the spinner goes, nothing is added and no error shows.
        list.scrollToPosition(19)
        // The progress view is taken from the list screen, which is still the shown fragment.
        val progress = Host.shown(main)!!.requireView().findViewById<View>(R.id.progress)
        Host.waitFor { progress.takeIf { it.visibility == View.GONE } }
        // An empty page leaves the 20 items in place and does not switch the list to its empty
        // state.
        assertEquals(20, list.adapter!!.itemCount)
        assertEquals(View.GONE, Host.shown(main)!!.requireView().findViewById<View>(android.R.id.empty).visibility)
    }

    @Test
    fun altreNewsItemOpensItsDetailWithDateAndLinkedText() {
        val main = Host.launch()
        val home = Host.shown(main)!!
        home.requireView().findViewById<View>(R.id.altriNews).performClick()
        val list = Host.waitFor { (Host.shown(main) as? NewsFragment)?.view?.findViewById<RecyclerView>(R.id.news_list) }
        Host.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } }
        // RecyclerView binds rows lazily, so the holder for position 1 is awaited after scrolling
        // to it.
        list.scrollToPosition(1)
        val item = Host.waitFor { list.findViewHolderForAdapterPosition(1)?.itemView }
        // Title and date are read from the row so the detail can be checked against what the list
        // showed.
        val title = item.findViewById<TextView>(R.id.textTitolo).text.toString()
        val date = item.findViewById<TextView>(R.id.textData).text.toString()
        item.performClick()
        assertEquals(title, detailTitle(main))
        val detail = (Host.shown(main) as NewsDetail).binding
        assertEquals(date, detail.root.findViewById<TextView>(R.id.textData).text.toString())
        val links = (detail.textDescription.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }
        // The span URLs are the failure message; the description must hold at least one tel: link
        // and one web link.
        assertTrue(links.map { it.url }.toString(), links.any { it.url.startsWith("tel:") } && links.any { it.url.startsWith("http") })

        // An address written without a scheme, and one with http://, link where they say.
        val vm = (Host.shown(main) as NewsDetail).vModel
        vm.dettaglioNewsLive.value = vm.dettaglioNewsLive.value!!.copy(testo = "<p>Vedi www.example.com o http://example.org</p>")
        val text = detail.textDescription.text as Spanned
        assertEquals(setOf("https://www.example.com", "http://example.org"), text.getSpans(0, text.length, URLSpan::class.java).map { it.url }.toSet())
    }

    @Test
    fun homeCarouselAndNewsRowOpenTheirItemsDetail() {
        val main = Host.launch()
        val home = Host.shown(main)!!
        // The carousel page is a TopImageFragment child of the home fragment, awaited until its
        // view exists.
        val top = Host.waitFor { home.childFragmentManager.fragments.filterIsInstance<TopImageFragment>().firstOrNull()?.view }
        val topTitle = top.findViewById<TextView>(R.id.title).text.toString()
        top.findViewById<View>(R.id.card).performClick()
        assertEquals(topTitle, detailTitle(main))

        // Back returns to home, where the first row of its news list is checked the same way.
        main.onBackPressed()
        val row = Host.waitFor { (Host.shown(main) as? com.calteto.lyc.home.HomeFragment)?.view?.findViewById<RecyclerView>(R.id.news_list) }
        val item = Host.waitFor { row.findViewHolderForAdapterPosition(0)?.itemView }
        val rowTitle = item.findViewById<TextView>(R.id.textTitolo).text.toString()
        item.performClick()
        assertEquals(rowTitle, detailTitle(main))
    }
}
