/*
 * Declares Room queries on the notifiche table: one returns all rows newest first by timestamp,
 * one observes all rows, and the rest update, insert or delete single rows.
 */
package com.calteto.lyc.push_notification.api

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.calteto.lyc.model.Notification
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {

    @Query("SELECT * FROM notifiche  order by timestamp desc")
    fun getAllNotifications(): List<Notification>

    /**
     * This query has no ORDER BY, so row order is whatever the database returns.
     */
    @Query("SELECT * FROM notifiche")
    fun getAllNotificationsFlow(): Flow<List<Notification>>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateNotification(notification: Notification)

    @Insert
    fun setNotification(notification: Notification)

    @Delete
    fun deleteNotification(notification: Notification)
}
