// Stand-in for the device that hosts the app in tests and local runs (not part of the app): Robolectric's
// runner, set to create the content providers the manifest declares before the Application starts, as a
// device does (Robolectric leaves them out by default), with the stub server started and pointed at first.
package com.calteto.lyc.stub

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calteto.lyc.MainActivity
import com.calteto.lyc.splash.SplashActivity
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        StubServer.start()
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/**
 * What the device does around the app: the launcher starts the splash, the system hands its intent to
 * MainActivity, the user answers the location prompt, and the main looper runs.
 */
object Host {
    /** Runs the main looper until [what] gives a value, or fails after [timeoutMs]. */
    fun <T> waitFor(timeoutMs: Long = 20000, what: () -> T?): T {
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            if (System.nanoTime() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /**
     * Starts the app from its launcher activity and returns MainActivity once the home data has
     * arrived. The location permission is answered with [locationGranted].
     */
    fun launch(locationGranted: Boolean = false): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = waitFor { shadowOf(splash.get()).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        if (locationGranted) shadowOf(main.application).grantPermissions(*LOCATION)
        answerPermissions(main, locationGranted)
        if (!locationGranted) waitFor { main.homeModel }
        return main
    }

    /**
     * Answers the activity's pending permission request as the system's dialog does (through its result, so the
     * activity takes later requests), granting or denying every permission asked. Other started intents met on
     * the way (the splash starts MainActivity twice) are passed over.
     */
    fun answerPermissions(activity: Activity, granted: Boolean) {
        val request = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" } }
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { answer }))
    }

    /** The texts the user sees under [root]: shown TextViews (and buttons), in layout order. */
    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        root is TextView && root.text.isNotBlank() -> listOf(root.text.toString())
        else -> emptyList()
    }

    private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
