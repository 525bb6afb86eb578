/*
 * Handles Firebase push messages. It stores each one as a Notification record and shows a system
 * notification that opens the splash screen. onMessageReceived passes every message to handleNow.
 * handleNow reads title, body and type and builds a record whose id fields depend on the type. It
 * trims the stored history, saves the record, and then calls sendNotification. The history lives
 * in AppDatabase through its notification dao, which this service reads and writes on every
 * message.
 */
package com.calteto.lyc.push_notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calteto.lyc.R
import com.calteto.lyc.model.Notification
import com.calteto.lyc.splash.SplashActivity
import com.calteto.lyc.utils.AppDatabase

/**
 * The stored-list size at which handleNow deletes the oldest record before inserting a new one.
 */
const val MAX_NOTIFICATION = 5

class LycFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The token is only logged, and its value is left out of the log.
     */
    override fun onNewToken(token: String) {
        Log.d("FIREBASE TOKEN", "Refreshed token received")
    }

    /**
     * Handling runs inline in this callback, including the database work.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("firebase service", "Message data payload: " + remoteMessage.data)
        handleNow(remoteMessage)
    }

    private fun scheduleJob() {
    }

    private fun handleNow(message: RemoteMessage) {
        val data = message.data

        // If title, body or type is missing, the null cast to String throws, and handling stops
        // before anything is stored or shown.
        val title = data["title"] as String
        val body = data["body"] as String
        val type = data["type"] as String
        // The time of receipt on the device, not a time sent in the payload. The history is sorted
        // by this value.
        val timestamp = System.currentTimeMillis()

        // Each type needs its own id keys. A message of any other type is ignored.
        val notification = when(type){
            "news" -> {
                val idNews = data["id_news"] as String
                Notification(type = type, title = title, body = body, 0L, timestap = timestamp, idnews = idNews)
            }

            "convenzione" -> {
                val idAdesione = data["id_adesione"] as String
                Notification(type = type, title = title, body = body, 0L, timestap = timestamp, id_esercente = idAdesione)
            }

            "evento" -> {
                val idEvento = data["id_evento"] as String
                // An evento message needs both keys. If either is missing, the cast throws.
                val idSottoscrizione = data["id_sottoscrizione"] as String
                Notification(type = type, title = title, body = body, 0L, timestap = timestamp, id_evento = idEvento, id_sottoscrizione = idSottoscrizione)

            }

            else -> return
        }

        val database = AppDatabase.getInstance(this)
        val dao = database.getNotificationDao()
        // The list is sorted newest first, so the last index holds the oldest record. For example,
        // timestamps 50, 40, 30, 20 and 10 put 10 at index 4.
        val notificationList = dao.getAllNotifications().sortedByDescending { it.timestap }
        val sizeList = notificationList.size
        // The delete runs only when exactly five records are stored, so the count goes from five
        // to four to five.
        if(sizeList == MAX_NOTIFICATION) {
            dao.deleteNotification(notificationList[MAX_NOTIFICATION -1])
        }

        dao.setNotification(notification)
        // The channel name "LYC News" becomes the channel id "LYCNews" in sendNotification.
        sendNotification(body = body, title = title, tagNotification = "LYC", 1 ,"LYC News", notification)
    }

    private fun sendNotification(body: String, title: String, tagNotification: String?, idNotification: Int, channelName: String, notification: Notification) {
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("from",true)
        // putExtra accepts the record only because Notification is Parcelable or Serializable. The
        // opened activity receives it with the "from" flag.
        intent.putExtra("notification", notification)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras become
        // those of the latest notification. FLAG_IMMUTABLE: a targetSdk above 30 must state the
        // mutability, or Android 12 and later throw here.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = channelName.replace(" ", "").trim()

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_baseline_notifications_24)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        notificationBuilder.setContentText(body)
        // The collapsed view shows the body as a single line, and BigTextStyle shows the full text
        // when the notification is expanded.
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle()
            .bigText(body))

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so it is
            // safe to call this on every message.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
        // The id is fixed at 0, so each new notification replaces the one on screen. This matches
        // the single shared PendingIntent.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
