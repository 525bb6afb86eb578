/*
 * Launches the app and waits until home's view tree holds the promo title, then checks that the
 * macro-event title is among the same texts.
 */
package com.calteto.lyc

import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

@RunWith(HostRunner::class)
class StartTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun launcherReachesHomeFilledFromTheServer() {
        val main = Host.launch()
        val shown = Host.waitFor { Host.texts(main.window.decorView).takeIf { "Cinema a metà prezzo" in it } }
        assertTrue(shown.toString(), "Orienta Giovani" in shown)
    }
}
