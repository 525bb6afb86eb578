/*
 * Retrofit endpoint that fetches a MapResponse for a latitude and longitude sent as path segments.
 */
package com.calteto.lyc.maps.api

import com.calteto.lyc.model.MapResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface MapApi {
    @GET("callmappa/{lat}/{lng}")
    suspend fun getMap(
        @Path("lat") lat: String?,
        @Path("lng") lng: String?): MapResponse

}
