/*
 * Drives the app through the test host to check sign-in and the card screen. One test signs in a
 * user who has a card, then checks the card number and that the QR button swaps the barcode for a
 * new, square QR bitmap. The other signs in a user without a card, sees the error layout, then
 * logs out from the "Altro" screen. Both tests share cardScreen and wait on Host.waitFor blocks
 * that return null until the awaited state appears.
 */
package com.calteto.lyc.login

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.calteto.lyc.R
import com.calteto.lyc.databinding.LycCardBinding
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowToast

@RunWith(HostRunner::class)
class LoginTest {
    /**
     * Stopping the global Koin container after each test lets the next launch start a fresh one.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Selects the card tab, then binds the whole card screen from the parent of the error-card
     * layout, which both tests find whether or not the user has a card.
     */
    private fun cardScreen(main: com.calteto.lyc.MainActivity): LycCardBinding {
        main.binding.bottomMenu.selectedItemId = R.id.lycCardFragment
        return LycCardBinding.bind(Host.waitFor { main.findViewById<View>(R.id.lyc_error_card_layout)?.parent as? View })
    }

    @Test
    fun verifiedUserSignsInAndShowsTheCardAsBarcodeThenQr() {
        val main = Host.launch()
        Host.signIn(main, "mario.rossi", "mario123")
        // The fifth bottom-menu item is "My Card" once signed in; the second test sees it return
        // to "Login" after logout.
        assertEquals("My Card", main.binding.bottomMenu.menu.getItem(4).title)

        val card = cardScreen(main)
        // The card number is filled in after the screen appears, so the test waits for it to be
        // non-empty before reading it.
        Host.waitFor { card.cardFront.cardNumber.text.takeIf { it.isNotEmpty() } }
        assertEquals("LYC0001234567", card.cardFront.cardNumber.text.toString())
        val barcode = (card.imageCode.drawable as BitmapDrawable).bitmap
        card.qrcodeButton.performClick()
        val qr = (card.imageCode.drawable as BitmapDrawable).bitmap
        // assertNotSame compares identity, so the QR tap must put a new bitmap in the view, not
        // redraw the same one.
        assertNotSame(barcode, qr)
        assertEquals(qr.width, qr.height)
    }

    @Test
    fun userWithoutCardSeesTheErrorAndAltroLogsOut() {
        val main = Host.launch()
        Host.signIn(main, "giulia.bianchi", "giulia123")
        val card = cardScreen(main)
        Host.waitFor { card.lycErrorCardLayout.takeIf { it.visibility == View.VISIBLE } }

        main.findViewById<View>(R.id.altro).performClick()
        assertTrue(Host.waitFor { main.findViewById<View>(R.id.profilo) }.isShown)
        Host.waitFor { main.findViewById<View>(R.id.logout) }.performClick()
        // Logout is confirmed twice: the view model's userStatus reaches 2 and the latest toast
        // carries the logout message.
        Host.waitFor { main.vModel.userStatus.value?.takeIf { it == 2 } }
        Host.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Logout Effettuato" } }
        assertEquals("Login", main.binding.bottomMenu.menu.getItem(4).title)
    }
}
