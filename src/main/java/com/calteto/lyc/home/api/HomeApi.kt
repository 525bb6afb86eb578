/*
 * Retrofit endpoints for the home screen: content for a lat/lng pair sent as path text, and the
 * list of static pages.
 */
package com.calteto.lyc.home.api

import com.calteto.lyc.model.response.HomeResponse
import com.calteto.lyc.model.response.StaticPageResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface HomeApi {
    @GET("callhome/{lat}/{lng}")
    suspend fun callHome(@Path("lat") lat: String, @Path("lng") lng: String): HomeResponse

    @GET("paginebo")
    suspend fun callStaticPage(): List<StaticPageResponse>
}
