/*
 * Retrofit endpoints that fetch the event or convenzione a push refers to; every argument is sent
 * as a path segment and each call returns a Retrofit Response.
 */
package com.calteto.lyc.push_notification.api

import com.calteto.lyc.model.response.AllEventiResponse
import com.calteto.lyc.model.response.PushConvenzioneResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PushApi {

    /**
     * Latitude and longitude go into the path as given, so the caller fixes their format.
     */
    @GET("push_ev/{idevento}/{idsottoscrive}/{latitudine}/{longitudine}")
    suspend fun getEvento(
        @Path("idevento") idevento: Int,
        @Path("idsottoscrive") idsottoscrive : Int,
        @Path("latitudine") latitudine: String,
        @Path("longitudine") longitudine: String
    ): Response<AllEventiResponse>

    @GET("push_conv/{idconv}/{lat}/{lng}")
    suspend fun getConvenzione(
        @Path("idconv") idConv: Int,
        @Path("lat") lat: String,
        @Path("lng") lng: String
    ): Response<PushConvenzioneResponse>
}
