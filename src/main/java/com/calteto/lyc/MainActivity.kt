/*
 * Hosts the app's navigation container, toolbar and bottom menu, and uses HomeViewModel LiveData
 * to keep the user status, home data and location that other screens read from here. onCreate
 * inflates the binding, may fetch the tutorial page, registers observers and the bottom-menu
 * listener, and then calls checkPermissions and checkIntent in that order. The location permission
 * result leads to requestUserLocation or straight to requestHomeData, and both paths end in
 * vModel.getHomeData. An OpenID authorization response from the sign-in intent is exchanged for
 * tokens, persisted and followed by a home data reload. Helper methods open the dialer, mail
 * clients, Custom Tabs and Google Maps for the fragments.
 */
package com.calteto.lyc

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calteto.lyc.databinding.MainActivityBinding
import com.calteto.lyc.home.HomeViewModel
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.DataModel
import com.calteto.lyc.model.LocationModel
import com.calteto.lyc.model.NewsHome
import com.calteto.lyc.model.StaticPage
import com.calteto.lyc.utils.SharedPreferenceUtils
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import org.koin.android.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {
    /**
     * Request code for the CALL_PHONE request; onRequestPermissionsResult tells it apart from
     * REQUEST_PERMISSION_CODE, so the two values must differ.
     */
    private val REQUEST_PHONE_CALL_PERMISSION = 5
    /**
     * Holds the number between the permission request and its result, because the callback only
     * receives grant codes and reads the number back from here.
     */
    var currentPhoneNumber: String? = null

    val vModel: HomeViewModel by viewModel()
    /**
     * Stays null until a location arrives, and requestHomeData passes it as it is, so calls made
     * before then send a null location.
     */
    var locationModel: LocationModel? = null
    /**
     * Set by the homeDataLive observer; bottom-menu tabs read it, and before the first value they
     * get null convenzioni arrays or an empty news array.
     */
    var homeModel: DataModel? = null

    lateinit var binding: MainActivityBinding
    lateinit var sharedPref: SharedPreferences

    // gli status sono: 0=verificato; 1=non verificato; 2=non loggato
    var userStatus = USER_GUEST
    /**
     * Assigned in onCreateOptionsMenu; the notification observer checks isInitialized before
     * touching it.
     */
    lateinit var menu: Menu

    /**
     * Extra key put on an intent once its authorization result has been handled, so checkIntent
     * skips it on a later call.
     */
    private val USED_INTENT = "USED_INTENT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPref = getSharedPreferences(PREF, MODE_PRIVATE)
        // A missing flag reads as false, so a first launch fetches the static page; its arrival on
        // staticPageLive opens the tutorial dialog, whose checkbox writes this flag.
        sharedPref.getBoolean(getString(R.string.is_tutorial_enabled), false).let {
            if (!it) {
                vModel.fetchStaticPage()
            }
        }
        setUpNavigation()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // A true "from" extra opens straight on the notification history screen.
        if (intent.getBooleanExtra("from", false)) {
            val navController = findNavController(R.id.container)
            navController.navigate(R.id.storicoNotificheFragment)
        }

        // One unread notification is enough to switch the overflow icon to the red-dots drawable,
        // and this observer never sets it back. Before onCreateOptionsMenu assigns menu, a value is
        // skipped: onCreateOptionsMenu reloads the notifications.
        vModel.notificheLive.observe(this) {
            if (::menu.isInitialized) it.forEach { notifica ->
                if (!notifica.visualized) {
                    menu.findItem(R.id.altro)?.setIcon(
                            ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_puntini_rossi
                            )
                    )
                }
            }
        }

        // On a successful logout the user becomes a guest, home data is reloaded with the current
        // locationModel and the back stack is popped to home, keeping homeFragment.
        vModel.logoutDone.observe(this) {
            if (it) {
                userStatus = USER_GUEST
                requestHomeData()
                findNavController(R.id.container).popBackStack(R.id.homeFragment, false)
                Toast.makeText(this, "Logout Effettuato", Toast.LENGTH_SHORT).show()
            } else Toast.makeText(this, "Logout non riuscito. Riprovare", Toast.LENGTH_SHORT)
                    .show()
        }
        // Item index 4 of the bottom menu is relabelled, so it must stay the login/card entry.
        vModel.userStatus.observe(this) {
            userStatus = it

            //blocco di codice che si occupa di vedere la UI quando siamo o nn loggati
            if (userStatus == USER_GUEST) binding.bottomMenu.menu.getItem(4).title = "Login"
            else  binding.bottomMenu.menu.getItem(4).title = "My Card"
        }

        vModel.homeDataLive.observe(this) { homeData ->
            homeModel = homeData
        }

        binding.bottomMenu.setOnNavigationItemSelectedListener {
            val controller = findNavController(R.id.container)
            binding.bottomMenu.menu.getItem(0).isCheckable = true
            when (it.itemId) {
                R.id.lycCardFragment -> when (userStatus) {
                    USER_VERIFIED -> controller.navigate(it.itemId)

                    USER_UNVERIFIED -> controller.navigate(R.id.update_profilo_fragment)

                    USER_GUEST -> {
                        // When user is not logged pressing LYC Card will redirect to LoginFragment
                        controller.navigate(R.id.loginFragment)
                    }
                }
                R.id.convenzioniPagerFragment -> {
                    // Both arrays are null while homeModel is unset, and the destination then
                    // receives null bundle values.
                    val array: Array<out ConvenzioneHome>? = homeModel?.convenzioni?.toTypedArray()
                    val web: Array<out ConvenzioneHome>? = homeModel?.convenzioniWeb?.toTypedArray()
                    controller.navigate(
                            it.itemId, bundleOf(
                            "convenzioni" to array,
                            "convenzioniOnline" to web
                    )
                    )
                }
                R.id.newsFragment -> {
                    // News falls back to an empty array rather than null.
                    val array: Array<out NewsHome> = homeModel?.news?.toTypedArray() ?: emptyArray<NewsHome>()
                    controller.navigate(it.itemId, bundleOf("ARG_LIST" to array))
                }
                R.id.eventiFragment -> {
                    // -1 is passed as the category argument.
                    controller.navigate(it.itemId, bundleOf("ARG_CATEGORIA" to -1))
                }

                R.id.couponListFragment -> {
                    // Only verified users reach the coupon list; anyone else gets a message dialog
                    // with no buttons.
                    if (userStatus == USER_VERIFIED)
                        controller.navigate(R.id.ListaCouponFragment)
                    else
                        AlertDialog.Builder(this)
                                .setMessage(R.string.user_verified_required)
                                .show()
                }
            }
            true
        }
        // Set after the listener is registered, so the first item does not show as checked until
        // the user taps an item.
        binding.bottomMenu.menu.getItem(0).isCheckable = false

        vModel.staticPageLive.observe(this) { staticPageModel ->
            showTutorialDialog(staticPageModel)
        }

        // Starts the location flow, which ends in a home data request, before any authorization
        // result in the launch intent is handled.
        checkPermissions()
        checkIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkIntent(intent)
    }

    /**
     * The intent that the sign-in flow completes with carries the authorization response; it is
     * handled once.
     */
    private fun checkIntent(intent: Intent) {
        // Both onCreate and onNewIntent route here. The extra is set on the intent before handling
        // it, so the same intent seen again is ignored.
        if (!intent.getBooleanExtra(USED_INTENT, false) &&
                (AuthorizationResponse.fromIntent(intent) != null || AuthorizationException.fromIntent(intent) != null)) {
            intent.putExtra(USED_INTENT, true)
            handleAuthorizationResponse(intent)
        }
    }

    private fun showTutorialDialog(staticPageModel: StaticPage) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_checkbox)
        // Title and description are joined with "\n" and parsed as HTML, where a newline counts as
        // whitespace rather than a line break.
        dialog.findViewById<TextView>(R.id.dialog_description).text =
                HtmlCompat.fromHtml("${staticPageModel.title}\n${staticPageModel.description}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        val button = dialog.findViewById<Button>(R.id.dialog_ok)
        val checkBox = dialog.findViewById<CheckBox>(R.id.dialog_check)

        button.setOnClickListener {
            dialog.dismiss()
        }
        // Checking stores true and unchecking stores false. onCreate reads this flag, so a checked
        // box stops the tutorial on later launches.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sharedPref.edit {
                    putBoolean(getString(R.string.is_tutorial_enabled), true)
                }
            } else {
                sharedPref.edit {
                    putBoolean(getString(R.string.is_tutorial_enabled), false)
                }
            }
        }
        dialog.show()

        // Window attributes are copied and overridden after show(), making the dialog fill the
        // screen in both dimensions.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = layoutParams
    }

    private fun setUpNavigation() {
        binding.toolbar.setupWithNavController(findNavController(R.id.container))
    }

    fun openPhoneDialer(phoneNumber: String) {
        var phoneUri = StringBuffer("tel:")
        // Slashes are removed and the ends trimmed, e.g. "02/1234567" becomes "tel:021234567";
        // inner spaces are kept. Numbers without "/" are appended unchanged.
        if (phoneNumber.contains("/")) {
            phoneUri.append(phoneNumber.replace("/".toRegex(), "").trim { it <= ' ' })
        } else phoneUri.append(phoneNumber)
        // ACTION_DIAL only fills in the dialer; the activity is started only if some app resolves
        // the intent.
        var intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(phoneUri.toString())
        }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * The mailto: data limits resolution to email apps; the addresses go in EXTRA_EMAIL and
     * description becomes the subject. Exceptions are only printed.
     */
    fun openMailClients(description: String, vararg mails: String) {
        try {
            var emailIntent = Intent(Intent.ACTION_SENDTO)
            with(emailIntent) {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, mails)
                putExtra(Intent.EXTRA_SUBJECT, description)
            }
            if (emailIntent.resolveActivity(packageManager) != null) {
                startActivity(emailIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In both branches this ends in openPhoneDialer: at once when CALL_PHONE is held, otherwise
     * from onRequestPermissionsResult after a grant.
     */
    fun requestPhoneCallPermission(phoneNumber: String) {
        currentPhoneNumber = phoneNumber
        if (ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.CALL_PHONE),
                    REQUEST_PHONE_CALL_PERMISSION
            )
        } else {
            this.openPhoneDialer(phoneNumber)
        }
    }

    /**
     * Opens the URL in a Custom Tab built with default settings.
     */
    fun checkOnResultBrowser(url: String) {
        val builder = CustomTabsIntent.Builder()
        builder.build().launchUrl(this, Uri.parse(url))
    }

    fun checkPermissions() {
        // The request is made only when neither location permission is held. Holding either one
        // goes straight to location. The request code must match onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                    arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    ), REQUEST_PERMISSION_CODE
            )
        } else {
            requestUserLocation()
        }
    }

    fun requestUserLocation() {
        // Each location delivered here sets locationModel and then requests home data with it.
        vModel.locationData.observeOnce(this) {
            locationModel = it
            requestHomeData()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (grantResults.isNotEmpty()) {
                // Both location permissions denied: load home data without a location
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    requestHomeData()
                } else {
                    requestUserLocation()
                }
            }
        } else if (requestCode == REQUEST_PHONE_CALL_PERMISSION) {
            // Request for phone call permission.
            if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the number saved by requestPhoneCallPermission before the request.
                openPhoneDialer(currentPhoneNumber!!)
            }
        }
    }

    fun startNavigation(any: Any) {
        // The Maps URI comes from the convertInGoogleMapFormat extension, and the intent names the
        // Google Maps activity explicitly.
        val mapsUri = Uri.parse(any.convertInGoogleMapFormat())
        val intent = Intent(Intent.ACTION_VIEW, mapsUri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        }
        if (intent.resolveActivity(packageManager) != null) {
            // A resolvable but disabled Maps app, or one that does not resolve at all, leads to
            // the explanation dialogs instead.
            if (isGoogleMapsEnabled()) startActivity(intent) else setUpGoogleMapsIntentDialog()
        } else {
            setUpGoogleMapsIntentDialog()
        }
    }

    //true if installed, false if absent
    fun isGoogleMapsInstalled(): Boolean {
        return try {
            packageManager.getApplicationInfo("com.google.android.apps.maps", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Returns false both for a disabled app and for a missing one.
     */
    fun isGoogleMapsEnabled(): Boolean {
        return try {
            packageManager.getApplicationInfo("com.google.android.apps.maps", 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * When Maps is not installed, isGoogleMapsEnabled also returns false, so both dialogs are
     * shown. When Maps is installed but disabled, only the first one appears.
     */
    fun setUpGoogleMapsIntentDialog() {
        if (!isGoogleMapsEnabled()) {
            val builder = MaterialAlertDialogBuilder(this).setTitle(
                    resources.getString(R.string.maps_not_enabled)
            ).setMessage(
                    resources.getString(R.string.maps_enable_supporting_text)
            ).setNegativeButton(
                    resources.getString(R.string.dialog_cancel)
            ) { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton(
                    resources.getString(R.string.dialog_confirm)
            ) { _, _ ->
                val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                ).apply {
                    // Opens the system app-details screen for the Maps package, where the user can
                    // enable it.
                    data = Uri.parse("package:com.google.android.apps.maps")
                }
                startActivity(intent)
            }
            builder.show()
        }
        if (!isGoogleMapsInstalled()) {
            val builder = MaterialAlertDialogBuilder(this).setTitle(
                    resources.getString(R.string.maps_not_installed)
            ).setMessage(
                    resources.getString(R.string.maps_installed_supporting_text)
            ).setNeutralButton(
                    resources.getString(R.string.dialog_ok)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            builder.show()
        }
    }


    private fun handleAuthorizationResponse(intent: Intent) {
        val resp =
                AuthorizationResponse.fromIntent(intent)
        val ex =
                AuthorizationException.fromIntent(intent)
        // The state is created from whichever of response and exception is present and later
        // updated with the token result.
        val authState = AuthState(resp, ex)

        // When only an exception arrived, nothing further happens here; loginFailed is reached
        // only from the token callback.
        if (resp != null) {
            val authService =
                    AuthorizationService(this)
            // Exchanges the authorization code for tokens; the callback's resp and ex shadow the
            // outer ones and refer to the token result.
            authService.performTokenRequest(
                    resp.createTokenExchangeRequest()
            ) { resp, ex ->
                authState.update(resp, ex)
                if (resp != null) {
                    loginSuccess(resp, authState)
                } else {
                    loginFailed(ex)
                }
            }


        }

    }

    private fun loginFailed(ex: AuthorizationException?) {
        // Falls back to the na_check string when there is no exception or it has no message.
        val errorMessage =
                ex?.message
                        ?: getString(R.string.na_check)
        Log.d("LOGIN FAILED", errorMessage)
    }

    private fun loginSuccess(tokenResp: TokenResponse, authState: AuthState) {
        val accessToken = tokenResp.accessToken
        Log.d(
                "LOGIN SUCCESS",
                if (accessToken != null) "access token received" else getString(R.string.na_check)
        )
        // The updated auth state is stored before home data is requested again.
        SharedPreferenceUtils.persistAuthState(authState, this)
        requestHomeData()
    }

    fun requestHomeData() {
        vModel.getHomeData(locationModel)
    }

    fun uncheckAllBottomItems() {
        binding.bottomMenu.uncheckAllItems()
    }

    fun toggleNavigation_Icon(visibile: Boolean) {
        // Only hides the icon; passing true leaves the toolbar unchanged.
        if (!visibile) binding.toolbar.navigationIcon = null
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is stored before inflating. getAllNotifiche feeds the notificheLive observer,
        // whose safe call on findItem tolerates a value arriving before the items exist.
        this.menu = menu!!
        vModel.getAllNotifiche()
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.altro -> {
                // Navigating only when not already there avoids pushing a second copy of the
                // screen.
                if ((findNavController(R.id.container).currentDestination!!).id !=
                        R.id.fragmentAltro
                ) {
                    findNavController(R.id.container).navigate(R.id.fragmentAltro)
                }
                true
            }
            R.id.filter -> {
                // R.id.filter serves as both the menu item id and the destination id.
                if ((findNavController(R.id.container).currentDestination!!).id !=
                        R.id.filter
                ) {
                    findNavController(R.id.container).navigate(R.id.filter)
                }
                true
            }
            android.R.id.home -> {
                // The Boolean from popBackStack is returned as the handled result.
                findNavController(R.id.container).popBackStack(R.id.homeFragment, false)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The stored token is removed each time this activity is destroyed.
        SharedPreferenceUtils.removeToken(application)
    }
}
