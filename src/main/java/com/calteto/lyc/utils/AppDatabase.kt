/*
 * Room database of Notification rows, reached through one shared instance from getInstance.
 */
package com.calteto.lyc.utils

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calteto.lyc.model.Notification
import com.calteto.lyc.push_notification.api.NotificationDao

/**
 * The app's database: the push notifications received.
 */
@Database(entities = [Notification::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getNotificationDao(): NotificationDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "lyc.db")
                .build().also { instance = it }
        }
    }
}
