// The README's start command (not part of the app): starts the stub server, launches the app from its
// launcher activity on the Robolectric host, waits for the home screen, prints what it shows and saves a
// picture of it. Run with: mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package com.calteto.lyc.stub

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val main = Host.launch()
        val root = main.window.decorView
        val shown = Host.waitFor { Host.texts(root).takeIf { it.size > 20 } }
        println("Stub server: ${System.getProperty("lyc.server")}")
        println("Home screen shows:")
        shown.forEach { println("  $it") }
        val picture = File("target/home.png")
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: ${picture.absolutePath}")
        }.onFailure { println("No picture: $it") }
    }
}
