/*
 * Splash screen that checks Remote Config for a newer published version, then moves on to
 * MainActivity. Both onCreate and onResume call checkVersion. A required update shows a dialog
 * that can't be dismissed and that opens the store, so that path never calls continueFlow. An
 * optional update continues once its dialog closes, and no update, a null config or a failed fetch
 * continue at once. continueFlow observes the view model's accessToken, and its emission calls
 * launchHome. launchHome reads the launching intent's extras on an IO coroutine, forwards or
 * stores a notification, starts MainActivity and finishes.
 */
package com.calteto.lyc.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.model.Notification
import com.calteto.lyc.model.RemoteConfigVersion
import com.calteto.lyc.utils.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

class SplashActivity  : AppCompatActivity(){

    val vModel: SplashViewModel by viewModel()
    /**
     * Set only in the optional-update branch; the button listener can read it because a click only
     * happens after show() has assigned it.
     */
    lateinit var dialog : AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        checkVersion()

    }

    fun checkVersion() {
        // Compared as an integer with the published number: a remote "30121" counts as newer,
        // while "30120" or lower does not.
        val VERSION_CODE = 30120
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // A one-second minimum lets each checkVersion call, including every onResume, refetch
            // instead of reusing cached values.
            minimumFetchIntervalInSeconds = 1L
        })
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                val gson = Gson()
                val config = remoteConfig.getString(VERSION_REMOTE)
                // If Gson yields null, the null check below simply continues the flow.
                val versionConfig = gson.fromJson(config, RemoteConfigVersion::class.java)
                if (versionConfig != null) {
                    val lastVersion = versionConfig.number
                    // A newer version is published: force or suggest the update
                    if (VERSION_CODE < Integer.parseInt(lastVersion)) {
                        if (versionConfig.required) {
                            // The dialog can't be cancelled and has no dismiss listener, so the
                            // user stays here. Returning from the store runs onResume, which
                            // checks again.
                            AlertDialog.Builder(this).setTitle("Attenzione")
                                .setMessage("Aggiorna l'app alla versione più recente").setPositiveButton("OK") { _, _ ->
                                val appPackageName = packageName
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=$appPackageName")
                                        )
                                    )
                                } catch (anfe: ActivityNotFoundException) {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                        )
                                    )
                                }
                            }.setCancelable(false).show()
                        } else {
                            dialog=AlertDialog.Builder(this).setPositiveButton(
                                "0K"
                            ) { _, _ -> dialog.dismiss()
                            }.setMessage("Prova la versione piu recente")
                                .setCancelable(false).setOnDismissListener {
                                    // Tapping the button dismisses the dialog, and this listener
                                    // is what moves on.
                                    continueFlow()
                                }.show()
                        }

                    } else {
                        continueFlow()
                    }
                } else continueFlow()
            }
            .addOnFailureListener {
                continueFlow()
            }
    }

    fun continueFlow() {
        // checkVersion runs from both onCreate and onResume: a second observer started home again
        // and stored a tapped notification twice.
        if (vModel.accessToken.hasObservers()) return
        // Each emission while the activity is started calls launchHome; the token value itself is
        // not used.
        vModel.accessToken.observe(this) {
            launchHome()
        }
    }

    override fun onResume() {
        super.onResume()
        checkVersion()
    }

    fun launchHome() {
        // The IO dispatcher keeps manageNotification's database calls off the main thread.
        // finish() follows whichever branch ran.
        lifecycleScope.launch(Dispatchers.IO) {
            // A true "from" means the intent already carries a built Notification parcel, which is
            // passed to MainActivity as it is.
            if (intent.getBooleanExtra("from", false)) {
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                val notification = this@SplashActivity.intent.getParcelableExtra<Notification>("notification")
                intent.putExtra("from", true)
                intent.putExtra("notification", notification)

                startActivity(intent)
            }else if (this@SplashActivity.intent.getStringExtra("title") != null) {
                manageNotification(this@SplashActivity.intent)
            } else
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }
    /**
     * Each "type" value reads its own id extras: news reads id_news, evento reads id_evento and
     * id_sottoscrizione, and convenzione stores id_adesione as id_esercente. Every extra read with
     * !! must be present or the call throws.
     */
    private fun manageNotification(intent: Intent) {
        val title = intent.getStringExtra("title")!!
        val body = intent.getStringExtra("body")!!
        val type = intent.getStringExtra("type")!!
        val now = System.currentTimeMillis()
        var notificationReceived: Notification? = null
        when (type) {
            "news" -> {
                val id_news = intent.getStringExtra("id_news")!!
                notificationReceived = Notification(
                    type,
                    title,
                    body,
                    0,
                    now,
                    idnews = id_news
                )
            }
            "evento" -> {
                val id_evento = intent.getStringExtra("id_evento")!!
                val id_sottoscrizione = intent.getStringExtra("id_sottoscrizione")!!
                notificationReceived = Notification(
                    type,
                    title,
                    body,
                    0,
                    now,
                    id_evento = id_evento,
                    id_sottoscrizione = id_sottoscrizione
                )
            }
            "convenzione" -> {
                val id_adesione = intent.getStringExtra("id_adesione")!!
                notificationReceived = Notification(
                    type,
                    title,
                    body,
                    0,
                    now,
                    id_esercente = id_adesione
                )

            }
        }

        val dao = AppDatabase.getInstance(this).getNotificationDao()
        // Sorted newest first by timestap, so the last index is the oldest entry.
        val notifications = dao.getAllNotifications()!!.sortedByDescending {
            it.timestap
        }.toList()
        // Only the five most recent notifications are kept
        if (notifications.size == 5) dao.deleteNotification(
            notifications[4]
        )

        dao.setNotification(notificationReceived!!)

        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("from", true)
        // MainActivity receives the same "from" and "notification" extras as in launchHome's first
        // branch, so it handles both paths alike.
        mainIntent.putExtra("notification", notificationReceived)

        startActivity(mainIntent)
    }
    val REQUEST_PERMISSION = 1

}
