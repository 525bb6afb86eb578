/*
 * Serves push-notification data from two sources: stored notifications read from the app's Room
 * database, and event, convenzione and news details fetched over the network. Each network call
 * builds a service carrying the given access token and runs it through safeApiCall from
 * BaseRepository.
 */
package com.calteto.lyc.push_notification.api

import android.content.Context
import com.calteto.lyc.model.Notification
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.news.api.NewsApi
import com.calteto.lyc.utils.AppDatabase
import kotlinx.coroutines.flow.Flow

class NotificationRepo(val context : Context) : BaseRepository() {

    /**
     * Looks up the database and its DAO on each call, using the context held by this repository.
     */
    fun getAllNotification() : Flow<List<Notification>> {
       return  AppDatabase.getInstance(context).getNotificationDao().getAllNotificationsFlow()
    }

    suspend fun getEvento(
        idEvento: Int, idSottoscrive: Int, lat: String, lng: String ,accessToken: String
    ) = safeApiCall {
        ApiFactory.createServiceWithAccessToken(
            accessToken,
            PushApi::class.java
        ).getEvento(idEvento, idSottoscrive,  lat, lng)
    }

    suspend fun getConvenzione(
        idConvenzione: Int, lat: String, lng: String , accessToken: String
    ) = safeApiCall {
        ApiFactory.createServiceWithAccessToken(
            accessToken,
            PushApi::class.java
        ).getConvenzione(idConvenzione,  lat, lng)
    }

    /**
     * News detail comes from NewsApi instead of PushApi, so no coordinates are sent.
     */
    suspend fun getNews(
        idNews: Int, accessToken: String
    ) = safeApiCall {
        ApiFactory.createServiceWithAccessToken(
            accessToken,
            NewsApi::class.java
        ).getNewsDetail(idNews)
    }
}
