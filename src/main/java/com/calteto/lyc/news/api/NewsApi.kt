/*
 * Retrofit endpoints for a paged news list, parsed straight to its body, and one news detail kept
 * inside Response.
 */
package com.calteto.lyc.news.api

import com.calteto.lyc.model.response.DettaglioNews
import com.calteto.lyc.model.response.NewsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface NewsApi {
    @GET("callnews/{page}")
    suspend fun getNews(@Path("page") page: Int):NewsResponse

    @GET("detnews/{id}")
    suspend fun getNewsDetail(@Path("id") id:Int):Response<DettaglioNews>


}
