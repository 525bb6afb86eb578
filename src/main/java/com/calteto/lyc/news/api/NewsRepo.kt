/*
 * Runs NewsApi calls through BaseRepository's safeApiCall, so each result comes back as a
 * ResultWrapper. Each call builds a new service through ApiFactory with the access token passed
 * in, so every request uses the token its caller supplies.
 */
package com.calteto.lyc.news.api

import com.calteto.lyc.model.response.DettaglioNews
import com.calteto.lyc.model.response.NewsResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper
import retrofit2.Response

class NewsRepo : BaseRepository(){

    suspend fun getNews(page:Int, token: String): ResultWrapper<NewsResponse> {
        val api = ApiFactory.createServiceWithAccessToken(token,NewsApi::class.java)
        return safeApiCall {
            api.getNews(page)
        }
    }

    suspend fun getDettaglioNews(id:Int, token: String): ResultWrapper<Response<DettaglioNews>> {
        val api = ApiFactory.createServiceWithAccessToken(token,NewsApi::class.java)
        return safeApiCall {
            api.getNewsDetail(id)
        }
    }

}
