// Stand-in for the device that hosts the app in tests and local runs (not part of the app): Robolectric's
// runner, set to create the content providers the manifest declares before the Application starts, as a
// device does (Robolectric leaves them out by default), with the stub server started and pointed at first.
package com.calteto.lyc.stub

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import com.calteto.lyc.splash.SplashActivity
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        StubServer.start()
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // Each run of the app is a new process on a device: FileProvider keeps no roots of an earlier test's folders.
        (sandbox.bootstrappedClass<Any>(androidx.core.content.FileProvider::class.java).getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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
        mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = mainController.get()
        if (locationGranted) shadowOf(main.application).grantPermissions(*LOCATION)
        answerPermissions(main, locationGranted)
        if (!locationGranted) waitFor { main.homeModel }
        return main
    }

    private lateinit var mainController: ActivityController<MainActivity>

    /**
     * Signs [username] in the way the user does: bottom item 4 opens the login screen, "Accedi" starts
     * the sign-in flow, the device's browser shows the sign-in server's page, where the user types
     * the password, and the browser hands the redirect back to the app. Returns once MainActivity has
     * the user's status.
     */
    fun signIn(main: MainActivity, username: String, password: String) {
        installBrowser(main)
        main.binding.bottomMenu.selectedItemId = R.id.lycCardFragment
        waitFor { main.findViewById<View>(R.id.login_button) }.performClick()
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java,
            waitFor { shadowOf(main).nextStartedActivity }).setup()
        val page = waitFor { shadowOf(management.get()).nextStartedActivity }.data!!
        val redirect = browse(page.toString(), username, password)
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        management.newIntent(waitFor { shadowOf(receiver.get()).nextStartedActivity }).resume()
        val completion = waitFor {
            shadowOf(management.get()).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity
        }
        mainController.newIntent(completion)
        waitFor { main.vModel.userStatus.value?.takeIf { it != 2 } }
    }

    /** The browser: loads the sign-in page, posts its form with the credentials, returns the redirect. */
    private fun browse(page: String, username: String, password: String): String {
        val html = (URL(page).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()
        val action = Regex("<form[^>]*action=\"([^\"]*)\"").find(html)!!.groupValues[1].replace("&amp;", "&")
        val fields = Regex("<input[^>]*name=\"([^\"]*)\"[^>]*value=\"([^\"]*)\"").findAll(html)
            .associate { it.groupValues[1] to it.groupValues[2].replace("&amp;", "&") } +
            mapOf("username" to username, "password" to password)
        val form = fields.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        val post = URL(URL(page), action).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write(form.toByteArray()) }
        return post.getHeaderField("Location") ?: throw AssertionError("sign-in refused: HTTP ${post.responseCode}")
    }

    /** A device has a web browser, which the sign-in library looks for. */
    private fun installBrowser(main: MainActivity) {
        val browser = "com.example.browser"
        val packages = shadowOf(main.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = browser
            versionName = "1"
            applicationInfo = ApplicationInfo().apply { packageName = browser }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = browser; name = "$browser.Browser" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            }
        }
        packages.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info)
    }

    /**
     * Answers the activity's pending permission request as the system's dialog does (through its result, so the
     * activity takes later requests), granting or denying every permission asked. Other started intents met on
     * the way are passed over.
     */
    fun answerPermissions(activity: Activity, granted: Boolean) {
        val request = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" } }
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { answer }))
    }

    /** The screen MainActivity shows: the navigation host's current fragment. */
    fun shown(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.primaryNavigationFragment

    /** The texts the user sees under [root]: shown TextViews (and buttons), in layout order. */
    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        root is TextView && root.text.isNotBlank() -> listOf(root.text.toString())
        else -> emptyList()
    }

    private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
